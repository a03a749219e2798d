package com.aspose.barcode.internal.db;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.Unit;

class x extends aq {
    @Override
    public void a(BaseGenerationParameters parameters) {
        super.a(parameters);

        parameters.getBarcode().setCodeText("01234567890");
        parameters.setImageHeight(new Unit(144, GraphicsUnit.PIXEL));
        parameters.setImageWidth(new Unit(234, GraphicsUnit.PIXEL));
    }
}
