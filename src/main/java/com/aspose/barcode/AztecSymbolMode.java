package com.aspose.barcode;

/**
 * Kind of Aztec symbol.
 */
public enum AztecSymbolMode {
    /**
     * Chooses compact or full-range symbols from the data.
     */
    AUTO(0),
    /**
     * Compact symbol (1 to 4 layers).
     */
    COMPACT(1),
    /**
     * Full-range symbol (1 to 32 layers).
     */
    FULL_RANGE(2);

    private final int value;

    private AztecSymbolMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
