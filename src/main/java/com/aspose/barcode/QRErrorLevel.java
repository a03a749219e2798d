package com.aspose.barcode;

/**
 * Level of Reed-Solomon error correction for QR codes.
 */
public enum QRErrorLevel {
    /**
     * Allows recovery of about 7% of the codewords.
     */
    LEVEL_L(0),
    /**
     * Allows recovery of about 15% of the codewords.
     */
    LEVEL_M(1),
    /**
     * Allows recovery of about 25% of the codewords.
     */
    LEVEL_Q(2),
    /**
     * Allows recovery of about 30% of the codewords.
     */
    LEVEL_H(3);

    private final int value;

    private QRErrorLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
