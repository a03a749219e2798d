package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;

/**
 * The numeric 2 of 5 symbologies: digits with an optional modulo 10 check digit (weights 3 and 1 from the
 * right, off by default); the subclasses draw the digits.
 */
abstract class TwoOfFiveSymbology extends Symbology {
    TwoOfFiveSymbology(BaseBarcodeSettings settings) {
        super(settings);
    }

    @Override
    public String encode(String codeText) {
        String data = filter(codeText, NarrowWide.DIGITS);
        if (data.length() == 0) {
            throw fault("codetext is empty");
        }
        boolean withCheck = isChecksumOn(false);
        data = prepare(data, withCheck);
        String check = withCheck ? String.valueOf(ChecksumCalculator.gs1Mod10(data)) : "";
        setChecksum(check);
        setText(isChecksumShown() ? data + check : data);
        return draw(data + check);
    }

    /**
     * Adjusts the data digits before the check digit is computed (Interleaved 2 of 5 pads to an even count).
     */
    String prepare(String data, boolean withCheck) {
        return data;
    }

    /**
     * The modules of the digits (check digit included).
     */
    abstract String draw(String digits);
}
