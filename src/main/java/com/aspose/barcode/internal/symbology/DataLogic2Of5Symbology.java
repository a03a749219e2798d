package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;

/**
 * DataLogic 2 of 5 (China Post): the digits as in Matrix 2 of 5 (three bars, two spaces, inter-character
 * space), start N N N N (bar, space, bar, space), stop W N N (wide bar, space, bar). Optional modulo 10
 * check digit.
 */
public class DataLogic2Of5Symbology extends TwoOfFiveSymbology {
    public DataLogic2Of5Symbology(BaseBarcodeSettings settings) {
        super(settings);
    }

    @Override
    String draw(String digits) {
        StringBuilder out = new StringBuilder(digits.length() * 6 + 7);
        out.append("1010");
        NarrowWide.appendMatrix(out, digits);
        out.append("201");
        return out.toString();
    }
}
