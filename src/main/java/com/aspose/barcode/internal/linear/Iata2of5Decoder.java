package com.aspose.barcode.internal.linear;

import com.aspose.barcode.barcoderecognition.DecodeType;

/**
 * IATA 2 of 5: the digits as in Standard 2 of 5, start N N, stop W N (bars, narrow spaces).
 */
class Iata2of5Decoder extends NumericDecoder {
    private static final DecodeTable TABLE = digits(DecodeType.IATA_2_OF_5, barsOnly());

    Iata2of5Decoder(ImageScan scan, DecodeSettings settings) {
        // With narrow spaces between the bars, start N N is four narrow elements and stop W N is
        // wide, narrow, narrow.
        super(scan, settings, DecodeType.IATA_2_OF_5, TABLE, "0000", "100", true, false);
    }
}
