package com.aspose.barcode.internal.system;

/**
 * .NET {@code System.Double} hashing.
 */
public class DoubleUtil {

    protected DoubleUtil() {
    }

    /**
     * .NET {@code Double.GetHashCode()}: low 32 bits XOR high 32 bits of the IEEE bits, with +0/-0 and all NaNs
     * normalised so that equal values hash equally.
     */
    public static int hash(double value) {
        long bits = Double.doubleToRawLongBits(value);
        if (((bits - 1) & 0x7FFFFFFFFFFFFFFFL) >= 0x7FF0000000000000L) {
            bits &= 0x7FF0000000000000L;
        }
        return (int) bits ^ (int) (bits >> 32);
    }
}
