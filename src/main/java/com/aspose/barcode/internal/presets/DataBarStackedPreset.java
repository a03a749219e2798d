/*
 * Runs the DataBar base preset, then shrinks the image to 100 by 36 pixels and sets the code-text
 * font size ratio to the X dimension.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.Unit;

class DataBarStackedPreset extends DataBarBasePreset {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        super.apply(parameters);

        parameters.setImageHeight(new Unit(36, GraphicsUnit.PIXEL));
        parameters.setImageWidth(new Unit(100, GraphicsUnit.PIXEL));

        // The value 4 is set after the base preset runs, so it replaces any ratio the base chain
        // assigned.
        parameters.getBarcode().getCodeTextParameters().setFontSizeXDimAutoRatio(4);
    }
}
