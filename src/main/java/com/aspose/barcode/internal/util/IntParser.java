package com.aspose.barcode.internal.util;

/**
 * Parses integers as .NET {@code Int32.Parse(string)} (invariant culture).
 */
public class IntParser {
    protected IntParser() {
    }

    /**
     * Parses a decimal integer; leading and trailing white space and a leading sign are allowed.
     *
     * @throws NumberFormatException if the text is {@code null} or not an integer in range
     */
    public static int parse(String text) {
        if (text == null) {
            throw new NumberFormatException("null");
        }
        return Integer.parseInt(StringUtils.trim(text));
    }
}
