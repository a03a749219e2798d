/*
 * Applies Codablock-F defaults on top of the linear base preset by widening the Codablock aspect
 * ratio and fixing a 202 by 69 pixel image.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.Unit;

class CodablockFPreset extends LinearBasePreset {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        super.apply(parameters);
        // This is set after super.apply, so the value 10 wins over any Codablock aspect ratio the
        // base preset may set.
        parameters.getBarcode().getCodablock().setAspectRatio(10f);
        parameters.setImageHeight(new Unit(69f, GraphicsUnit.PIXEL));
        parameters.setImageWidth(new Unit(202f, GraphicsUnit.PIXEL));
    }
}
