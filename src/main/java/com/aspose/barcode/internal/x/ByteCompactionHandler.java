package com.aspose.barcode.internal.x;

import com.aspose.barcode.internal.collections.ObjectList;

/**
 * Byte Compaction (latch 901 or 924, ISO/IEC 15438 5.4.3): groups of 5 codewords carry 6 bytes in base 900; after
 * 901 the last codewords (fewer than 6) are one byte each, after 924 all groups are full.
 */
public class ByteCompactionHandler implements ModeHandler {
    @Override
    public int decode(int[] buffer, int[] index, int[] count, ObjectList[] decoded, int mode) {
        // The latch sits just before index[0]; only 924 makes every 5-codeword group full, and the
        // index[0] > 0 test avoids reading buffer[-1].
        boolean sixes = index[0] > 0 && buffer[index[0] - 1] == 924;
        int[] next = {mode};
        int i = index[0];
        int end = NumericCompactionHandler.skipData(buffer, index, count, mode, next);
        while (i < end) {
            // After 901, a final run of exactly 5 is read as single bytes: 10 codewords give 6
            // bytes, then 5 bytes.
            if (end - i >= 5 && (sixes || end - i > 5)) {
                long value = NumericCompactionHandler.base900(buffer, i, i + 5).longValue();
                for (int k = 5; k >= 0; k--) {
                    decoded[0].add(Integer.valueOf((int) (value >> 8 * k) & 0xFF));
                }
                i += 5;
            } else {
                decoded[0].add(Integer.valueOf(buffer[i++]));
            }
        }
        return next[0];
    }
}
