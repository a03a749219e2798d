/*
 * Fills generation parameters with Aztec defaults. The superclass first sets the shared bar
 * height, X-dimension and square aspect ratios, and this class then adds the image size and the
 * code text encoding.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.Unit;
import com.aspose.barcode.internal.encoding.EncodingConverter;

class AztecPreset extends SymbologyDefaults {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        super.apply(parameters);
        // These pixel sizes run after super.apply, so any later preset that extends this one must
        // set its own size after calling apply here.
        parameters.setImageHeight(new Unit(35f, GraphicsUnit.PIXEL));
        parameters.setImageWidth(new Unit(30f, GraphicsUnit.PIXEL));
        // The UTF-8 encoding is turned into a charset before the Aztec settings receive it.
        parameters.getBarcode().getAztec().setCodeTextEncoding(EncodingConverter.toCharset(EncodingConverter.utf8()));
    }
}
