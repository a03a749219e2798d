package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.BaseEncodeSettings;

/**
 * SSCC-18 (Serial Shipping Container Code): GS1-128 of (00) with 17 data digits and the check digit.
 */
public class Sscc18Symbology extends Gs1KeySymbology {
    public Sscc18Symbology(BaseEncodeSettings settings) {
        super(settings, "00", 17);
    }
}
