/*
 * Extends the UPC-A GS1 coupon preset with a two-row DataBar part. It also uses the same 113 by 95
 * pixel image and caption detail flags as UpcaPreset.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.Unit;

class UpcaGs1DataBarCouponPreset extends UpcaGs1CouponPreset {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        super.apply(parameters);
        // An aspect ratio of 34 replaces any DataBar ratio set earlier in the superclass chain,
        // because it runs after super.apply.
        parameters.getBarcode().getDataBar().setAspectRatio(34.0f);
        parameters.setImageHeight(new Unit(95f, GraphicsUnit.PIXEL));
        parameters.setImageWidth(new Unit(113f, GraphicsUnit.PIXEL));
        // With rows set to 2, the DataBar part is stacked rather than drawn as one line.
        parameters.getBarcode().getDataBar().setRows(2);
        parameters.getBarcode().getCodeTextParameters().setFontSizeXDimAutoRatio(9);
        // Left and right detail and guards are all turned on, as in UpcaPreset.
        parameters.getBarcode().getCodeTextParameters().setLeftDetail(true);
        parameters.getBarcode().getCodeTextParameters().setRightDetail(true);
        parameters.getBarcode().getCodeTextParameters().setGuards(true);
    }
}
