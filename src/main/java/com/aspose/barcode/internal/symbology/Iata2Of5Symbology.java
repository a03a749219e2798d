package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;

/**
 * IATA 2 of 5: the digits as in Standard 2 of 5 (bars only, each followed by a narrow space), start N N
 * (bar, space, bar, space), stop W N (wide bar, space, bar). Optional modulo 10 check digit.
 */
public class Iata2Of5Symbology extends TwoOfFiveSymbology {
    public Iata2Of5Symbology(BaseBarcodeSettings settings) {
        super(settings);
    }

    @Override
    String draw(String digits) {
        StringBuilder out = new StringBuilder(digits.length() * 10 + 7);
        out.append("1010");
        NarrowWide.appendBarsOnly(out, digits);
        out.append("201");
        return out.toString();
    }
}
