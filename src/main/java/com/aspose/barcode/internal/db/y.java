package com.aspose.barcode.internal.db;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.Unit;

class y extends x { 
    @Override
    public void a(BaseGenerationParameters parameters) {
        super.a(parameters);

        parameters.getBarcode().setCodeText("0123456789012");
        parameters.setImageHeight(new Unit(144, GraphicsUnit.PIXEL));
        parameters.setImageWidth(new Unit(270, GraphicsUnit.PIXEL));
    }
}
