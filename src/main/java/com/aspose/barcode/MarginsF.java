package com.aspose.barcode;

/**
 * Margins of the barcode image, in the graphics unit of the generator.
 */
public class MarginsF {
    private final float left;
    private final float right;
    private final float top;
    private final float bottom;

    /**
     * Creates margins (argument order as .NET {@code System.Drawing.Printing.Margins}).
     */
    public MarginsF(float left, float right, float top, float bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    public float getLeft() {
        return left;
    }

    public float getRight() {
        return right;
    }

    public float getTop() {
        return top;
    }

    public float getBottom() {
        return bottom;
    }
}
