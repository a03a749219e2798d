/*
 * Base of the DataBar presets: the linear defaults plus a default code text that starts with the
 * "(01)" prefix.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;

abstract class DataBarBasePreset extends LinearBasePreset {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        super.apply(parameters);

        parameters.getBarcode().setCodeText("(01)1234567890123");
    }
}
