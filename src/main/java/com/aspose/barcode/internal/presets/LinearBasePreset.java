/*
 * Abstract base that sets a 15 mm bar height and 0.6 mm module width on linear symbols.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.Unit;

/**
 * Subclasses that call this apply before their own settings keep these sizes unless they overwrite
 * them.
 */
abstract class LinearBasePreset implements BarcodePreset {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        parameters.getBarcode().setBarHeight(new Unit(15f, GraphicsUnit.MILLIMETER));
        parameters.getBarcode().setXDimension(new Unit(0.6f, GraphicsUnit.MILLIMETER));
    }
}
