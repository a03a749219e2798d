package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.results.OrientedBarcodeResult;

/**
 * A postal symbol read by {@link PostalDecoder}.
 */
class PostalBarcodeResult extends OrientedBarcodeResult {
    PostalBarcodeResult(SingleDecodeType type, String text) {
        super(type, text);
    }
}
