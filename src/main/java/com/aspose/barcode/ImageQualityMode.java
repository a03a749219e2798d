package com.aspose.barcode;

/**
 * Rendering quality of the legacy generator's image (.NET {@code SmoothingMode} values).
 * The ordinal is the value; the deprecated int overloads use it.
 */
public enum ImageQualityMode {
    /**
     * Default rendering.
     */
    DEFAULT(0),
    /**
     * Fast rendering.
     */
    HIGH_SPEED(1),
    /**
     * High quality, slower rendering.
     */
    HIGH_QUALITY(2),
    /**
     * No anti-aliasing.
     */
    NONE(3),
    /**
     * Anti-aliased rendering.
     */
    ANTI_ALIAS(4);

    private final int value;

    private ImageQualityMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
