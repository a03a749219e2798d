package com.aspose.barcode.generation;

/**
 * Font size mode.
 */
public enum FontMode {
    /**
     * Automatically calculate the font size based on the barcode size.
     */
    AUTO(0),
    /**
     * Use the font size set by the user.
     */
    MANUAL(1);

    private final int value;

    private FontMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
