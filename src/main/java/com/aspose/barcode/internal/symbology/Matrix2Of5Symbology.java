package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;

/**
 * Matrix 2 of 5: three bars and two spaces per digit (two of the five elements wide), a narrow
 * inter-character space; start and stop W N N N N (wide bar, space, bar, space, bar). Optional modulo 10
 * check digit.
 */
public class Matrix2Of5Symbology extends TwoOfFiveSymbology {
    public Matrix2Of5Symbology(BaseBarcodeSettings settings) {
        super(settings);
    }

    @Override
    String draw(String digits) {
        StringBuilder out = new StringBuilder(digits.length() * 6 + 11);
        out.append("201010");
        NarrowWide.appendMatrix(out, digits);
        out.append("20101");
        return out.toString();
    }
}
