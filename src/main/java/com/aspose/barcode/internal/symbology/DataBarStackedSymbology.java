package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;

/**
 * GS1 DataBar Stacked: 3 rows of 50 modules, the left half (5X high), the separator, the right half (7X high).
 * The codetext is the GTIN (see DataBarGtinSymbology).
 */
public class DataBarStackedSymbology extends DataBarGtinSymbology {
    public DataBarStackedSymbology(BaseBarcodeSettings settings) {
        super(settings);
    }

    @Override
    public String encode(String codeText) {
        return DataBarCodec.stacked(DataBarCodec.omniElements(Long.parseLong(gtin(codeText))));
    }
}
