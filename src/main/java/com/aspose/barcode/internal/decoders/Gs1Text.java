package com.aspose.barcode.internal.decoders;

import com.aspose.barcode.internal.symbology.Gs1ElementString;

/**
 * Turns a GS1 element string as a symbol carries it after FNC1 in first position (identifiers without
 * parentheses, the group separator GS after elements of no predefined length) into the code text form with
 * the application identifiers in parentheses, e.g. "(01)09501101530003(10)AB-12".
 */
final class Gs1Text {
    private static final char GS = Gs1ElementString.GS;

    /** Length of the identifier by its first two digits; 0 = no identifier starts so. */
    private static final int[] AI_LENGTHS = new int[100];

    static {
        for (int i = 0; i <= 4; i++) {
            AI_LENGTHS[i] = 2;
        }
        for (int i = 10; i <= 22; i++) {
            AI_LENGTHS[i] = 2;
        }
        for (int i = 23; i <= 25; i++) {
            AI_LENGTHS[i] = 3;
        }
        AI_LENGTHS[30] = 2;
        for (int i = 31; i <= 36; i++) {
            AI_LENGTHS[i] = 4;
        }
        AI_LENGTHS[37] = 2;
        AI_LENGTHS[39] = 4;
        for (int i = 40; i <= 42; i++) {
            AI_LENGTHS[i] = 3;
        }
        AI_LENGTHS[43] = 4;
        for (int i = 70; i <= 89; i++) {
            AI_LENGTHS[i] = 4;
        }
        AI_LENGTHS[71] = 3;
        for (int i = 90; i <= 99; i++) {
            AI_LENGTHS[i] = 2;
        }
    }

    private Gs1Text() {
    }

    /**
     * @return the code text with identifiers in parentheses, or null if {@code elements} is not a valid element
     * string.
     */
    static String toParenthesized(String elements) {
        if (elements == null || elements.length() == 0) {
            return null;
        }
        StringBuilder out = new StringBuilder(elements.length() + 8);
        int pos = 0;
        while (pos < elements.length()) {
            if (elements.charAt(pos) == GS) {
                pos++;
                continue;
            }
            if (pos + 2 > elements.length() || !isDigit(elements.charAt(pos)) || !isDigit(elements.charAt(pos + 1))) {
                return null;
            }
            int prefix = (elements.charAt(pos) - '0') * 10 + (elements.charAt(pos + 1) - '0');
            int aiLength = AI_LENGTHS[prefix];
            if (aiLength == 0 || pos + aiLength >= elements.length()) {
                return null;
            }
            for (int i = pos; i < pos + aiLength; i++) {
                if (!isDigit(elements.charAt(i))) {
                    return null;
                }
            }
            int end;
            int predefined = Gs1ElementString.predefinedLength(elements.subSequence(pos, pos + 2));
            if (predefined != 0) {
                end = pos + predefined;
                if (end > elements.length()) {
                    return null;
                }
            } else {
                end = elements.indexOf(GS, pos + aiLength);
                if (end < 0) {
                    end = elements.length();
                }
            }
            String data = elements.substring(pos + aiLength, end);
            if (data.length() == 0 || data.indexOf(GS) >= 0) {
                return null;
            }
            out.append('(').append(elements, pos, pos + aiLength).append(')').append(data);
            pos = end;
        }
        return out.toString();
    }

    private static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }
}
