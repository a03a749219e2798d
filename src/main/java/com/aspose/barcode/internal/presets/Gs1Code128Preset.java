/*
 * Builds on Code128Preset, keeping its bar height and font, then sets a GS1 sample code text with
 * two parenthesised application identifiers.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.Unit;

class Gs1Code128Preset extends Code128Preset {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        super.apply(parameters);

        parameters.getBarcode().setCodeText("(01)95012345678903(3103)000123");

        // The height of 144 repeats Code128Preset's value; only the width changes, from 180 to 378
        // pixels.
        parameters.setImageHeight(new Unit(144, GraphicsUnit.PIXEL));
        parameters.setImageWidth(new Unit(378, GraphicsUnit.PIXEL));
    }
}
