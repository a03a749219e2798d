/*
 * Dutch KIX defaults: whatever the Australian Post preset applies, then an image of 45 by 158
 * pixels in place of its size.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.Unit;

class DutchKixPreset extends AustralianPostPreset {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        // Runs the Australian Post apply first, so its image size is replaced by the values below.
        super.apply(parameters);
        parameters.setImageHeight(new Unit(45f, GraphicsUnit.PIXEL));
        parameters.setImageWidth(new Unit(158f, GraphicsUnit.PIXEL));
    }
}
