package com.aspose.barcode.internal.db;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.Unit;

class q extends t { 
    @Override
    public void a(BaseGenerationParameters parameters) {
        super.a(parameters);

        parameters.getBarcode().getDataBar().setAspectRatio(34);

        parameters.setImageHeight(new Unit(165, GraphicsUnit.PIXEL));
        parameters.setImageWidth(new Unit(204, GraphicsUnit.PIXEL));
    }
}
