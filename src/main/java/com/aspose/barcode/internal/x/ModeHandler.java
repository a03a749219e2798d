package com.aspose.barcode.internal.x;

import com.aspose.barcode.internal.collections.ObjectList;

/**
 * Decodes the codewords of one PDF417 mode, from {@code index[0]} on ({@code count[0]} data codewords left), adding
 * the character or byte values to {@code decoded[0]}.
 */
interface ModeHandler {
    /**
     * @return the mode to go on with (-1 = end of data)
     */
    int decode(int[] buffer, int[] index, int[] count, ObjectList[] decoded, int mode);
}
