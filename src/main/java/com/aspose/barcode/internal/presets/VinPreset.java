/*
 * Applies VIN defaults over the linear base preset, with a 17-character sample text and a wide 640
 * by 80 pixel image.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.Unit;

class VinPreset extends LinearBasePreset {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        super.apply(parameters);
        parameters.getBarcode().setCodeText("I1234567890123456");
        parameters.setImageHeight(new Unit(80.0f, GraphicsUnit.PIXEL));
        // The width is eight times the height (640 / 80), which leaves room for the long code
        // text.
        parameters.setImageWidth(new Unit(640.0f, GraphicsUnit.PIXEL));
    }
}
