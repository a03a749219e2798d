package com.aspose.barcode.internal.symbology;

/**
 * The bar alphabet of the height-modulated postal codes (see internal.factory.BarWidths.drawBars): every bar is one
 * module wide and followed by a one-module space.
 */
final class PostalBars {
    /** Full-height bar. */
    static final char FULL = '1';
    /** Short bar of the two-state codes (Postnet, Planet), bottom-aligned. */
    static final char SHORT = '.';
    /** Ascender of the four-state codes: tracker and upper part. */
    static final char ASCENDER = 'A';
    /** Descender of the four-state codes: tracker and lower part. */
    static final char DESCENDER = 'D';
    /** Tracker of the four-state codes: the middle part only. */
    static final char TRACKER = 'T';

    private PostalBars() {
    }

    /**
     * The four-state bar that has the given upper (ascender) and lower (descender) extents.
     */
    static char fourState(boolean ascender, boolean descender) {
        if (ascender) {
            return descender ? FULL : ASCENDER;
        }
        return descender ? DESCENDER : TRACKER;
    }

    /**
     * Puts a one-module space ('0') between the bars; no space follows the last bar, so the measured width ends
     * with it.
     */
    static String spaced(CharSequence bars) {
        StringBuilder modules = new StringBuilder(bars.length() * 2);
        for (int i = 0; i < bars.length(); i++) {
            if (i > 0) {
                modules.append('0');
            }
            modules.append(bars.charAt(i));
        }
        return modules.toString();
    }
}
