package com.aspose.barcode.internal.db;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.Unit;

class m extends ax {
    @Override
    public void a(BaseGenerationParameters parameters) {
        super.a(parameters);

        parameters.setImageHeight(new Unit(80, GraphicsUnit.PIXEL));
        parameters.setImageWidth(new Unit(254, GraphicsUnit.PIXEL));
    }
}
