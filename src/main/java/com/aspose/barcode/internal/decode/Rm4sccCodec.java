package com.aspose.barcode.internal.decode;

import com.aspose.barcode.internal.symbology.Rm4SccSymbology;

/**
 * RM4SCC and Dutch KIX characters from four-state bars ('F' full, 'A' ascender, 'D' descender, 'T' tracker) by
 * the encoder's table.
 */
final class Rm4sccCodec {
    private Rm4sccCodec() {
    }

    /**
     * The characters of the bars (for RM4SCC between the start and stop bars, the check character last); empty if
     * they are no such symbol.
     */
    static String decode(String bars, boolean kix) {
        String data = bars;
        if (!kix) {
            if (bars.length() < 6 || bars.charAt(0) != 'A' || bars.charAt(bars.length() - 1) != 'F') {
                return "";
            }
            data = bars.substring(1, bars.length() - 1);
        }
        if (data.length() == 0 || data.length() % 4 != 0) {
            return "";
        }
        StringBuilder text = new StringBuilder(data.length() / 4);
        for (int i = 0; i < data.length(); i += 4) {
            int top = 0;
            int bottom = 0;
            for (int j = 0; j < 4; j++) {
                char bar = data.charAt(i + j);
                top = top * 2 + (bar == 'F' || bar == 'A' ? 1 : 0);
                bottom = bottom * 2 + (bar == 'F' || bar == 'D' ? 1 : 0);
            }
            int row = indexOf(Rm4SccSymbology.HALF_PATTERNS, top);
            int column = indexOf(Rm4SccSymbology.HALF_PATTERNS, bottom);
            if (row < 0 || column < 0) {
                return "";
            }
            text.append(Rm4SccSymbology.CHARSET.charAt(row * 6 + column));
        }
        return text.toString();
    }

    /** {@link #decode} of the bars read from the last to the first if {@code reverse}. */
    static String decodeReversed(String bars, boolean kix, boolean reverse) {
        return decode(reverse ? new StringBuilder(bars).reverse().toString() : bars, kix);
    }

    /**
     * True if the text was read and ends with its RM4SCC check character, or starts like a Dutch address with the
     * postcode (four digits, two letters): this tells the reading direction of a Dutch KIX, which has no start
     * and stop bars.
     */
    static boolean isValid(String text) {
        return text != null && (text.matches("[0-9]{4}[A-Z]{2}.*") || text.length() > 1
                && text.charAt(text.length() - 1) == checkCharacter(text.substring(0, text.length() - 1)));
    }

    static char checkCharacter(String data) {
        return Rm4SccSymbology.checkCharacter(data);
    }

    private static int indexOf(int[] values, int value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == value) {
                return i;
            }
        }
        return -1;
    }
}
