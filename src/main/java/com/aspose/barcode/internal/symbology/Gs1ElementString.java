package com.aspose.barcode.internal.symbology;

/**
 * Turns a GS1 codetext with the application identifiers in parentheses, e.g. "(01)09501101530003(10)AB-12",
 * into the element string that the 2D symbologies carry after FNC1 in first position: the identifiers without
 * parentheses, and a separator (FNC1, here the group separator GS, 0x1D) after every element whose identifier
 * has no predefined length, unless it is the last one (GS1 General Specifications, 7.8.4-7.8.5).
 */
public final class Gs1ElementString {
    /** The group separator that stands for FNC1 between two elements. */
    public static final char GS = '\u001D';

    /**
     * Element strings with a predefined length, by the first two digits of the identifier: the total length of
     * identifier and data (GS1 General Specifications, figure 7.8.5-1); 0 = not predefined.
     */
    private static final int[] PREDEFINED_LENGTHS = new int[100];

    static {
        PREDEFINED_LENGTHS[0] = 20;
        PREDEFINED_LENGTHS[1] = 16;
        PREDEFINED_LENGTHS[2] = 16;
        PREDEFINED_LENGTHS[3] = 16;
        PREDEFINED_LENGTHS[4] = 18;
        for (int i = 11; i <= 19; i++) {
            PREDEFINED_LENGTHS[i] = 8;
        }
        PREDEFINED_LENGTHS[20] = 4;
        for (int i = 31; i <= 36; i++) {
            PREDEFINED_LENGTHS[i] = 10;
        }
        PREDEFINED_LENGTHS[41] = 16;
    }

    private Gs1ElementString() {
    }

    /**
     * The element string of {@code codeText}; refuses (IllegalArgumentException with the reason) a text that is
     * not a sequence of "(AI)data" elements, an identifier that is not 2-4 digits, empty data, a predefined-length
     * element of the wrong length, or a character outside printable ASCII.
     */
    public static String convert(String codeText) {
        if (codeText == null || codeText.length() == 0) {
            throw new IllegalArgumentException("GS1 codetext is empty");
        }
        if (codeText.charAt(0) != '(') {
            throw new IllegalArgumentException("GS1 codetext must start with an application identifier in parentheses, e.g. (01)");
        }
        StringBuilder out = new StringBuilder(codeText.length());
        int pos = 0;
        boolean separatorPending = false;
        while (pos < codeText.length()) {
            int close = codeText.indexOf(')', pos);
            if (codeText.charAt(pos) != '(' || close < 0) {
                throw new IllegalArgumentException("application identifier at position " + pos + " is not closed by ')'");
            }
            String ai = codeText.substring(pos + 1, close);
            if (ai.length() < 2 || ai.length() > 4 || !isDigits(ai)) {
                throw new IllegalArgumentException("application identifier (" + ai + ") must be 2 to 4 digits");
            }
            int next = codeText.indexOf('(', close + 1);
            if (next < 0) {
                next = codeText.length();
            }
            String data = codeText.substring(close + 1, next);
            if (data.length() == 0) {
                throw new IllegalArgumentException("application identifier (" + ai + ") has no data");
            }
            for (int i = 0; i < data.length(); i++) {
                char c = data.charAt(i);
                if (c < 0x21 || c > 0x7E) {
                    throw new IllegalArgumentException("character '" + c + "' is not allowed in GS1 data of (" + ai + ")");
                }
            }
            int predefined = predefinedLength(ai);
            if (predefined != 0 && ai.length() + data.length() != predefined) {
                throw new IllegalArgumentException("application identifier (" + ai + ") needs "
                        + (predefined - ai.length()) + " data characters, not " + data.length());
            }
            if (separatorPending) {
                out.append(GS);
            }
            out.append(ai).append(data);
            separatorPending = predefined == 0;
            pos = next;
        }
        return out.toString();
    }

    /**
     * Total length of identifier and data of an element whose identifier starts with the digits of {@code ai},
     * 0 when the length is not predefined.
     */
    public static int predefinedLength(CharSequence ai) {
        return PREDEFINED_LENGTHS[(ai.charAt(0) - '0') * 10 + (ai.charAt(1) - '0')];
    }

    private static boolean isDigits(String s) {
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) < '0' || s.charAt(i) > '9') {
                return false;
            }
        }
        return true;
    }
}
