/*
 * Fills generation parameters with sample EAN-13 values: a twelve-digit code text, 22.85 mm bars
 * at 0.33 mm module width, an 8-point monospace caption font, and a 104 by 95 pixel image. It then
 * sets the caption layout. IssnPreset extends this class and reuses every value set here.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.generation.Unit;

class Ean13Preset implements BarcodePreset {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        parameters.getBarcode().setCodeText("590123412345");

        parameters.getBarcode().setBarHeight(new Unit(22.85f, GraphicsUnit.MILLIMETER));
        parameters.getBarcode().setXDimension(new Unit(0.33f, GraphicsUnit.MILLIMETER));

        parameters.getBarcode().getCodeTextParameters().setFont(new FontUnit(android.graphics.Typeface.MONOSPACE, 8, GraphicsUnit.POINT, 96, 0));

        parameters.setImageHeight(new Unit(95f, GraphicsUnit.PIXEL));
        parameters.setImageWidth(new Unit(104f, GraphicsUnit.PIXEL));
		
		// The auto ratio of 9 is set after the explicit font. Left detail is turned on and right
		// detail off, so the two sides are configured differently, and guards are enabled.
		parameters.getBarcode().getCodeTextParameters().setFontSizeXDimAutoRatio(9);
		parameters.getBarcode().getCodeTextParameters().setLeftDetail(true);
		parameters.getBarcode().getCodeTextParameters().setRightDetail(false);
		parameters.getBarcode().getCodeTextParameters().setGuards(true);
    }
}
