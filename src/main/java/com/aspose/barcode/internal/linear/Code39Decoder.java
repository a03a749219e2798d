package com.aspose.barcode.internal.linear;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.symbology.Code39Patterns;
import com.aspose.barcode.internal.symbology.PznSymbology;

import java.util.HashMap;
import java.util.Map;

/**
 * Code 39 between its '*' start/stop characters: Standard (the optional modulo 43 check character verified
 * with ChecksumValidation ON), Extended (the full ASCII shift pairs decoded; preferred to Standard when both are
 * asked for and the text holds such pairs) and PZN ('-', the number and its check digit, which is mandatory).
 */
class Code39Decoder extends LinearDecoder {
    private static final DecodeTable TABLE = table();
    /** Full ASCII: the shift pairs and the characters they stand for. */
    private static final Map<String, Character> SHIFT_PAIRS = new HashMap<String, Character>();

    static {
        // Only characters written as two symbols are shift pairs, keyed by the pair so fullAscii
        // can look a pair up by its substring.
        for (char c = 0; c < 128; c++) {
            String symbols = Code39Patterns.fullAscii(c);
            if (symbols.length() == 2) {
                SHIFT_PAIRS.put(symbols, c);
            }
        }
    }

    Code39Decoder(ImageScan scan, DecodeSettings settings) {
        super(scan, settings, DecodeType.CODE_39_STANDARD, DecodeType.CODE_39_EXTENDED, DecodeType.PZN);
    }

    private static DecodeTable table() {
        String alphabet = Code39Patterns.ALPHABET + "*";
        String[] elements = new String[alphabet.length()];
        String[] symbols = new String[alphabet.length()];
        for (int i = 0; i < alphabet.length(); i++) {
            // Indexes past the end of PATTERNS take the start/stop pattern; the appended '*' is
            // the last of them.
            int pattern = i < Code39Patterns.PATTERNS.length ? Code39Patterns.PATTERNS[i] : Code39Patterns.START_STOP;
            // nine elements, the first in bit 8
            elements[i] = Integer.toBinaryString(pattern | 0x200).substring(1);
            symbols[i] = alphabet.substring(i, i + 1);
        }
        return new DecodeTable(DecodeType.CODE_39_STANDARD, elements, symbols);
    }

    @Override
    DecodeTable getTable() {
        return TABLE;
    }

    @Override
    Result read(String elements, BaseDecodeType requested) {
        // a narrow inter-character space follows every character but the stop character
        String s = symbols(elements + "0", "", "", true);
        // At least a start, a stop and one character in between, with '*' only at the two ends: a
        // '*' inside means the elements hold more than one symbol.
        if (s == null || s.length() < 3 || s.charAt(0) != '*' || s.charAt(s.length() - 1) != '*'
                || s.indexOf('*', 1) < s.length() - 1) {
            return null;
        }
        s = s.substring(1, s.length() - 1);
        int last = s.length() - 1;
        // Example: "-1234567" gives the number "123456" and the check digit 7, which must equal
        // PznSymbology.checkDigit of the number.
        if (requested.containsAny(DecodeType.PZN) && s.matches("-\\d{7,8}")) {
            String number = s.substring(1, last);
            boolean valid = PznSymbology.checkDigit(number) == s.charAt(last) - '0';
            // A wrong check digit is still read as PZN, with reliability 1, unless check
            // characters are verified; then the text falls through to the Code 39 reading below.
            if (valid || !verifies(true)) {
                return result(DecodeType.PZN, number, s.substring(last), valid);
            }
        }
        boolean verify = verifies(false);
        // With verification, a single character has nothing to check and is rejected; otherwise
        // the last character must be the modulo 43 character of the rest.
        if (verify && (last < 1 || Code39Patterns.mod43(s.substring(0, last)) != s.charAt(last))) {
            return null;
        }
        String value = verify ? s.substring(0, last) : s;
        String check = verify ? s.substring(last) : "";
        String ascii = fullAscii(value);
        boolean standard = requested.containsAny(DecodeType.CODE_39_STANDARD);
        // Extended wins when Standard is not asked for or the text holds shift pairs; with both
        // asked for and no pairs, the plain Standard reading is returned.
        if (ascii != null && requested.containsAny(DecodeType.CODE_39_EXTENDED)
                && (!standard || !ascii.equals(value))) {
            return result(DecodeType.CODE_39_EXTENDED, ascii, check, verify);
        }
        // Null when only Extended is asked for and a shift character starts no valid pair.
        return standard ? result(DecodeType.CODE_39_STANDARD, value, check, verify) : null;
    }

    /** The text of Code 39 Extended {@code symbols}, or null if a shift character starts no valid pair. */
    private static String fullAscii(String symbols) {
        StringBuilder text = new StringBuilder(symbols.length());
        for (int i = 0; i < symbols.length(); i++) {
            char c = symbols.charAt(i);
            // "$%/+" are the shift characters: one at the end, or with a pair not in SHIFT_PAIRS,
            // makes the whole text no Extended text.
            if ("$%/+".indexOf(c) >= 0) {
                Character shifted = i + 1 < symbols.length() ? SHIFT_PAIRS.get(symbols.substring(i, i + 2)) : null;
                if (shifted == null) {
                    return null;
                }
                c = shifted;
                // The pair's second symbol is used up by the shift.
                i++;
            }
            text.append(c);
        }
        return text.toString();
    }
}
