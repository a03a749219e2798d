package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;

/**
 * ITF-14 (GS1): a GTIN-14 as Interleaved 2 of 5, 13 digits and the GS1 modulo 10 check digit. The bearer
 * bars and quiet zones are drawn by the layout.
 */
public class Itf14Symbology extends FixedInterleavedSymbology {
    public Itf14Symbology(BaseBarcodeSettings settings) {
        super(settings, 13);
    }

    @Override
    int checkDigit(String data) {
        return ChecksumCalculator.gs1Mod10(data);
    }
}
