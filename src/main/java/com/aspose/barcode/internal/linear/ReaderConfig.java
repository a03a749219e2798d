package com.aspose.barcode.internal.linear;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;

/**
 * Configuration of a linear reader: the first scan and the type read (the first of its decoders).
 */
class ReaderConfig {
    ScanParameters initialScan;
    SingleDecodeType singleType;
}
