package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;

/**
 * Standard (Industrial) 2 of 5: only the bars carry data, five bars per digit (two wide), each followed by a
 * narrow space. Start W W N, stop W N W (bars). Optional modulo 10 check digit.
 */
public class Standard2Of5Symbology extends TwoOfFiveSymbology {
    public Standard2Of5Symbology(BaseBarcodeSettings settings) {
        super(settings);
    }

    @Override
    String draw(String digits) {
        StringBuilder out = new StringBuilder(digits.length() * 10 + 11);
        out.append("202010");
        NarrowWide.appendBarsOnly(out, digits);
        out.append("20102");
        return out.toString();
    }
}
