package com.aspose.barcode.internal.settings2;

public class MarginSettings extends Pdf417Settings {
    private int leftMargin;

    public int getLeftMargin() {
        return leftMargin;
    }

    public void setLeftMargin(int value1) {
        leftMargin = value1;
    }

    private int rightMargin;

    public int getRightMargin() {
        return rightMargin;
    }

    public void setRightMargin(int value1) {
        rightMargin = value1;
    }

    private int topMargin;

    public int getTopMargin() {
        return topMargin;
    }

    public void setTopMargin(int value1) {
        topMargin = value1;
    }
}
