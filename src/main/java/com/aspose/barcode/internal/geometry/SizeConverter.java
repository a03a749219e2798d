package com.aspose.barcode.internal.geometry;

/**
 * Conversion from the Android integer size to {@link Dimension}.
 */
public class SizeConverter {
    protected SizeConverter() {
    }

    public static Dimension fromSize(android.util.Size size) {
        return new Dimension(size.getWidth(), size.getHeight());
    }
}
