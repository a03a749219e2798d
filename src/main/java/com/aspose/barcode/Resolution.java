package com.aspose.barcode;

/**
 * Resolution of the barcode image in dots per inch, with the way it was chosen.
 */
public class Resolution {
    private final float dpiX;
    private final float dpiY;
    private final ResolutionMode mode;

    public Resolution(float dpiX, float dpiY, ResolutionMode mode) {
        this.dpiX = dpiX;
        this.dpiY = dpiY;
        this.mode = mode;
    }

    /**
     * Horizontal resolution in dpi.
     */
    public float getDpiX() {
        return dpiX;
    }

    /**
     * Vertical resolution in dpi.
     */
    public float getDpiY() {
        return dpiY;
    }

    public ResolutionMode getMode() {
        return mode;
    }
}
