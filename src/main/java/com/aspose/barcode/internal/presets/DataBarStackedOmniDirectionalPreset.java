/*
 * DataBar Stacked Omnidirectional defaults: the DataBar base settings, a DataBar aspect ratio of
 * 33, an image of 148 by 100 pixels (taller than it is wide) and a code text font auto ratio of
 * 11.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.Unit;

class DataBarStackedOmniDirectionalPreset extends DataBarBasePreset {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        super.apply(parameters);

        // Like the other settings here, this comes after super.apply, so the base preset cannot
        // overwrite it.
        parameters.getBarcode().getDataBar().setAspectRatio(33);

        parameters.setImageHeight(new Unit(148, GraphicsUnit.PIXEL));
        parameters.setImageWidth(new Unit(100, GraphicsUnit.PIXEL));

        parameters.getBarcode().getCodeTextParameters().setFontSizeXDimAutoRatio(11);
    }
}
