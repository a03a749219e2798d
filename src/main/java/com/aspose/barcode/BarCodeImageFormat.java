package com.aspose.barcode;

/**
 * Image format written when saving a barcode: the formats {@code android.graphics.Bitmap.compress} can write. The ordinal follows {@code Bitmap.CompressFormat} (JPEG, PNG, WEBP); the deprecated int overloads use it.
 */
public enum BarCodeImageFormat {
    /**
     * JPEG image.
     */
    JPEG(0),
    /**
     * PNG image.
     */
    PNG(1),
    /**
     * WebP image.
     */
    WEBP(2);

    private final int value;

    private BarCodeImageFormat(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
