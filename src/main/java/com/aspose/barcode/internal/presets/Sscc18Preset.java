/*
 * Applies SSCC-18 defaults over the linear base preset. The defaults are a sample text with
 * application identifier (00), a 1.25 inch bar, a 12 point monospace caption font and a 312 by 143
 * pixel image. Scc14Preset extends this class and replaces the text and width.
 */
package com.aspose.barcode.internal.presets;

import android.graphics.Typeface;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.generation.Unit;

class Sscc18Preset extends LinearBasePreset {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        super.apply(parameters);
        // This runs after super.apply, so it replaces any code text the linear base set.
        parameters.getBarcode().setCodeText("(00)00614141234567890");
        parameters.getBarcode().setBarHeight(new Unit(1.25f, GraphicsUnit.INCH));
        // This monospace font is the same one that PatchCodePreset builds.
        parameters.getBarcode().getCodeTextParameters().setFont(new FontUnit(Typeface.MONOSPACE, 12.0f, GraphicsUnit.POINT, 96.0f, Typeface.NORMAL));
        parameters.setImageHeight(new Unit(143.0f, GraphicsUnit.PIXEL));
        parameters.setImageWidth(new Unit(312.0f, GraphicsUnit.PIXEL));
    }
}
