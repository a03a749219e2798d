package com.aspose.barcode;

/**
 * Style of the lines of the image border.
 */
public enum BorderDashStyle {
    /**
     * Solid line.
     */
    SOLID(0),
    /**
     * Line of dashes.
     */
    DASH(1),
    /**
     * Line of dots.
     */
    DOT(2),
    /**
     * Line of dash-dot pairs.
     */
    DASH_DOT(3),
    /**
     * Line of dash-dot-dot triples.
     */
    DASH_DOT_DOT(4);

    private final int value;

    private BorderDashStyle(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
