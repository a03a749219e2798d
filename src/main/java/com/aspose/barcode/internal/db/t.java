package com.aspose.barcode.internal.db;

import com.aspose.barcode.generation.BaseGenerationParameters;

abstract class t extends ax {
    @Override
    public void a(BaseGenerationParameters parameters) {
        super.a(parameters);

        parameters.getBarcode().setCodeText("(01)1234567890123");
    }
}
