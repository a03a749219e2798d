/*
 * Decodes Code 11 rows. A table built from the symbology's patterns plus the start/stop pattern
 * lets symbols() turn elements into text. read then checks the '*' guards and, when verification
 * applies, the trailing check characters against weighted sums of the values before them.
 */
package com.aspose.barcode.internal.linear;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.symbology.Code11Symbology;

/**
 * Code 11: the check characters are required (C, and K after ten or more data characters) and verified unless
 * ChecksumValidation is OFF; the text is then the data alone, otherwise everything read.
 */
class Code11Decoder extends LinearDecoder {
    /** From this many characters on (data and check characters), the last two are C and K. */
    private static final int WITH_K = 12;
    private static final DecodeTable TABLE = table();

    Code11Decoder(ImageScan scan, DecodeSettings settings) {
        super(scan, settings, DecodeType.CODE_11);
    }

    private static DecodeTable table() {
        // The table has one slot more than the alphabet, for the start/stop pattern, which decodes
        // as '*'.
        String[] elements = new String[Code11Symbology.PATTERNS.length + 1];
        String[] symbols = (Code11Symbology.ALPHABET + "*").split("(?!^)");
        System.arraycopy(Code11Symbology.PATTERNS, 0, elements, 0, Code11Symbology.PATTERNS.length);
        elements[elements.length - 1] = Code11Symbology.START_STOP;
        return new DecodeTable(DecodeType.CODE_11, elements, symbols);
    }

    @Override
    DecodeTable getTable() {
        return TABLE;
    }

    @Override
    Result read(String elements, BaseDecodeType requested) {
        String s = symbols(elements + "0", "", "", true);
        // The text needs at least one character between the guards and exactly two '*'. "*12*"
        // passes; "*1*2*" fails, because the second '*' is at index 2, not 4.
        if (s == null || s.length() < 3 || s.charAt(0) != '*' || s.indexOf('*', 1) != s.length() - 1) {
            return null;
        }
        s = s.substring(1, s.length() - 1);
        if (!verifies(true)) {
            // When verification is off, the whole guarded text is returned with an empty check
            // string and a false flag.
            return result(DecodeType.CODE_11, s, "", false);
        }
        // Example: ten data characters plus C and K make 12, so there are two checks. Nine data
        // characters plus C make 10, so there is one.
        int checks = s.length() >= WITH_K ? 2 : 1;
        // At least one data character must remain besides the checks.
        if (s.length() <= checks) {
            return null;
        }
        int[] values = new int[s.length()];
        for (int i = 0; i < values.length; i++) {
            // Each value is the character's index in the alphabet, the index the weighted sums
            // use.
            values[i] = Code11Symbology.ALPHABET.indexOf(s.charAt(i));
        }
        // k runs over the check positions. Because every value before k is copied, K's sum covers
        // C as well as the data.
        for (int k = s.length() - checks; k < s.length(); k++) {
            int[] covered = new int[k];
            System.arraycopy(values, 0, covered, 0, k);
            // The C check passes 10 and the K check passes 9, both with 11. Any mismatch rejects
            // the whole row.
            if (ChecksumCalculator.weightedModulo(covered, k == s.length() - checks ? 10 : 9, 11) != values[k]) {
                return null;
            }
        }
        // The text is the data alone, and the check string holds C, or C and K.
        Result result = result(DecodeType.CODE_11, s.substring(0, s.length() - checks),
                s.substring(s.length() - checks), true);
        result.additionalText = "";
        return result;
    }
}
