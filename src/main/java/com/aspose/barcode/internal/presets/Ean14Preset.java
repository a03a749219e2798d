/*
 * EAN-14 defaults: the GS1 Code 128 preset's settings, then the sample code text
 * "(01)12345678901231" and an image of 144 by 268 pixels.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.Unit;

class Ean14Preset extends Gs1Code128Preset {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        super.apply(parameters);

        // Replaces any code text the GS1 Code 128 preset set, and keeps the parenthesised (01)
        // prefix.
        parameters.getBarcode().setCodeText("(01)12345678901231");

        parameters.setImageHeight(new Unit(144, GraphicsUnit.PIXEL));
        parameters.setImageWidth(new Unit(268, GraphicsUnit.PIXEL));
    }
}
