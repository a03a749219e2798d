/*
 * DotCode defaults: the common symbology defaults, then an X dimension of 4 mm, a 12 point
 * monospace code text font, an image of 225 by 285 pixels and a font auto ratio of 1.
 */
package com.aspose.barcode.internal.presets;

import android.graphics.Typeface;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.generation.Unit;

class DotCodePreset extends SymbologyDefaults {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        super.apply(parameters);

        // The X dimension is in millimetres while the image size below is in pixels, because each
        // Unit carries its own GraphicsUnit.
        parameters.getBarcode().setXDimension(new Unit(4, GraphicsUnit.MILLIMETER));
        // Uses the platform's monospace typeface at a size given in points.
        parameters.getBarcode().getCodeTextParameters().setFont(new FontUnit(Typeface.MONOSPACE, 12, GraphicsUnit.POINT, 96, 0));
        parameters.setImageHeight(new Unit(225, GraphicsUnit.PIXEL));
        parameters.setImageWidth(new Unit(285, GraphicsUnit.PIXEL));

        parameters.getBarcode().getCodeTextParameters().setFontSizeXDimAutoRatio(1);
    }
}
