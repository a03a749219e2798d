package com.aspose.barcode.internal.lang;

/**
 * Character helpers (.NET {@code Char.ToString()}).
 */
public class CharUtils {
    protected CharUtils() {
    }

    /** The one-character string of {@code c}. */
    public static String charToString(char c) {
        return String.valueOf(c);
    }

    /** The one-character string of {@code c}. */
    public static String toString(char c) {
        return String.valueOf(c);
    }
}
