package com.aspose.barcode.internal.x;

import com.aspose.barcode.internal.collections.ObjectList;

/**
 * Macro PDF417 control block (928, ISO/IEC 15438 Annex H): the segment index (2 codewords in Numeric Compaction),
 * kept as {@code segmentIndex}, and the file ID (its base 900 digits), kept as {@code fileId} in decimal.
 */
public class MacroControlBlockHandler implements ModeHandler {
    int segmentIndex = -1;
    String fileId = "";

    @Override
    public int decode(int[] buffer, int[] index, int[] count, ObjectList[] decoded, int mode) {
        int[] next = {mode};
        int start = index[0];
        int end = NumericCompactionHandler.skipData(buffer, index, count, mode, next);
        // With fewer than 2 codewords, both fields keep the values they had.
        if (end - start >= 2) {
            String segment = NumericCompactionHandler.digits(buffer, start, start + 2);
            // Two codewords are at most 809,999, so parseInt cannot overflow; a value without the
            // leading 1 gives -1.
            segmentIndex = segment.length() == 0 ? -1 : Integer.parseInt(segment);
            // With no codewords after the segment index, this is "0".
            fileId = NumericCompactionHandler.base900(buffer, start + 2, end).toString();
        }
        return next[0];
    }
}
