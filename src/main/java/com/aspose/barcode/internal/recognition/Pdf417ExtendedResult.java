package com.aspose.barcode.internal.recognition;

import com.aspose.barcode.internal.kernel.KernelResult;

/**
 * A Macro PDF417 result: the file ID and this segment's index (from 0) and the number of segments;
 * empty / -1 where the control block does not give them.
 */
public class Pdf417ExtendedResult extends KernelResult {
    public String fileId = "";
    public int segmentId = -1;
    public int segmentsCount = -1;

    public Pdf417ExtendedResult() {
    }
}
