package com.aspose.barcode.internal.x;

import com.aspose.barcode.internal.collections.ObjectList;

/**
 * Macro PDF417 optional field (923, ISO/IEC 15438 Annex H): its designator and data; the segment count (designator
 * 1, in Numeric Compaction) is kept as {@code segmentCount}, the other fields are passed over.
 */
public class MacroOptionalFieldHandler implements ModeHandler {
    private static final int SEGMENT_COUNT = 1;

    int segmentCount = -1;

    @Override
    public int decode(int[] buffer, int[] index, int[] count, ObjectList[] decoded, int mode) {
        int[] next = {mode};
        int start = index[0];
        int end = NumericCompactionHandler.skipData(buffer, index, count, mode, next);
        // Needs the designator plus at least one data codeword; fields with other designators are
        // still passed over by skipData.
        if (end - start > 1 && buffer[start] == SEGMENT_COUNT) {
            String digits = NumericCompactionHandler.digits(buffer, start + 1, end);
            // More than 9 digits could overflow parseInt (max 2,147,483,647), so they give -1.
            segmentCount = digits.length() == 0 || digits.length() > 9 ? -1 : Integer.parseInt(digits);
        }
        return next[0];
    }
}
