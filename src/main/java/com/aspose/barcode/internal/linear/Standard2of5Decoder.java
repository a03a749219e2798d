package com.aspose.barcode.internal.linear;

import com.aspose.barcode.barcoderecognition.DecodeType;

/**
 * Standard (Industrial) 2 of 5: the digits in the bars, start W W N and stop W N W (bars, narrow spaces).
 */
class Standard2of5Decoder extends NumericDecoder {
    private static final DecodeTable TABLE = digits(DecodeType.STANDARD_2_OF_5, barsOnly());

    Standard2of5Decoder(ImageScan scan, DecodeSettings settings) {
        // Start bars W W N with narrow spaces, plus the narrow space before the first digit.
        super(scan, settings, DecodeType.STANDARD_2_OF_5, TABLE, "101000", "10001", true, false);
    }
}
