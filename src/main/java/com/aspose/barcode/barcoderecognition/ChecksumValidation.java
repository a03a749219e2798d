package com.aspose.barcode.barcoderecognition;

/**
 * Whether the checksum of recognized barcodes is validated.
 */
public enum ChecksumValidation {
    /**
     * The symbology decides: mandatory checksums are validated, optional ones are not.
     */
    DEFAULT(0),
    /**
     * The checksum is validated when the symbology has one.
     */
    ON(1),
    /**
     * The checksum is not validated.
     */
    OFF(2);

    private final int value;

    private ChecksumValidation(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
