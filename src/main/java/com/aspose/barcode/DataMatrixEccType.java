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
     * ECC 000 (no error correction).
     */
    ECC_000(1),
    /**
     * ECC 050.
     */
    ECC_050(2),
    /**
     * ECC 080.
     */
    ECC_080(3),
    /**
     * ECC 100.
     */
    ECC_100(4),
    /**
     * ECC 140.
     */
    ECC_140(5),
    /**
     * ECC 200 (Reed-Solomon).
     */
    ECC_200(6);

    private final int value;

    private DataMatrixEccType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
