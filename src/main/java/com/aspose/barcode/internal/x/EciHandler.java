package com.aspose.barcode.internal.x;

import com.aspose.barcode.internal.collections.ObjectList;

/**
 * Macro PDF417 control block (928, ISO/IEC 15438 Annex H): the segment index (2 codewords in Numeric Compaction),
 * kept as {@code eci}, and the file ID (its base 900 digits), kept as {@code text} in decimal.
 */
public class EciHandler implements ModeHandler {
    int eci = -1;
    String text = "";

    @Override
    public int decode(int[] buffer, int[] index, int[] count, ObjectList[] decoded, int mode) {
        int[] next = {mode};
        int start = index[0];
        int end = ByteModeHandler.skipData(buffer, index, count, mode, next);
        if (end - start >= 2) {
            String segment = ByteModeHandler.digits(buffer, start, start + 2);
            eci = segment.length() == 0 ? -1 : Integer.parseInt(segment);
            text = ByteModeHandler.base900(buffer, start + 2, end).toString();
        }
        return next[0];
    }
}
