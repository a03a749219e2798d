/*
 * Sets Pharmacode defaults directly, with no superclass call. It supplies the sample text
 * "123456", a millimetre bar geometry and a 116 by 46 pixel image.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.Unit;

class PharmacodePreset implements BarcodePreset {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        parameters.getBarcode().setCodeText("123456");
        // A 6 mm bar over a 0.5 mm X-dimension gives a bar that is 12 modules tall.
        parameters.getBarcode().setBarHeight(new Unit(6.0f, GraphicsUnit.MILLIMETER));
        parameters.getBarcode().setXDimension(new Unit(0.5f, GraphicsUnit.MILLIMETER));
        parameters.setImageHeight(new Unit(46.0f, GraphicsUnit.PIXEL));
        // The width is about 2.5 times the height, which suits a single row of bars.
        parameters.setImageWidth(new Unit(116.0f, GraphicsUnit.PIXEL));
    }
}
