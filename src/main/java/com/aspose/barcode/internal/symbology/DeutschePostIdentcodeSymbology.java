package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;

/**
 * Deutsche Post Identcode: 11 digits (2 mail centre, 3 customer, 6 delivery number) and the Deutsche Post
 * check digit (weights 4 and 9), drawn as Interleaved 2 of 5; the text reads "XX.XXX XXX.XXX X".
 */
public class DeutschePostIdentcodeSymbology extends FixedInterleavedSymbology {
    public DeutschePostIdentcodeSymbology(BaseBarcodeSettings settings) {
        super(settings, 11);
    }

    @Override
    int checkDigit(String data) {
        return deutschePostCheckDigit(data);
    }

    @Override
    String displayText(String digits) {
        return digits.substring(0, 2) + "." + digits.substring(2, 5) + " " + digits.substring(5, 8) + "."
                + digits.substring(8, 11) + " " + digits.substring(11);
    }
}
