package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.QrSettings;

/**
 * GS1 QR Code: FNC1 in first position, the application identifiers of the codetext given in parentheses,
 * e.g. "(01)09501101530003(17)250101(10)AB-12"; elements without a predefined length are ended by FNC1 (GS)
 * when another element follows.
 */
public class Gs1QrSymbology extends QrSymbology {
    public Gs1QrSymbology(QrSettings settings) {
        super(settings);
    }

    /**
     * The only change from plain QR: the shared QR encoding is told to treat the codetext as GS1.
     */
    @Override
    protected boolean isGs1() {
        return true;
    }
}
