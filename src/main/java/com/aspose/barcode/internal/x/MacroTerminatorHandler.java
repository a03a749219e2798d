package com.aspose.barcode.internal.x;

import com.aspose.barcode.internal.collections.ObjectList;

/**
 * Macro PDF417 terminator (922): marks the last segment; what follows is read as text.
 */
public class MacroTerminatorHandler implements ModeHandler {
    @Override
    public int decode(int[] buffer, int[] index, int[] count, ObjectList[] decoded, int mode) {
        // Reads no codeword; decoding goes on in mode 1, Text Compaction.
        return 1;
    }
}
