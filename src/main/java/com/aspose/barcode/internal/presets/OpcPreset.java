/*
 * OPC defaults: the monospace linear settings, a sample code text "012345678" and an image of 144
 * by 198 pixels.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.Unit;

class OpcPreset extends MonospaceLinearPreset {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        // Called before the code text is set, so this sample replaces any code text the monospace
        // base preset gave.
        super.apply(parameters);
        parameters.getBarcode().setCodeText("012345678");

        parameters.setImageHeight(new Unit(144, GraphicsUnit.PIXEL));
        parameters.setImageWidth(new Unit(198, GraphicsUnit.PIXEL));
    }
}
