/*
 * Fills generation parameters with a sample Australia Post setup: a ten-digit code text, 5.8 mm
 * full bars at 0.6 mm module width, and a 148 by 45 pixel image. The same 3.6540003 mm short-bar
 * height goes into both the Australia Post settings and the generic postal settings.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.Unit;

class AustralianPostPreset implements BarcodePreset {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        parameters.getBarcode().setCodeText("1139546554");

        parameters.getBarcode().setBarHeight(new Unit(5.8f, GraphicsUnit.MILLIMETER));
        parameters.getBarcode().setXDimension(new Unit(0.6f, GraphicsUnit.MILLIMETER));

        parameters.getBarcode().getAustralianPost().setAustralianPostShortBarHeight(new Unit(3.6540003f, GraphicsUnit.MILLIMETER));

        parameters.getBarcode().getPostal().setPostalShortBarHeight(new Unit(3.6540003f, GraphicsUnit.MILLIMETER));

        parameters.setImageWidth(new Unit(148, GraphicsUnit.PIXEL));
        parameters.setImageHeight(new Unit(45, GraphicsUnit.PIXEL));
    }
}
