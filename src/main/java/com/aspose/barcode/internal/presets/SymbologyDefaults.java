/*
 * Provides the shared starting state for presets that call it first, such as Aztec and QR. It sets
 * one bar height and X-dimension and sets the aspect ratio to 1.0 on nine symbology settings
 * objects. Subclasses must call super.apply before their own setters, or these values would
 * overwrite them.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.Unit;

abstract class SymbologyDefaults implements BarcodePreset {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        // A 15 mm bar over a 0.6 mm module gives a bar that is 25 modules tall.
        parameters.getBarcode().setBarHeight(new Unit(15.0f, GraphicsUnit.MILLIMETER));
        parameters.getBarcode().setXDimension(new Unit(0.6f, GraphicsUnit.MILLIMETER));
        // Every one of these settings objects is reset to square, whichever symbology is in use. A
        // subclass therefore only needs to change the one it cares about.
        parameters.getBarcode().getAztec().setAspectRatio(1.0f);
        parameters.getBarcode().getMaxiCode().setAspectRatio(1.0f);
        parameters.getBarcode().getQR().setAspectRatio(1.0f);
        parameters.getBarcode().getPdf417().setAspectRatio(1.0f);
        parameters.getBarcode().getDotCode().setAspectRatio(1.0f);
        parameters.getBarcode().getCode16K().setAspectRatio(1.0f);
        parameters.getBarcode().getDataMatrix().setAspectRatio(1.0f);
        parameters.getBarcode().getCodablock().setAspectRatio(1.0f);
        parameters.getBarcode().getDataBar().setAspectRatio(1.0f);
    }
}
