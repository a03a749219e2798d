package com.aspose.barcode;

/**
 * Expands the escape sequences of a codetext when EnableEscape is set (PDF417, Code 128):
 * <ul>
 * <li>{@code \ddd}: three decimal digits, the character with that code (000-255), e.g. {@code \013} for CR;</li>
 * <li>{@code \NAME}: the mnemonic of an ASCII control character (NUL ... US, DEL), e.g. {@code \CR};</li>
 * <li>{@code \\}: one backslash.</li>
 * </ul>
 * A backslash that starts none of these stays as it is.
 */
public final class EscapeProcessor {
    /** The mnemonics of the ASCII control characters 0-31; DEL (127) is handled apart. */
    private static final String[] CONTROL_NAMES = {
        "NUL", "SOH", "STX", "ETX", "EOT", "ENQ", "ACK", "BEL", "BS", "HT", "LF", "VT", "FF", "CR", "SO", "SI",
        "DLE", "DC1", "DC2", "DC3", "DC4", "NAK", "SYN", "ETB", "CAN", "EM", "SUB", "ESC", "FS", "GS", "RS", "US"
    };
    private static final char ESCAPE = '\\';
    private static final char DEL = 127;

    private EscapeProcessor() {
    }

    /**
     * The text with its escape sequences replaced by the characters they stand for.
     */
    public static String process(String text) {
        if (text == null || text.indexOf(ESCAPE) < 0) {
            return text;
        }
        StringBuilder out = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (c != ESCAPE || i + 1 >= text.length()) {
                out.append(c);
                i++;
                continue;
            }
            if (text.charAt(i + 1) == ESCAPE) {
                out.append(ESCAPE);
                i += 2;
                continue;
            }
            int code = decimalCode(text, i + 1);
            if (code >= 0) {
                out.append((char) code);
                i += 4;
                continue;
            }
            int[] control = controlCode(text, i + 1);
            if (control != null) {
                out.append((char) control[0]);
                i += 1 + control[1];
                continue;
            }
            out.append(c);
            i++;
        }
        return out.toString();
    }

    /**
     * The value of three decimal digits at {@code start} when it is a byte value (0-255), otherwise -1.
     */
    private static int decimalCode(String text, int start) {
        if (start + 3 > text.length()) {
            return -1;
        }
        int value = 0;
        for (int i = start; i < start + 3; i++) {
            char d = text.charAt(i);
            if (d < '0' || d > '9') {
                return -1;
            }
            value = value * 10 + (d - '0');
        }
        return value <= 255 ? value : -1;
    }

    /**
     * The control character whose mnemonic starts at {@code start} and the mnemonic's length (the longest match,
     * so that SOH wins over SO), or null.
     */
    private static int[] controlCode(String text, int start) {
        int[] best = null;
        for (int code = 0; code < CONTROL_NAMES.length; code++) {
            String name = CONTROL_NAMES[code];
            if (text.startsWith(name, start) && (best == null || name.length() > best[1])) {
                best = new int[]{code, name.length()};
            }
        }
        if (text.startsWith("DEL", start)) {
            best = new int[]{DEL, 3};
        }
        return best;
    }
}
