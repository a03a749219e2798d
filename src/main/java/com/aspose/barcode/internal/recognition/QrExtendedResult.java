package com.aspose.barcode.internal.recognition;

import com.aspose.barcode.internal.kernel.KernelResult;

/**
 * A QR result of a structured append sequence: how many symbols, this one's index (from 0) and the parity
 * byte of the whole message; -1 where the symbol is not part of a sequence.
 */
public class QrExtendedResult extends KernelResult {
    public int barCodesQuantity = -1;
    public int barCodeIndex = -1;
    public int parityData = -1;

    public QrExtendedResult() {
    }
}
