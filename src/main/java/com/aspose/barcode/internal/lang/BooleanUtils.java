package com.aspose.barcode.internal.lang;

/**
 * .NET {@code System.Boolean} helpers.
 */
public class BooleanUtils {

    protected BooleanUtils() {
    }

    /** .NET {@code Boolean.GetHashCode()}: 1 for {@code true}, 0 for {@code false}. */
    public static int getHashCode(boolean value) {
        return value ? 1 : 0;
    }
}
