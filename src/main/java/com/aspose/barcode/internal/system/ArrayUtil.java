package com.aspose.barcode.internal.system;

import java.util.Arrays;

/**
 * Array comparison helpers.
 */
public class ArrayUtil {
    protected ArrayUtil() {
    }

    /** True when both arrays are null, or have the same length and the same elements. */
    public static boolean areEqual(byte[] a, byte[] b) {
        return Arrays.equals(a, b);
    }
}
