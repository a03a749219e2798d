package com.aspose.barcode.internal.lang;

/**
 * .NET {@code System.Int32} helpers.
 */
public class IntegerUtils {

    protected IntegerUtils() {
    }

    /** .NET {@code Int32.GetHashCode()}: the value itself. */
    public static int getHashCode(int value) {
        // This equals Integer.hashCode, so it agrees with the hashing of boxed Integer keys.
        return value;
    }

    /** Same as {@link #getHashCode(int)}. */
    public static int hash(int value) {
        return getHashCode(value);
    }

    /** Culture-invariant decimal text of the value, e.g. {@code "-42"}. */
    public static String toDecimalString(int value) {
        // Integer.toString ignores the locale and yields only ASCII digits and a leading '-'.
        return Integer.toString(value);
    }
}
