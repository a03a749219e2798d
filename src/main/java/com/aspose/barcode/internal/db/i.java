package com.aspose.barcode.internal.db;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.Unit;

class i extends ax {
    @Override
    public void a(BaseGenerationParameters parameters) {
        super.a(parameters);

        parameters.getBarcode().setCodeText("01234567");
        parameters.setImageHeight(new Unit(80, GraphicsUnit.PIXEL));
        parameters.setImageWidth(new Unit(256, GraphicsUnit.PIXEL));
    }
}
