package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;

/**
 * Optical Product Code (Optical Product Code Council / VCA): 5 digits manufacturer, 4 digits item and the
 * check digit (modulo 10 with weights 2-1-2 from the left, products summed digit by digit), drawn as
 * Interleaved 2 of 5.
 */
public class OpcSymbology extends FixedInterleavedSymbology {
    public OpcSymbology(BaseBarcodeSettings settings) {
        super(settings, 9);
    }

    @Override
    int checkDigit(String data) {
        // for the 9 data digits the 2-1-2 weights from the left are the Luhn weights from the right
        return ChecksumCalculator.luhn(data);
    }
}
