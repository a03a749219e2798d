package com.aspose.barcode.internal.system;

/**
 * .NET {@code System.Double} comparison.
 */
public class DoubleHelper {

    protected DoubleHelper() {
    }

    /**
     * .NET {@code Double.CompareTo(Double)}: -1, 0 or 1; +0 equals -0, NaN equals NaN and is less than any other
     * value (unlike {@link Double#compare}).
     */
    public static int compare(double a, double b) {
        if (a < b) {
            return -1;
        }
        if (a > b) {
            return 1;
        }
        if (a == b) {
            return 0;
        }
        if (Double.isNaN(a)) {
            return Double.isNaN(b) ? 0 : -1;
        }
        return 1;
    }
}
