package com.aspose.barcode.internal.decode;

import com.aspose.barcode.internal.symbology.PostnetSymbology;

import java.util.HashMap;
import java.util.Map;

/**
 * POSTNET and PLANET digits from bar heights, 'L' short and 'H' full, by the encoder's patterns.
 */
final class PostnetCodec {
    /** The five bars of each PLANET digit (three full). */
    static final Map<String, Character> PATTERN_DIGITS = new HashMap<String, Character>();
    /** The five bars of each POSTNET digit (two full). */
    private static final Map<String, Character> POSTNET_DIGITS = new HashMap<String, Character>();

    static {
        for (int digit = 0; digit < 10; digit++) {
            String bars = PostnetSymbology.DIGIT_BARS[digit];
            POSTNET_DIGITS.put(bars.replace('1', 'H').replace('0', 'L'), (char) ('0' + digit));
            PATTERN_DIGITS.put(bars.replace('1', 'L').replace('0', 'H'), (char) ('0' + digit));
        }
    }

    private PostnetCodec() {
    }

    /**
     * The digits (the check digit last) of a POSTNET symbol's bars, frame bars included, read from the last bar
     * to the first if {@code reversed}; null if they are no POSTNET symbol.
     */
    static String decode(String bars, boolean reversed) {
        String tokens = reversed ? new StringBuilder(bars).reverse().toString() : bars;
        int count = tokens.length();
        if (count < 7 || (count - 2) % 5 != 0 || tokens.charAt(0) != 'H' || tokens.charAt(count - 1) != 'H') {
            return null;
        }
        StringBuilder digits = new StringBuilder();
        for (int i = 1; i < count - 1; i += 5) {
            Character digit = POSTNET_DIGITS.get(tokens.substring(i, i + 5));
            if (digit == null) {
                return null;
            }
            digits.append(digit.charValue());
        }
        return digits.toString();
    }

    /** True if the last digit is the check digit of the others. */
    static boolean isValid(String digits) {
        return digits != null && digits.length() > 1
                && digits.charAt(digits.length() - 1) - '0' == checkDigit(digits.substring(0, digits.length() - 1));
    }

    static int checkDigit(String digits) {
        return PostnetSymbology.checkDigit(digits);
    }
}
