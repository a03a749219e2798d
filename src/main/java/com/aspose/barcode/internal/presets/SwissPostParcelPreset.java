/*
 * Starts from the Code128 preset, then swaps in a dotted sample code text and a 268 by 144 pixel
 * image. Calling the parent first lets these settings win.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.Unit;

class SwissPostParcelPreset extends Code128Preset {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        super.apply(parameters);
        parameters.getBarcode().setCodeText("12.34.567890.12345678");
        parameters.setImageHeight(new Unit(144f, GraphicsUnit.PIXEL));
        parameters.setImageWidth(new Unit(268f, GraphicsUnit.PIXEL));
    }
}
