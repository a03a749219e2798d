package com.aspose.barcode.internal.symbology;

/**
 * Narrow/wide element patterns written in the module alphabet of BarWidths: '1' narrow bar, '2' wide bar,
 * '0' narrow space, '*' wide space (the wide elements take WideNarrowRatio). Also the 2 of 5 digit patterns.
 */
public final class NarrowWide {
    public static final String DIGITS = "0123456789";

    /**
     * The 2 of 5 digit patterns, five elements each, '1' = wide: 0 = N N W W N ... 9 = N W N W N.
     */
    public static final String[] TWO_OF_FIVE = {
            "00110", "10001", "01001", "11000", "00101", "10100", "01100", "00011", "10010", "01010"
    };

    private NarrowWide() {
    }

    /**
     * Appends a pattern of elements ('0' narrow, '1' wide) that alternate bar and space, starting with a bar.
     */
    static void appendElements(StringBuilder out, String pattern) {
        boolean bar = true;
        for (int i = 0; i < pattern.length(); i++) {
            boolean wide = pattern.charAt(i) == '1';
            out.append(bar ? (wide ? '2' : '1') : (wide ? '*' : '0'));
            bar = !bar;
        }
    }

    static int digit(String digits, int index) {
        return digits.charAt(index) - '0';
    }

    /**
     * Interleaved 2 of 5 of an even number of digits: start N N N N (bar, space, bar, space), pairs of digits
     * (first in the bars, second in the spaces), stop W N N (wide bar, space, bar).
     */
    static String interleaved2Of5(String digits) {
        StringBuilder out = new StringBuilder(4 + digits.length() * 5 + 3);
        out.append("1010");
        for (int i = 0; i + 1 < digits.length(); i += 2) {
            String bars = TWO_OF_FIVE[digit(digits, i)];
            String spaces = TWO_OF_FIVE[digit(digits, i + 1)];
            for (int k = 0; k < 5; k++) {
                out.append(bars.charAt(k) == '1' ? '2' : '1');
                out.append(spaces.charAt(k) == '1' ? '*' : '0');
            }
        }
        out.append("201");
        return out.toString();
    }

    /**
     * Bars-only 2 of 5 (Standard/Industrial, IATA): each digit is five bars, each followed by a narrow space.
     */
    static void appendBarsOnly(StringBuilder out, String digits) {
        for (int i = 0; i < digits.length(); i++) {
            String bars = TWO_OF_FIVE[digit(digits, i)];
            for (int k = 0; k < 5; k++) {
                out.append(bars.charAt(k) == '1' ? '2' : '1').append('0');
            }
        }
    }

    /**
     * Matrix 2 of 5 family (Matrix, DataLogic): each digit is three bars and two spaces, then a narrow
     * inter-character space.
     */
    static void appendMatrix(StringBuilder out, String digits) {
        for (int i = 0; i < digits.length(); i++) {
            appendElements(out, TWO_OF_FIVE[digit(digits, i)]);
            out.append('0');
        }
    }
}
