package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.BaseEncodeSettings;

/**
 * SCC-14 (Shipping Container Code, the GTIN-14 of a trade unit): GS1-128 of (01) with 13 data digits and the check digit.
 */
public class Scc14Symbology extends Gs1KeySymbology {
    public Scc14Symbology(BaseEncodeSettings settings) {
        super(settings, "01", 13);
    }
}
