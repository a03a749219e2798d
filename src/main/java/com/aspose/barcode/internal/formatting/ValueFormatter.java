package com.aspose.barcode.internal.formatting;

import com.aspose.barcode.internal.lang.FloatUtils;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Converts values to text the way .NET {@code Object.ToString()} does with the invariant culture:
 * {@code null} gives "", booleans give "True"/"False", floating point numbers use the general ("G")
 * format without a trailing ".0" (2.0f gives "2", 1.0E-5 gives "1E-05"; see {@link FloatUtils#toString(double)}).
 * Everything else uses {@link Object#toString()}.
 * <p>
 * Used for the arguments of the composite format methods (see {@code internal.util.StringUtils.format}).
 */
public class ValueFormatter {
    protected ValueFormatter() {
    }

    /**
     * Formats a value with the invariant culture.
     *
     * @param value the value, may be {@code null}
     * @return its text, never {@code null}
     */
    public static String format(Object value) {
        return format(value, Locale.ROOT);
    }

    /**
     * Formats a value with the given culture (only the decimal separator depends on it).
     *
     * @param value   the value, may be {@code null}
     * @param culture the culture; {@code null} means invariant
     * @return its text, never {@code null}
     */
    public static String format(Object value, Locale culture) {
        if (value == null) {
            return "";
        }
        if (value instanceof String) {
            return (String) value;
        }
        if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue() ? "True" : "False";
        }
        if (value instanceof Float) {
            return formatFloating(FloatUtils.toString(((Float) value).floatValue()), culture);
        }
        if (value instanceof Double) {
            return formatFloating(FloatUtils.toString(((Double) value).doubleValue()), culture);
        }
        String text = value.toString();
        return text == null ? "" : text;
    }

    /** .NET text of a float/double ({@link FloatUtils}), with the culture's decimal separator. */
    private static String formatFloating(String invariantText, Locale culture) {
        if (culture == null || Locale.ROOT.equals(culture)) {
            return invariantText;
        }
        char separator = DecimalFormatSymbols.getInstance(culture).getDecimalSeparator();
        return separator == '.' ? invariantText : invariantText.replace('.', separator);
    }
}
