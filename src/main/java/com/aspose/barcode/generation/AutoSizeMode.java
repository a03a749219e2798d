package com.aspose.barcode.generation;

/**
 * Specifies the different types of automatic sizing modes.
 */
public enum AutoSizeMode {
    /**
     * Automatic resizing is disabled.
     */
    NONE(0),
    /**
     * Barcode resizes to the nearest lowest possible size which is specified by ImageWidth and ImageHeight.
     */
    NEAREST(1),
    /**
     * Resizes barcode to the specified size with little scaling, but it may be a little damaged in some cases,
     * because the size of a module is not an integer number of pixels.
     */
    INTERPOLATION(2);

    private final int value;

    private AutoSizeMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
