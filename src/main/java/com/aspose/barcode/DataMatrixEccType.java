package com.aspose.barcode;

/**
 * Error correction type of DataMatrix symbols.
 */
public enum DataMatrixEccType {
    /**
     * Chooses the ECC type automatically (ECC 200).
     */
    ECC_AUTO(0),
    /**
     * ECC 200 (Reed-Solomon).
     */
    ECC_200(1);

    private final int value;

    private DataMatrixEccType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
