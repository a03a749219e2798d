/*
 * Derives from LinearBasePreset, then sets the PDF417 aspect ratio to 3.0, a 172 by 101 pixel
 * image, a UTF-8 code-text encoding and an ECI encoding value of 0.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.Unit;
import com.aspose.barcode.internal.encoding.EncodingConverter;

class Pdf417Preset extends LinearBasePreset {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        super.apply(parameters);
        parameters.getBarcode().getPdf417().setAspectRatio(3.0f);
        parameters.setImageHeight(new Unit(101.0f, GraphicsUnit.PIXEL));
        parameters.setImageWidth(new Unit(172.0f, GraphicsUnit.PIXEL));
        // toCharset turns EncodingConverter's UTF-8 value into the type this setter takes.
        parameters.getBarcode().getPdf417().setCodeTextEncoding(EncodingConverter.toCharset(EncodingConverter.utf8()));
        parameters.getBarcode().getPdf417().setPdf417ECIEncoding(0);
    }
}
