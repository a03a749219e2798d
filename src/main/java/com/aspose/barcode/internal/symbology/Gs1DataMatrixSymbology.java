package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.DataMatrixSettings;

/**
 * GS1 Data Matrix: FNC1 (codeword 232) first, the application identifiers of the codetext given in parentheses,
 * e.g. "(01)09501101530003(17)250101(10)AB-12"; elements without a predefined length are ended by FNC1 when
 * another element follows.
 */
public class Gs1DataMatrixSymbology extends DataMatrixSymbology {
    public Gs1DataMatrixSymbology(DataMatrixSettings settings) {
        super(settings);
    }

    @Override
    protected boolean isGs1() {
        return true;
    }
}
