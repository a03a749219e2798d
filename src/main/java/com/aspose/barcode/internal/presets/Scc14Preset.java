/*
 * Reuses the whole SSCC-18 preset, including its bar height and monospace font. It then swaps in a
 * sample text with application identifier (01) and a narrower image.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.Unit;

class Scc14Preset extends Sscc18Preset {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        super.apply(parameters);
        parameters.getBarcode().setCodeText("(01)1234567890123");
        parameters.setImageHeight(new Unit(143.0f, GraphicsUnit.PIXEL));
        // The height stays at 143 like SSCC-18, but the width drops from 312 to 268.
        parameters.setImageWidth(new Unit(268.0f, GraphicsUnit.PIXEL));
    }
}
