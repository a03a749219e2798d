package com.aspose.barcode.internal.system;

/**
 * .NET {@code System.Single} helpers.
 */
public class FloatHelper {

    protected FloatHelper() {
    }

    /** .NET {@code Single.IsInfinity}: true for positive or negative infinity. */
    public static boolean isInfinity(float value) {
        return Float.isInfinite(value);
    }
}
