/*
 * Runs the GS1 base preset, then sizes the image at 42 by 46 pixels and sets the QR code-text
 * encoding.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.Unit;
import com.aspose.barcode.internal.encoding.EncodingConverter;

class Gs1QrPreset extends Gs1BasePreset {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        super.apply(parameters);
        parameters.setImageHeight(new Unit(46, GraphicsUnit.PIXEL));
        parameters.setImageWidth(new Unit(42, GraphicsUnit.PIXEL));
        // This comes after super.apply, so the QR encoding from EncodingConverter replaces any
        // encoding the base chain set.
        parameters.getBarcode().getQR().setCodeTextEncoding(EncodingConverter.convert(EncodingConverter.getQrEncoding()));
    }
}
