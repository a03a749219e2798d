/*
 * Keeps every EAN-13 setting and swaps in an ISSN sample code text.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.Unit;

class IssnPreset  extends Ean13Preset {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        // The parent runs first so the values below override its values. The image size repeats
        // the parent's 95 by 104 pixels.
        super.apply(parameters);

        parameters.getBarcode().setCodeText("977012345678");

        parameters.setImageHeight(new Unit(95, GraphicsUnit.PIXEL));
        parameters.setImageWidth(new Unit(104, GraphicsUnit.PIXEL));
    }
}
