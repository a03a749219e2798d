package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.internal.encoding.EncodingConverter;

/**
 * Base of the PDF417-family presets: the 2D defaults and UTF-8 as the code text encoding.
 */
abstract class Pdf417BasePreset extends SymbologyDefaults {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        super.apply(parameters);
        parameters.getBarcode().getPdf417().setCodeTextEncoding(EncodingConverter.toCharset(EncodingConverter.utf8()));
    }
}
