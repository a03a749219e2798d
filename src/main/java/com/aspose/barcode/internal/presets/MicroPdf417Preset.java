/*
 * MicroPDF417 defaults: the PDF417 base settings, which include UTF-8 as the code text encoding,
 * then an aspect ratio of 2, an image of 68 by 76 pixels and a PDF417 ECI encoding of 0.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.Unit;

class MicroPdf417Preset extends Pdf417BasePreset {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        super.apply(parameters);

        parameters.getBarcode().getPdf417().setAspectRatio(2f);

        parameters.setImageHeight(new Unit(68, GraphicsUnit.PIXEL));
        parameters.setImageWidth(new Unit(76, GraphicsUnit.PIXEL));

        // Set last, after Pdf417BasePreset has set the code text encoding to UTF-8.
        parameters.getBarcode().getPdf417().setPdf417ECIEncoding(0);
    }
}
