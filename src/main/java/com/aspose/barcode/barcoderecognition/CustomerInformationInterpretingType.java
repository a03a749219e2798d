package com.aspose.barcode.barcoderecognition;

/**
 * How the customer information field of Australia Post barcodes is interpreted.
 */
public enum CustomerInformationInterpretingType {
    /**
     * C table: A..Z, a..z, 0..9, space and '#' (3 bars per character).
     */
    C_TABLE(0),
    /**
     * N table: digits (2 bars per digit).
     */
    N_TABLE(1),
    /**
     * Not interpreted: the bar values 0..3 are given as they are.
     */
    OTHER(2);

    private final int value;

    private CustomerInformationInterpretingType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
