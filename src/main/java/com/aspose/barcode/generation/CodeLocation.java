package com.aspose.barcode.generation;

/**
 * Codetext location.
 */
public enum CodeLocation {
    /**
     * Codetext below the barcode.
     */
    BELOW(0),
    /**
     * Codetext above the barcode.
     */
    ABOVE(1),
    /**
     * Hide codetext.
     */
    NONE(2);

    private final int value;

    private CodeLocation(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
