package com.aspose.barcode.internal.rendering;

import com.aspose.barcode.internal.geometry.Dimension;

public class TextBounds
{
    public Dimension getSize() {
        return size.copy(); // incapsulation
    }

    public void setSize(Dimension value) {
        size = value.copy(); // incapsulation
    }

    private Dimension size = new Dimension();
    private int offsetX;
    private int offsetY;

    public int getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(int value) {
        offsetX = value;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(int value) {
        offsetY = value;
    }
}
