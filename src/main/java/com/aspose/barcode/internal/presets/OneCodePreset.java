/*
 * Extends AustralianPostPreset, so its settings apply first. It then sets a 20-digit sample code
 * text and a 258 by 45 pixel image.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.Unit;

class OneCodePreset extends AustralianPostPreset {

    @Override
    public void apply(BaseGenerationParameters parameters) {
        super.apply(parameters);

        parameters.getBarcode().setCodeText("01234567094987654321");

        parameters.setImageHeight(new Unit(45, GraphicsUnit.PIXEL));
        parameters.setImageWidth(new Unit(258, GraphicsUnit.PIXEL));
    }
}
