package com.aspose.barcode;

/**
 * Encoding mode of the QR codetext.
 */
public enum QREncodeMode {
    /**
     * Encodes the codetext with the value of the codetext encoding; no byte order mark is written.
     */
    AUTO(0),
    /**
     * Encodes the codetext as plain bytes; every character must be in the range 0..255.
     */
    BYTES(1),
    /**
     * Encodes the codetext with UTF-8 and writes its byte order mark.
     */
    UTF_8_BOM(2),
    /**
     * Encodes the codetext with UTF-16 big endian and writes its byte order mark.
     */
    UTF_16_BEBOM(3),
    /**
     * Encodes the codetext with the ECI designator given by the ECI encoding parameter.
     */
    ECI_ENCODING(4),
    /**
     * Uses the extended codetext format (several ECI segments).
     */
    EXTENDED_CODETEXT(5);

    private final int value;

    private QREncodeMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
