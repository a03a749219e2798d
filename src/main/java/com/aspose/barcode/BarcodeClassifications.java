package com.aspose.barcode;

/**
 * Classification of a symbology. The ordinal order is the int value (used by the deprecated int constructor of
 * {@link BaseEncodeType}).
 */
public enum BarcodeClassifications {
    /**
     * Unspecified classification.
     */
    NONE(0),
    /**
     * Linear (1D) symbologies.
     */
    TYPE_1D(1),
    /**
     * Matrix and stacked 2D symbologies.
     */
    TYPE_2D(2),
    /**
     * Postal (height-modulated) symbologies.
     */
    POSTAL(3),
    /**
     * GS1 DataBar symbologies.
     */
    DATABAR(4),
    /**
     * Coupon symbologies.
     */
    COUPON(5);

    private final int value;

    private BarcodeClassifications(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
