package com.aspose.barcode.internal.linear;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.symbology.CodabarSymbology;

/**
 * Codabar: the text as read, its start and stop characters (A-D) included. With ChecksumValidation ON the
 * character before the stop character is verified as the modulo 16 check character and left out of the text.
 */
class CodabarDecoder extends LinearDecoder {
    private static final String GUARDS = "ABCD";
    /**
     * The lookahead split yields one-character strings, e.g. "AB" gives "A" and "B".
     */
    private static final DecodeTable TABLE = new DecodeTable(DecodeType.CODABAR, CodabarSymbology.PATTERNS,
            CodabarSymbology.ALPHABET.split("(?!^)"));

    CodabarDecoder(ImageScan scan, DecodeSettings settings) {
        super(scan, settings, DecodeType.CODABAR);
    }

    @Override
    DecodeTable getTable() {
        return TABLE;
    }

    @Override
    Result read(String elements, BaseDecodeType requested) {
        String s = symbols(elements + "0", "", "", true);
        // A read needs a start and a stop character from A-D, with at least one character between
        // them.
        if (s == null || s.length() < 3 || GUARDS.indexOf(s.charAt(0)) < 0
                || GUARDS.indexOf(s.charAt(s.length() - 1)) < 0) {
            return null;
        }
        // A character from A-D inside the text rejects the read.
        for (int i = 1; i < s.length() - 1; i++) {
            if (GUARDS.indexOf(s.charAt(i)) >= 0) {
                return null;
            }
        }
        // When this is false, nothing is checked and the whole read is returned, start and stop
        // included.
        if (!verifies(false)) {
            return result(DecodeType.CODABAR, s, "", false);
        }
        int check = s.length() - 2;
        String text = s.substring(0, check) + s.substring(check + 1);
        // check < 2 requires a data character between start and check character, so at least four
        // in all. mod16 covers the text without its check character.
        if (check < 2 || CodabarSymbology.mod16(text) != s.charAt(check)) {
            return null;
        }
        Result result = result(DecodeType.CODABAR, text, s.substring(check, check + 1), true);
        result.additionalText = "";
        return result;
    }
}
