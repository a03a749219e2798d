package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;

/**
 * GS1 DataBar Truncated: the modules of DataBar Omnidirectional (one row of 96); only the height (13X minimum) differs, which the layout sets.
 * The codetext is the GTIN (see DataBarGtinSymbology).
 */
public class DataBarTruncatedSymbology extends DataBarGtinSymbology {
    public DataBarTruncatedSymbology(BaseBarcodeSettings settings) {
        super(settings);
    }

    @Override
    public String encode(String codeText) {
        return DataBarCodec.omniRow(DataBarCodec.omniElements(Long.parseLong(gtin(codeText))));
    }
}
