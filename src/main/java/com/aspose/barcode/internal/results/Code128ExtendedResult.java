package com.aspose.barcode.internal.results;

import com.aspose.barcode.barcoderecognition.Code128DataPortion;
import com.aspose.barcode.internal.kernel.KernelResult;

import java.util.ArrayList;
import java.util.List;

/**
 * A Code 128 result with its data split into the portions of each code set (A = 1, B = 2, C = 3).
 */
public class Code128ExtendedResult extends KernelResult {
    public final List<Code128DataPortion> portions = new ArrayList<Code128DataPortion>();

    public Code128ExtendedResult() {
    }
}
