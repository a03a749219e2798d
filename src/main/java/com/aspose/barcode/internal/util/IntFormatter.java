package com.aspose.barcode.internal.util;

/**
 * Formats integers as .NET {@code Int32.ToString()} (invariant culture).
 */
public class IntFormatter {
    protected IntFormatter() {
    }

    /** The decimal text of {@code value}. */
    public static String format(int value) {
        return Integer.toString(value);
    }
}
