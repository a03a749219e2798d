package com.aspose.barcode.internal.linear;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.symbology.NarrowWide;

/**
 * Italian Post 2 of 5, drawn as Interleaved 2 of 5: start N N N N, digit pairs (the first in the bars, the
 * second in the spaces), stop W N N.
 */
class ItalianPost25Decoder extends NumericDecoder {
    private static final DecodeTable TABLE = pairs();

    ItalianPost25Decoder(ImageScan scan, DecodeSettings settings) {
        super(scan, settings, DecodeType.ITALIAN_POST_25, TABLE, "0000", "100", false, false);
    }

    private static DecodeTable pairs() {
        // One entry for each digit pair 00 to 99.
        String[] elements = new String[100];
        String[] symbols = new String[100];
        for (int i = 0; i < 100; i++) {
            // Tens digit in the bars, units digit in the spaces: for i = 47 the bars carry 4, the
            // spaces 7, and the symbol is "47".
            elements[i] = interleave(NarrowWide.TWO_OF_FIVE[i / 10], NarrowWide.TWO_OF_FIVE[i % 10]);
            symbols[i] = (i / 10) + "" + (i % 10);
        }
        return new DecodeTable(DecodeType.ITALIAN_POST_25, elements, symbols);
    }
}
