package com.aspose.barcode.internal.drawing;

import java.util.Locale;

/**
 * Conversion of Android color ints to text.
 */
public class ColorConverter {
    protected ColorConverter() {
    }

    /**
     * Formats a packed 0xAARRGGBB color as "#RRGGBB" when it is opaque, otherwise as "#AARRGGBB"
     * (both forms are accepted by {@code android.graphics.Color.parseColor}).
     */
    public static String toHex(int argb) {
        if ((argb >>> 24) == 0xFF) {
            return String.format(Locale.ROOT, "#%06X", argb & 0xFFFFFF);
        }
        return String.format(Locale.ROOT, "#%08X", argb);
    }
}
