package com.aspose.barcode;

/**
 * Kind of QR symbol to generate.
 */
public enum QREncodeType {
    /**
     * Chooses QR or MicroQR automatically.
     */
    AUTO(0),
    /**
     * Always generates a QR code.
     */
    FORCE_QR(1),
    /**
     * Always generates a MicroQR code.
     */
    FORCE_MICRO_QR(2);

    private final int value;

    private QREncodeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
