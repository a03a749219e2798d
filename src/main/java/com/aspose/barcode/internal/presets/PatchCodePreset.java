/*
 * Sets every Patch Code default directly on the parameters without calling any other preset. The
 * settings are an inch-based bar geometry, the sample code text "Patch I", a monospace caption
 * font and a tall, narrow image.
 */
package com.aspose.barcode.internal.presets;

import android.graphics.Typeface;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.generation.Unit;

class PatchCodePreset implements BarcodePreset {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        // With a 2 inch bar and a 0.08 inch module, the bar is 25 modules tall.
        parameters.getBarcode().setBarHeight(new Unit(2.0f, GraphicsUnit.INCH));
        parameters.getBarcode().setXDimension(new Unit(0.08f, GraphicsUnit.INCH));
        // A ratio of 2.5 makes each wide element 2.5 × 0.08 = 0.2 inch.
        parameters.getBarcode().setWideNarrowRatio(2.5f);
        parameters.getBarcode().setCodeText("Patch I");
        parameters.getBarcode().getCodeTextParameters().setFont(new FontUnit(Typeface.MONOSPACE, 12.0f, GraphicsUnit.POINT, 96.0f, Typeface.NORMAL));
        // At 202 pixels high and 88 pixels wide, the image is more than twice as tall as it is
        // wide.
        parameters.setImageHeight(new Unit(202.0f, GraphicsUnit.PIXEL));
        parameters.setImageWidth(new Unit(88.0f, GraphicsUnit.PIXEL));
        // Sets the code text parameters' font size X-dimension auto ratio to 1.
        parameters.getBarcode().getCodeTextParameters().setFontSizeXDimAutoRatio(1);
    }
}
