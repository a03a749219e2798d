package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;

/**
 * Italian Post 2 of 5 (Italian Postal 2/5): an Interleaved 2 of 5 symbol (start N N N N, digit pairs in bars
 * and spaces, stop W N N), an odd digit count padded with a leading zero. The check digit is optional (off by
 * default) and computed as the Interleaved 2 of 5 modulo 10 digit.
 */
public class ItalianPost25Symbology extends Interleaved2Of5Symbology {
    public ItalianPost25Symbology(BaseBarcodeSettings settings) {
        super(settings);
    }
}
