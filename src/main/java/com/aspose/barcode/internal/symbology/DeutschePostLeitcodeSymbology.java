package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;

/**
 * Deutsche Post Leitcode: 13 digits (5 postcode, 3 street, 3 house number, 2 product) and the Deutsche Post
 * check digit (weights 4 and 9), drawn as Interleaved 2 of 5; the text reads "XXXXX.XXX.XXX.XX X".
 */
public class DeutschePostLeitcodeSymbology extends FixedInterleavedSymbology {
    public DeutschePostLeitcodeSymbology(BaseBarcodeSettings settings) {
        super(settings, 13);
    }

    @Override
    int checkDigit(String data) {
        return deutschePostCheckDigit(data);
    }

    @Override
    String displayText(String digits) {
        return digits.substring(0, 5) + "." + digits.substring(5, 8) + "." + digits.substring(8, 11) + "."
                + digits.substring(11, 13) + " " + digits.substring(13);
    }
}
