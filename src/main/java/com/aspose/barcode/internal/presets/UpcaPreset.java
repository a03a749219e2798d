/*
 * Reuses the EAN-13 preset and then gives it UPC-A values. These are a shorter sample text, a 113
 * by 95 pixel image and caption settings that show left and right detail and guard bars.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.Unit;

class UpcaPreset extends Ean13Preset {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        super.apply(parameters);
        // This replaces the EAN-13 sample code text set by super.apply.
        parameters.getBarcode().setCodeText("0123456");
        parameters.setImageHeight(new Unit(95f, GraphicsUnit.PIXEL));
        parameters.setImageWidth(new Unit(113f, GraphicsUnit.PIXEL));
        // A ratio of 9 is the same one UpcaGs1DataBarCouponPreset sets.
        parameters.getBarcode().getCodeTextParameters().setFontSizeXDimAutoRatio(9);
        parameters.getBarcode().getCodeTextParameters().setLeftDetail(true);
        parameters.getBarcode().getCodeTextParameters().setRightDetail(true);
        // Guards are enabled together with both detail flags.
        parameters.getBarcode().getCodeTextParameters().setGuards(true);
    }
}
