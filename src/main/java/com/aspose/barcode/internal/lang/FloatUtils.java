package com.aspose.barcode.internal.lang;

import java.math.BigDecimal;

/**
 * .NET {@code System.Single} / {@code System.Double} helpers: hashing and culture-invariant {@code ToString()}.
 */
public class FloatUtils {

    /** .NET {@code SinglePrecision}: below this many integer digits a float is never printed in E notation. */
    private static final int SINGLE_PRECISION = 7;
    /** .NET {@code DoublePrecision}. */
    private static final int DOUBLE_PRECISION = 15;

    protected FloatUtils() {
    }

    /**
     * .NET {@code Single.GetHashCode()}: the IEEE bits, with +0/-0 and all NaNs normalised so that equal values
     * hash equally.
     */
    public static int getHashCode(float value) {
        int bits = Float.floatToRawIntBits(value);
        if (((bits - 1) & 0x7FFFFFFF) >= 0x7F800000) {
            bits &= 0x7F800000;
        }
        return bits;
    }

    /** Same as {@link #getHashCode(float)}. */
    public static int hash(float value) {
        return getHashCode(value);
    }

    /**
     * .NET (Core 3.0+) {@code Single.ToString()} with the invariant culture: shortest round-trip digits, no
     * trailing {@code ".0"}, E notation like {@code "1E+07"} / {@code "1E-05"} for very large or small values.
     */
    public static String toString(float value) {
        if (Float.isNaN(value) || Float.isInfinite(value) || value == 0f) {
            return special(value);
        }
        return format(Float.toString(Math.abs(value)), value < 0, SINGLE_PRECISION);
    }

    /** .NET (Core 3.0+) {@code Double.ToString()} with the invariant culture; see {@link #toString(float)}. */
    public static String toString(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value) || value == 0d) {
            return special(value);
        }
        return format(Double.toString(Math.abs(value)), value < 0, DOUBLE_PRECISION);
    }

    private static String special(double value) {
        if (Double.isNaN(value)) {
            return "NaN";
        }
        if (Double.isInfinite(value)) {
            return value > 0 ? "Infinity" : "-Infinity";
        }
        return 1 / value < 0 ? "-0" : "0";
    }

    /**
     * Formats the shortest digits of a positive finite number (given as Java text) the way .NET's general format
     * does: value = 0.d1d2..dn * 10^pointPos; E notation when pointPos exceeds max(n, precision) or is below -3.
     */
    private static String format(String javaText, boolean negative, int precision) {
        BigDecimal decimal = new BigDecimal(javaText).stripTrailingZeros();
        String digits = decimal.unscaledValue().toString();
        int count = digits.length();
        int pointPos = count - decimal.scale();
        StringBuilder sb = new StringBuilder(count + 8);
        if (negative) {
            sb.append('-');
        }
        if (pointPos > Math.max(count, precision) || pointPos < -3) {
            sb.append(digits.charAt(0));
            if (count > 1) {
                sb.append('.').append(digits, 1, count);
            }
            int exponent = pointPos - 1;
            sb.append('E').append(exponent < 0 ? '-' : '+');
            int absExponent = Math.abs(exponent);
            if (absExponent < 10) {
                sb.append('0');
            }
            sb.append(absExponent);
        } else if (pointPos <= 0) {
            sb.append("0.");
            for (int i = pointPos; i < 0; i++) {
                sb.append('0');
            }
            sb.append(digits);
        } else if (pointPos >= count) {
            sb.append(digits);
            for (int i = count; i < pointPos; i++) {
                sb.append('0');
            }
        } else {
            sb.append(digits, 0, pointPos).append('.').append(digits, pointPos, count);
        }
        return sb.toString();
    }
}
