/*
 * Applies QR defaults after the shared square-symbol setup in the superclass. It sets a 42 by 49
 * pixel image and UTF-8 code text encoding.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.Unit;
import com.aspose.barcode.internal.encoding.EncodingConverter;

class QrCodePreset extends SymbologyDefaults {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        // This call must come first, because it sets the QR aspect ratio to 1.0 and the bar height
        // and X-dimension that this preset keeps.
        super.apply(parameters);
        parameters.setImageHeight(new Unit(49.0f, GraphicsUnit.PIXEL));
        parameters.setImageWidth(new Unit(42.0f, GraphicsUnit.PIXEL));
        // Only the QR settings receive the encoding, so other symbologies keep their own.
        parameters.getBarcode().getQR().setCodeTextEncoding(EncodingConverter.toCharset(EncodingConverter.utf8()));
    }
}
