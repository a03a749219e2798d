package com.aspose.barcode.internal.linear;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.symbology.NarrowWide;

/**
 * DataLogic 2 of 5: start N N N N, the digits as in Matrix 2 of 5, stop W N N.
 */
class DataLogic2of5Decoder extends NumericDecoder {
    private static final DecodeTable TABLE = digits(DecodeType.DATA_LOGIC_2_OF_5, NarrowWide.TWO_OF_FIVE);

    DataLogic2of5Decoder(ImageScan scan, DecodeSettings settings) {
        // In the elements string, the start is four narrow elements and the stop is wide, narrow,
        // narrow.
        super(scan, settings, DecodeType.DATA_LOGIC_2_OF_5, TABLE, "0000", "100", true, false);
    }
}
