package com.aspose.barcode.internal.symbology;

/**
 * Code 39 character set, patterns (ANSI/AIM BC1, ISO/IEC 16388), full ASCII shift pairs and the modulo 43 check.
 */
public final class Code39Patterns {
    /**
     * The 43 characters in the order of their check values 0-42.
     */
    public static final String ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%";

    /**
     * Nine elements (bar, space, ... bar) per character, bit 8 first, 1 = wide; three of nine are wide.
     */
    public static final int[] PATTERNS = {
            0x034, 0x121, 0x061, 0x160, 0x031, 0x130, 0x070, 0x025, 0x124, 0x064, // 0-9
            0x109, 0x049, 0x148, 0x019, 0x118, 0x058, 0x00D, 0x10C, 0x04C, 0x01C, // A-J
            0x103, 0x043, 0x142, 0x013, 0x112, 0x052, 0x007, 0x106, 0x046, 0x016, // K-T
            0x181, 0x0C1, 0x1C0, 0x091, 0x190, 0x0D0,                             // U-Z
            0x085, 0x184, 0x0C4, 0x0A8, 0x0A2, 0x08A, 0x02A                       // - . space $ / + %
    };

    /**
     * The start/stop character '*'.
     */
    public static final int START_STOP = 0x094;

    private Code39Patterns() {
    }

    /**
     * Draws '*', the symbols and '*', with a narrow inter-character space between characters.
     */
    static String draw(String symbols) {
        StringBuilder out = new StringBuilder((symbols.length() + 2) * 13);
        appendCharacter(out, START_STOP);
        for (int i = 0; i < symbols.length(); i++) {
            out.append('0');
            appendCharacter(out, PATTERNS[ALPHABET.indexOf(symbols.charAt(i))]);
        }
        out.append('0');
        appendCharacter(out, START_STOP);
        return out.toString();
    }

    private static void appendCharacter(StringBuilder out, int pattern) {
        boolean bar = true;
        for (int bit = 8; bit >= 0; bit--) {
            boolean wide = (pattern & (1 << bit)) != 0;
            out.append(bar ? (wide ? '2' : '1') : (wide ? '*' : '0'));
            bar = !bar;
        }
    }

    /**
     * The modulo 43 check character: the sum of the character values mod 43.
     */
    public static char mod43(String symbols) {
        int sum = 0;
        for (int i = 0; i < symbols.length(); i++) {
            sum += ALPHABET.indexOf(symbols.charAt(i));
        }
        return ALPHABET.charAt(sum % 43);
    }

    /**
     * The full ASCII (Code 39 Extended) representation of an ASCII character: itself, or a shift character
     * ($, %, / or +) followed by a letter.
     */
    public static String fullAscii(char c) {
        if (c == 0) {
            return "%U";
        }
        if (c <= 26) {
            return "$" + (char) ('A' + c - 1);
        }
        if (c <= 31) {
            return "%" + (char) ('A' + c - 27);
        }
        if (c == ' ' || c == '-' || c == '.' || (c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(c);
        }
        if (c >= '!' && c <= ',') {
            return "/" + (char) ('A' + c - '!');
        }
        if (c == '/') {
            return "/O";
        }
        if (c == ':') {
            return "/Z";
        }
        if (c >= ';' && c <= '?') {
            return "%" + (char) ('F' + c - ';');
        }
        if (c == '@') {
            return "%V";
        }
        if (c >= '[' && c <= '_') {
            return "%" + (char) ('K' + c - '[');
        }
        if (c == '`') {
            return "%W";
        }
        if (c >= 'a' && c <= 'z') {
            return "+" + (char) ('A' + c - 'a');
        }
        return "%" + (char) ('P' + c - '{');
    }

    /**
     * All 128 ASCII characters, the characters Code 39 Extended and Code 93 Extended can carry.
     */
    static String asciiCharacters() {
        StringBuilder chars = new StringBuilder(128);
        for (char c = 0; c < 128; c++) {
            chars.append(c);
        }
        return chars.toString();
    }
}
