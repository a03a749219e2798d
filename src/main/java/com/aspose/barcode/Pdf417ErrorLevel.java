package com.aspose.barcode;

/**
 * PDF417 error correction level (2^(level+1) error correction codewords).
 */
public enum Pdf417ErrorLevel {
    /**
     * Error correction level 0.
     */
    LEVEL_0(0),
    /**
     * Error correction level 1.
     */
    LEVEL_1(1),
    /**
     * Error correction level 2.
     */
    LEVEL_2(2),
    /**
     * Error correction level 3.
     */
    LEVEL_3(3),
    /**
     * Error correction level 4.
     */
    LEVEL_4(4),
    /**
     * Error correction level 5.
     */
    LEVEL_5(5),
    /**
     * Error correction level 6.
     */
    LEVEL_6(6),
    /**
     * Error correction level 7.
     */
    LEVEL_7(7),
    /**
     * Error correction level 8.
     */
    LEVEL_8(8);

    private final int value;

    private Pdf417ErrorLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
