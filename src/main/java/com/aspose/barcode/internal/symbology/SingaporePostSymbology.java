package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;

/**
 * Singapore Post 4-State Postal Code: the RM4SCC characters, start/stop bars and check character (the postal code,
 * 6 digits, or a 4-character BRS licence number).
 */
public class SingaporePostSymbology extends Rm4SccSymbology {
    public SingaporePostSymbology(BaseBarcodeSettings settings) {
        super(settings);
    }
}
