/*
 * Starts from SymbologyDefaults rather than a linear base and sizes the image at 24 by 27 pixels.
 * It sets the DataMatrix code-text encoding to the value EncodingConverter reports for DataMatrix,
 * passed through convert into the form the setter takes.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.Unit;
import com.aspose.barcode.internal.encoding.EncodingConverter;

class DataMatrixPreset extends SymbologyDefaults {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        super.apply(parameters);

        parameters.setImageHeight(new Unit(27, GraphicsUnit.PIXEL));
        parameters.setImageWidth(new Unit(24, GraphicsUnit.PIXEL));
        parameters.getBarcode().getDataMatrix().setCodeTextEncoding(EncodingConverter.convert(EncodingConverter.getDataMatrixEncoding()));
    }
}
