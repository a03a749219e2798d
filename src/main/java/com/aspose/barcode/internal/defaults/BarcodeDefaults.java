package com.aspose.barcode.internal.defaults;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.internal.presets.BarcodePreset;
import com.aspose.barcode.internal.presets.SymbologyFactory;

/**
 * Default generation parameters per barcode type.
 */
public class BarcodeDefaults {
    protected BarcodeDefaults() {
    }

    /** The preset holding the defaults of {@code type}; see {@link SymbologyFactory#createForType}. */
    public static BarcodePreset forType(BaseEncodeType type) {
        return SymbologyFactory.createForType(type);
    }
}
