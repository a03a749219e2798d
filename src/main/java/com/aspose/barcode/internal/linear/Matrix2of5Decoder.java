package com.aspose.barcode.internal.linear;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.symbology.NarrowWide;

/**
 * Matrix 2 of 5: start and stop W N N N N, each digit three bars and two spaces and a narrow space.
 */
class Matrix2of5Decoder extends NumericDecoder {
    private static final DecodeTable TABLE = digits(DecodeType.MATRIX_2_OF_5, NarrowWide.TWO_OF_FIVE);

    Matrix2of5Decoder(ImageScan scan, DecodeSettings settings) {
        // Start W N N N N plus the narrow space before the first digit; stop W N N N N; check
        // digit optional.
        super(scan, settings, DecodeType.MATRIX_2_OF_5, TABLE, "100000", "10000", true, false);
    }
}
