package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;

/**
 * Interleaved 2 of 5 (ISO/IEC 16390): digit pairs, the first in the five bars, the second in the five
 * spaces; start N N N N, stop W N N. An odd digit count (check digit included) gets a leading zero. Optional
 * modulo 10 check digit (weights 3 and 1 from the right).
 */
public class Interleaved2Of5Symbology extends TwoOfFiveSymbology {
    public Interleaved2Of5Symbology(BaseBarcodeSettings settings) {
        super(settings);
    }

    @Override
    String prepare(String data, boolean withCheck) {
        int count = data.length() + (withCheck ? 1 : 0);
        return count % 2 == 0 ? data : "0" + data;
    }

    @Override
    String draw(String digits) {
        return NarrowWide.interleaved2Of5(digits);
    }
}
