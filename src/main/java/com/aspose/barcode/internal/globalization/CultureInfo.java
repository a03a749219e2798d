package com.aspose.barcode.internal.globalization;

import java.util.Locale;

/**
 * .NET {@code CultureInfo} access; cultures are represented by {@link Locale}
 * (the first argument of {@code StringUtils.format(Locale, String, Object...)}).
 */
public class CultureInfo {
    protected CultureInfo() {
    }

    /** The culture-independent culture ({@link Locale#ROOT}). */
    public static Locale getInvariantCulture() {
        return Locale.ROOT;
    }
}
