/*
 * EAN-8 defaults: the EAN-13 preset's settings with a sample code text "9638507", an image of 95
 * by 67 pixels (taller than it is wide), a font auto ratio of 9, left and right detail off and
 * guards on.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.Unit;

class Ean8Preset  extends Ean13Preset {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        // The EAN-13 apply runs first, so each setter below overrides any matching value that
        // EAN-13 set.
        super.apply(parameters);

        parameters.getBarcode().setCodeText("9638507");

        parameters.setImageHeight(new Unit(95, GraphicsUnit.PIXEL));
        parameters.setImageWidth(new Unit(67, GraphicsUnit.PIXEL));
		// These four text settings come last, so the EAN-13 apply cannot reset any of them.
		parameters.getBarcode().getCodeTextParameters().setFontSizeXDimAutoRatio(9);
		parameters.getBarcode().getCodeTextParameters().setLeftDetail(false);
		parameters.getBarcode().getCodeTextParameters().setRightDetail(false);
		parameters.getBarcode().getCodeTextParameters().setGuards(true);
    }
}
