/*
 * Builds on CodablockFPreset, then replaces its code text with a GS1 sample whose application
 * identifier is written in parentheses, and resizes the image to 224 by 91 pixels.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.Unit;

class Gs1CodablockFPreset extends CodablockFPreset {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        super.apply(parameters);
        parameters.getBarcode().setCodeText("(01)12345678901234");
        parameters.setImageHeight(new Unit(91, GraphicsUnit.PIXEL));
        parameters.setImageWidth(new Unit(224, GraphicsUnit.PIXEL));
    }
}
