/*
 * Fills generation parameters with sample ITF values: a thirteen-digit code text, 32 mm bars at
 * 1.02 mm module width, a 4.8 mm border, and a 12-point monospace caption font. The image is 620
 * by 166 pixels. ItfShortPreset extends this class and overrides the code text and image size.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.generation.Unit;

class ItfPreset implements BarcodePreset {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        parameters.getBarcode().setCodeText("9876543210921");

        parameters.getBarcode().setBarHeight(new Unit(32f, GraphicsUnit.MILLIMETER));
        parameters.getBarcode().setXDimension(new Unit(1.02f, GraphicsUnit.MILLIMETER));

        parameters.getBarcode().getITF().setItfBorderThickness(new Unit(4.8f, GraphicsUnit.MILLIMETER));

        parameters.getBarcode().getCodeTextParameters().setFont(new FontUnit(android.graphics.Typeface.MONOSPACE, 12, GraphicsUnit.POINT, 96, 0));

        parameters.setImageHeight(new Unit(166, GraphicsUnit.PIXEL));
        parameters.setImageWidth(new Unit(620, GraphicsUnit.PIXEL));
    }
}
