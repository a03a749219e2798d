package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;

/**
 * GS1 DataBar Stacked Omnidirectional: 5 rows of 50 modules, the left half, 3 separator rows, the right half.
 * The codetext is the GTIN (see DataBarGtinSymbology).
 */
public class DataBarStackedOmniSymbology extends DataBarGtinSymbology {
    public DataBarStackedOmniSymbology(BaseBarcodeSettings settings) {
        super(settings);
    }

    @Override
    public String encode(String codeText) {
        return DataBarCodec.stackedOmni(DataBarCodec.omniElements(Long.parseLong(gtin(codeText))));
    }
}
