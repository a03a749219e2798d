package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.MacroPdf417Settings;

/**
 * Macro PDF417 (ISO/IEC 15438 Annex H): a PDF417 symbol whose data codewords end with the control block
 * 928, the segment index (2 codewords: "1" + 5 digits in base 900), the file ID (its base-900 digits), the optional
 * segment count field 923 001 (2 codewords as the index) and, on the last segment, the terminator 922.
 * <p>
 * The settings carry MacroFileID as leftMargin, MacroSegmentsCount as topMargin (0 = not given) and MacroSegmentID
 * (0-based) as rightMargin.
 */
public class MacroPdf417Symbology extends Pdf417Symbology {
    private static final int CONTROL_BLOCK = 928;
    private static final int OPTIONAL_FIELD = 923;
    private static final int SEGMENT_COUNT_FIELD = 1;
    private static final int TERMINATOR = 922;
    private static final int MAX_SEGMENT_INDEX = 99998;
    private static final int MAX_SEGMENT_COUNT = 99999;

    public MacroPdf417Symbology(MacroPdf417Settings settings) {
        super(settings);
    }

    @Override
    int[] controlBlock() {
        MacroPdf417Settings s = (MacroPdf417Settings) settings;
        int fileId = s.getFileId();
        int count = s.getSegmentsCount();
        int index = s.getSegmentId();
        if (index < 0 || index > MAX_SEGMENT_INDEX) {
            throw fault("the segment ID " + index + " is out of range (0 to " + MAX_SEGMENT_INDEX + ")");
        }
        if (count < 0 || count > MAX_SEGMENT_COUNT) {
            throw fault("the segments count " + count + " is out of range (1 to " + MAX_SEGMENT_COUNT + ")");
        }
        // Segment IDs are 0-based, so the last one is count - 1.
        if (count > 0 && index >= count) {
            throw fault("the segment ID " + index + " must be less than the segments count " + count);
        }
        if (fileId < 0) {
            throw fault("the file ID " + fileId + " must not be negative");
        }
        int[] fileIdCodewords = base900(fileId);
        // Worst-case size: 928, two index codewords, the file ID, four count-field codewords and
        // the terminator; trimmed afterwards.
        int[] block = new int[3 + fileIdCodewords.length + (count > 0 ? 4 : 0) + 1];
        int at = 0;
        block[at++] = CONTROL_BLOCK;
        at = putFiveDigits(block, at, index);
        System.arraycopy(fileIdCodewords, 0, block, at, fileIdCodewords.length);
        at += fileIdCodewords.length;
        if (count > 0) {
            block[at++] = OPTIONAL_FIELD;
            block[at++] = SEGMENT_COUNT_FIELD;
            at = putFiveDigits(block, at, count);
        }
        // With no count given (0), no segment is ever marked last, so 922 is never written.
        boolean last = count > 0 && index == count - 1;
        if (last) {
            block[at++] = TERMINATOR;
        }
        int[] result = new int[at];
        System.arraycopy(block, 0, result, 0, at);
        return result;
    }

    /**
     * A number of up to 5 digits in Numeric Compaction: the value of "1" followed by the 5 digits, in base 900.
     */
    private static int putFiveDigits(int[] block, int at, int value) {
        // The leading "1" keeps leading zeros in the five digits; e.g. index 5 gives 100005 = 111
        // * 900 + 105, so codewords 111, 105.
        int number = 100000 + value;
        block[at] = number / 900;
        block[at + 1] = number % 900;
        return at + 2;
    }

    /**
     * The base-900 digits of {@code value}, most significant first (one codeword for 0-899).
     */
    private static int[] base900(int value) {
        int digits = 1;
        // Counts the extra base-900 digits; e.g. 900 gives two codewords, 1 and 0, and 0 gives one
        // codeword, 0.
        for (long v = value / 900; v > 0; v /= 900) {
            digits++;
        }
        int[] result = new int[digits];
        long v = value;
        for (int i = digits - 1; i >= 0; i--) {
            result[i] = (int) (v % 900);
            v /= 900;
        }
        return result;
    }
}
