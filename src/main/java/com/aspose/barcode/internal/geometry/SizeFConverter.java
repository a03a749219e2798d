package com.aspose.barcode.internal.geometry;

/**
 * Conversion of internal sizes to the Android float size.
 */
public class SizeFConverter {
    protected SizeFConverter() {
    }

    /**
     * Values pass through unchanged as width then height; nothing is scaled or rounded here.
     */
    public static android.util.SizeF toSizeF(FloatSize size) {
        return new android.util.SizeF(size.getWidth(), size.getHeight());
    }

    public static android.util.SizeF toSizeF(Dimension size) {
        return new android.util.SizeF(size.getWidth(), size.getHeight());
    }
}
