/*
 * Holds the box a codetext layout needs: a size plus left and right offsets for text drawn beside
 * the bars. Size passes through Dimension.copy on both set and get, and both offsets default to 0.
 */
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
    private int leftOffset;
    private int rightOffset;

    public int getLeftOffset() {
        return leftOffset;
    }

    public void setLeftOffset(int value) {
        leftOffset = value;
    }

    public int getRightOffset() {
        return rightOffset;
    }

    public void setRightOffset(int value) {
        rightOffset = value;
    }
}
