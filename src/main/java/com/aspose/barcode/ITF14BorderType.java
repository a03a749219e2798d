package com.aspose.barcode;

/**
 * Kind of the bearer bar border of ITF-14 symbols.
 */
public enum ITF14BorderType {
    /**
     * No border.
     */
    NONE(0),
    /**
     * Frame around the bars, inside the image.
     */
    FRAME(1),
    /**
     * Bars above and below the symbol, inside the image.
     */
    BAR(2),
    /**
     * Frame around the bars, outside the symbol area.
     */
    FRAME_OUT(3),
    /**
     * Bars above and below the symbol, outside the symbol area.
     */
    BAR_OUT(4);

    private final int value;

    private ITF14BorderType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
