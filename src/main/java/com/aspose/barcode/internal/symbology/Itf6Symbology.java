package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;

/**
 * ITF-6: 5 digits and the GS1 modulo 10 check digit as Interleaved 2 of 5. The bearer bars and quiet
 * zones are drawn by the layout.
 */
public class Itf6Symbology extends FixedInterleavedSymbology {
    public Itf6Symbology(BaseBarcodeSettings settings) {
        super(settings, 5);
    }

    @Override
    int checkDigit(String data) {
        return ChecksumCalculator.gs1Mod10(data);
    }
}
