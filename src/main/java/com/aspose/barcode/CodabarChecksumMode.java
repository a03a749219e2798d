package com.aspose.barcode;

/**
 * Checksum algorithm of Codabar.
 */
public enum CodabarChecksumMode {
    /**
     * Modulo 10 (Luhn) checksum.
     */
    MOD_10(0),
    /**
     * Modulo 16 checksum.
     */
    MOD_16(1);

    private final int value;

    private CodabarChecksumMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
