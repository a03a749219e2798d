package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.Unit;

/**
 * MSI defaults: the linear defaults, with an image size that fits "0123456789" and its check digit
 * (139 modules of 2 px plus padding) at 96 dpi.
 */
class MsiPreset extends LinearBasePreset {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        super.apply(parameters);
        parameters.setImageHeight(new Unit(80, GraphicsUnit.PIXEL));
        parameters.setImageWidth(new Unit(292, GraphicsUnit.PIXEL));
    }
}
