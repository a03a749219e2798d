package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.collections.IntegerList;

/**
 * Run lengths of a row of (binarized) pixels.
 */
public final class RunLengthEncoder {
    private RunLengthEncoder() {
    }

    /**
     * The lengths of the runs of equal values, the first run starting at the first pixel.
     */
    public static IntegerList encode(byte[] pixels) {
        IntegerList runs = new IntegerList();
        int length = 0;
        for (int i = 0; i < pixels.length; i++) {
            if (i > 0 && pixels[i] != pixels[i - 1]) {
                runs.add(length);
                length = 0;
            }
            length++;
        }
        if (length > 0) {
            runs.add(length);
        }
        return runs;
    }
}
