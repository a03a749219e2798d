package com.aspose.barcode;

/**
 * Compaction mode of PDF417 data.
 */
public enum Pdf417CompactionMode {
    /**
     * Chooses the compaction mode from the data.
     */
    AUTO(0),
    /**
     * Text compaction.
     */
    TEXT(1),
    /**
     * Numeric compaction.
     */
    NUMERIC(2),
    /**
     * Byte (binary) compaction.
     */
    BINARY(3);

    private final int value;

    private Pdf417CompactionMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
