/*
 * Abstract GS1 base that runs SymbologyDefaults and then sets a GS1-style sample code text.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;

abstract class Gs1BasePreset extends SymbologyDefaults {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        // The parent runs first, so the code text below is the last one written.
        super.apply(parameters);
        parameters.getBarcode().setCodeText("(01)12345678901234");
    }
}
