package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.BaseEncodeSettings;

/**
 * EAN-14 (GTIN-14): GS1-128 of (01) with 13 data digits and the check digit.
 */
public class Ean14Symbology extends Gs1KeySymbology {
    public Ean14Symbology(BaseEncodeSettings settings) {
        super(settings, "01", 13);
    }
}
