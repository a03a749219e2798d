/*
 * Code 16K defaults: the linear base defaults, then Code 16K aspect ratio, left and right quiet
 * zone coefficients, and a fixed 162 by 61 pixel image.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.Unit;

class Code16KPreset extends LinearBasePreset {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        // Called first so that the Code 16K values set below override anything the base preset
        // sets.
        super.apply(parameters);

        parameters.getBarcode().getCode16K().setAspectRatio((float)8);
        parameters.getBarcode().getCode16K().setQuietZoneLeftCoef(10);
        parameters.getBarcode().getCode16K().setQuietZoneRightCoef(1);

        parameters.setImageHeight(new Unit(61, GraphicsUnit.PIXEL));
        parameters.setImageWidth(new Unit(162, GraphicsUnit.PIXEL));
    }
}
