package com.aspose.barcode;

/**
 * Kind of QR symbol to generate.
 */
public enum QREncodeType {
    /**
     * Chooses the QR symbol automatically.
     */
    AUTO(0),
    /**
     * Always generates a QR code.
     */
    FORCE_QR(1);

    private final int value;

    private QREncodeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
