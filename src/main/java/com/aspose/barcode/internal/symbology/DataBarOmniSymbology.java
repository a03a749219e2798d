package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;

/**
 * GS1 DataBar Omnidirectional: one row of 96 modules (guards, 4 data characters, 2 finders with the mod 79 check value).
 * The codetext is the GTIN (see DataBarGtinSymbology).
 */
public class DataBarOmniSymbology extends DataBarGtinSymbology {
    public DataBarOmniSymbology(BaseBarcodeSettings settings) {
        super(settings);
    }

    @Override
    public String encode(String codeText) {
        return DataBarCodec.omniRow(DataBarCodec.omniElements(Long.parseLong(gtin(codeText))));
    }
}
