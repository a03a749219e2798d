/*
 * Code 39 Extended defaults: the linear base settings with a fixed image of 80 by 384 pixels, the
 * same size the Code 39 Standard preset sets.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.Unit;

class Code39ExtendedPreset extends LinearBasePreset {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        // Called first, so the size setters after it take precedence.
        super.apply(parameters);

        parameters.setImageHeight(new Unit(80, GraphicsUnit.PIXEL));
        parameters.setImageWidth(new Unit(384, GraphicsUnit.PIXEL));
    }
}
