package com.aspose.barcode;

/**
 * How the image resolution is chosen.
 */
public enum ResolutionMode {
    /**
     * Resolution of the graphics device (96 dpi by default).
     */
    GRAPHICS(0),
    /**
     * Resolution of a printer.
     */
    PRINTER(1),
    /**
     * Resolution given by the caller.
     */
    CUSTOMIZED(2);

    private final int value;

    private ResolutionMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
