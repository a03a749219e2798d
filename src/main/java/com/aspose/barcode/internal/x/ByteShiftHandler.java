package com.aspose.barcode.internal.x;

import com.aspose.barcode.internal.collections.ObjectList;

/**
 * Byte shift (913) outside Text Compaction: the next codeword is one byte; then Text Compaction goes on.
 */
public class ByteShiftHandler implements ModeHandler {
    @Override
    public int decode(int[] buffer, int[] index, int[] count, ObjectList[] decoded, int mode) {
        // Out of data codewords or past the buffer: -1 ends decoding.
        if (count[0] < 1 || index[0] >= buffer.length) {
            return -1;
        }
        decoded[0].add(Integer.valueOf(buffer[index[0]++]));
        count[0]--;
        // Always back to mode 1, Text Compaction, whatever mode came in.
        return 1;
    }
}
