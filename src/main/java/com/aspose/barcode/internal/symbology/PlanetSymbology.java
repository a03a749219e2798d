package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;

/**
 * USPS PLANET: the digits (11 or 13 for USPS) and the POSTNET mod-10 check digit, each digit five bars of which
 * three are full (the POSTNET patterns with full and short bars swapped), between two full frame bars.
 */
public class PlanetSymbology extends PostnetSymbology {
    public PlanetSymbology(BaseBarcodeSettings settings) {
        super(settings);
    }

    @Override
    protected boolean isFullBar(char postnetBar) {
        return postnetBar == '0';
    }
}
