package com.aspose.barcode.internal.system;

/**
 * .NET {@code System.Int64} helpers.
 */
public class LongHelper {

    protected LongHelper() {
    }

    /** .NET {@code Int64.GetHashCode()}: low 32 bits XOR high 32 bits. */
    public static int getHashCode(long value) {
        return (int) value ^ (int) (value >> 32);
    }
}
