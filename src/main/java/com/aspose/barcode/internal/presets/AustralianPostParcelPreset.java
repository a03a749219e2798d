/*
 * Builds on the Code128 preset, then replaces its code text with a fixed 29-digit sample and sets
 * a 422 by 144 pixel image.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.Unit;

class AustralianPostParcelPreset extends Code128Preset {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        super.apply(parameters);
        parameters.getBarcode().setCodeText("99712345678901234567890103456");
        parameters.setImageWidth(new Unit(422f, GraphicsUnit.PIXEL));
        parameters.setImageHeight(new Unit(144f, GraphicsUnit.PIXEL));
    }
}
