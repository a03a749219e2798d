package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;

/**
 * ITF-6: 5 digits and the GS1 modulo 10 check digit as Interleaved 2 of 5. Of six digits the sixth stands in the
 * check digit's place, and the computed check digit is drawn there. The bearer bars and quiet
 * zones are drawn by the layout.
 */
public class Itf6Symbology extends FixedInterleavedSymbology {
    public Itf6Symbology(BaseBarcodeSettings settings) {
        super(settings, 5);
    }

    @Override
    public String encode(String codeText) {
        String digits = filter(codeText, NarrowWide.DIGITS);
        return super.encode(digits.length() == 6 ? digits.substring(0, 5) : digits);
    }

    @Override
    int checkDigit(String data) {
        return ChecksumCalculator.gs1Mod10(data);
    }
}
