/*
 * DataBar Expanded Stacked defaults: the DataBar base settings, a DataBar aspect ratio of 34 and
 * an image of 165 by 204 pixels, which is taller than the 80 by 266 image of the Expanded preset.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.Unit;

class DataBarExpandedStackedPreset extends DataBarBasePreset { 
    @Override
    public void apply(BaseGenerationParameters parameters) {
        super.apply(parameters);

        // Set after the base apply, so this ratio replaces any ratio the base preset set.
        parameters.getBarcode().getDataBar().setAspectRatio(34);

        parameters.setImageHeight(new Unit(165, GraphicsUnit.PIXEL));
        parameters.setImageWidth(new Unit(204, GraphicsUnit.PIXEL));
    }
}
