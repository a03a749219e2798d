/*
 * Builds on the Australian Post preset and then overrides its code text and image size. The result
 * is a 118 by 45 pixel image with the sample text "012345".
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.Unit;

class SingaporePostPreset extends AustralianPostPreset {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        super.apply(parameters);
        // This overrides whatever code text the parent set, because it runs after super.apply.
        parameters.getBarcode().setCodeText("012345");
        parameters.setImageHeight(new Unit(45f, GraphicsUnit.PIXEL));
        parameters.setImageWidth(new Unit(118f, GraphicsUnit.PIXEL));
    }
}
