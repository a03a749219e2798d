package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.Unit;

/**
 * Keeps the ITF settings but uses a six-digit code text and narrows the image from 620 to 332
 * pixels.
 */
class ItfShortPreset extends ItfPreset {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        // The parent runs first, so these overrides are written last.
        super.apply(parameters);

        parameters.getBarcode().setCodeText("123456");

        parameters.setImageHeight(new Unit(166, GraphicsUnit.PIXEL));
        parameters.setImageWidth(new Unit(332, GraphicsUnit.PIXEL));
    }
}
