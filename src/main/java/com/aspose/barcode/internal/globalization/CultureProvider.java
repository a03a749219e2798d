package com.aspose.barcode.internal.globalization;

import java.util.Locale;

/**
 * Supplies the current culture (.NET {@code CultureInfo.CurrentCulture}) as a {@link Locale}.
 */
public class CultureProvider {
    protected CultureProvider() {
    }

    /** The current formatting culture of the JVM. */
    public static Locale getCulture() {
        return Locale.getDefault(Locale.Category.FORMAT);
    }
}
