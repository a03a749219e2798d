package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;

/**
 * GS1 DataBar Limited: one row of 79 modules (left guard, two 26-module data characters around the mod 89 check
 * character, right guard of 1X space, 1X bar and 5X space). It carries GTIN-14s whose indicator (leading) digit is
 * 0 or 1; the codetext is the GTIN (see DataBarGtinSymbology).
 */
public class DataBarLimitedSymbology extends DataBarGtinSymbology {
    public DataBarLimitedSymbology(BaseBarcodeSettings settings) {
        super(settings);
    }

    @Override
    public String encode(String codeText) {
        String data = gtin(codeText);
        if (data.charAt(0) > '1') {
            throw fault("the leading digit of the GTIN must be 0 or 1, it is " + data.charAt(0));
        }
        return DataBarCodec.limitedRow(Long.parseLong(data));
    }
}
