package com.aspose.barcode;

/**
 * Converts measurements between {@link GraphicsUnit}s and pixels at a given resolution.
 * {@link GraphicsUnit#WORLD} and {@link GraphicsUnit#DISPLAY} are treated as pixels (the raster-device meaning).
 */
public class UnitConverter {
    private static final float POINTS_PER_INCH = 72f;
    private static final float MILLIMETERS_PER_INCH = 25.4f;
    private static final float DOCUMENT_UNITS_PER_INCH = 300f;

    protected UnitConverter() {
    }

    /**
     * Converts a value in the given unit to pixels.
     *
     * @param unit  unit of the value
     * @param dpi   resolution in dots per inch
     * @param value value in {@code unit}
     * @return the value in pixels
     */
    public static float toPixels(GraphicsUnit unit, float dpi, float value) {
        switch (unit) {
            case PIXEL:
            case DISPLAY:
            case WORLD:
                return value;
            case POINT:
                return value * dpi / POINTS_PER_INCH;
            case INCH:
                return value * dpi;
            case MILLIMETER:
                return value * dpi / MILLIMETERS_PER_INCH;
            case DOCUMENT:
                return value * dpi / DOCUMENT_UNITS_PER_INCH;
            default:
                throw new IllegalArgumentException("Unsupported graphics unit: " + unit);
        }
    }

    /**
     * Converts a value in pixels to the given unit.
     *
     * @param unit   target unit
     * @param dpi    resolution in dots per inch
     * @param pixels value in pixels
     * @return the value in {@code unit}
     */
    public static float fromPixels(GraphicsUnit unit, float dpi, float pixels) {
        switch (unit) {
            case PIXEL:
            case DISPLAY:
            case WORLD:
                return pixels;
            case POINT:
                return pixels * POINTS_PER_INCH / dpi;
            case INCH:
                return pixels / dpi;
            case MILLIMETER:
                return pixels * MILLIMETERS_PER_INCH / dpi;
            case DOCUMENT:
                return pixels * DOCUMENT_UNITS_PER_INCH / dpi;
            default:
                throw new IllegalArgumentException("Unsupported graphics unit: " + unit);
        }
    }
}
