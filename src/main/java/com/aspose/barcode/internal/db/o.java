package com.aspose.barcode.internal.db;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.Unit;

class o extends bl {
    @Override
    public void a(BaseGenerationParameters parameters) {
        super.a(parameters);

        parameters.setImageHeight(new Unit(27, GraphicsUnit.PIXEL));
        parameters.setImageWidth(new Unit(24, GraphicsUnit.PIXEL));
        parameters.getBarcode().getDataMatrix().setCodeTextEncoding(com.aspose.barcode.internal.eq.r.a(com.aspose.barcode.internal.eq.r.B()));
    }
}
