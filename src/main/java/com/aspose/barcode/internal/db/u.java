package com.aspose.barcode.internal.db;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.Unit;

class u extends t {
    @Override
    public void a(BaseGenerationParameters parameters) {
        super.a(parameters);

        parameters.getBarcode().getDataBar().setAspectRatio(33);

        parameters.setImageHeight(new Unit(148, GraphicsUnit.PIXEL));
        parameters.setImageWidth(new Unit(100, GraphicsUnit.PIXEL));

        parameters.getBarcode().getCodeTextParameters().setFontSizeXDimAutoRatio(11);
    }
}
