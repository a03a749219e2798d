package com.aspose.barcode;

/**
 * Alignment of text relative to its layout area (.NET {@code System.Drawing.StringAlignment}).
 * The ordinal is the value; the deprecated int overloads use it.
 */
public enum StringAlignment {
    /**
     * At the near edge: left for left-to-right text.
     */
    NEAR(0),
    /**
     * Centred.
     */
    CENTER(1),
    /**
     * At the far edge: right for left-to-right text.
     */
    FAR(2);

    private final int value;

    private StringAlignment(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
