package com.aspose.barcode.generation;

/**
 * Text alignment.
 */
public enum TextAlignment {
    /**
     * Left position.
     */
    LEFT(0),
    /**
     * Center position.
     */
    CENTER(1),
    /**
     * Right position.
     */
    RIGHT(2);

    private final int value;

    private TextAlignment(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
