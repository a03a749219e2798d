package com.aspose.barcode;

/**
 * Whether the checksum is computed and encoded.
 */
public enum EnableChecksum {
    /**
     * The symbology decides whether a checksum is added.
     */
    DEFAULT(0),
    /**
     * The checksum is added if the symbology supports one.
     */
    YES(1),
    /**
     * No checksum is added; symbologies that require one reject this value.
     */
    NO(2);

    private final int value;

    private EnableChecksum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
