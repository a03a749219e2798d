package com.aspose.barcode;

/**
 * Unit of measure, as .NET System.Drawing.GraphicsUnit; the ordinal equals the .NET value (used by the deprecated int setters).
 */
public enum GraphicsUnit {
    /**
     * World coordinate system unit; treated as a pixel of the output image.
     */
    WORLD(0),
    /**
     * Unit of the display device; treated as a pixel of the output image.
     */
    DISPLAY(1),
    /**
     * Device pixel.
     */
    PIXEL(2),
    /**
     * Printer's point (1/72 inch).
     */
    POINT(3),
    /**
     * Inch.
     */
    INCH(4),
    /**
     * Document unit (1/300 inch).
     */
    DOCUMENT(5),
    /**
     * Millimeter.
     */
    MILLIMETER(6);

    private final int value;

    private GraphicsUnit(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
