/*
 * Starts from SymbologyDefaults, then sets a 5 mm module width and a MaxiCode aspect ratio of
 * 0.8660258 with encode mode 4. It also sets a 12-point monospace caption font with a 10-pixel
 * caption space, and a 579 by 639 pixel image.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.generation.Unit;

class MaxiCodePreset extends SymbologyDefaults {
    @Override
    public void apply(BaseGenerationParameters parameters) {
        // The parent defaults are applied first so each value below takes precedence over them.
        super.apply(parameters);

        parameters.getBarcode().setXDimension(new Unit(5f, GraphicsUnit.MILLIMETER));

        parameters.getBarcode().getMaxiCode().setAspectRatio(0.8660258f);
        parameters.getBarcode().getMaxiCode().setMaxiCodeEncodeMode(4);

        parameters.getBarcode().getCodeTextParameters().setFont(new FontUnit(android.graphics.Typeface.MONOSPACE, 12, GraphicsUnit.POINT, 96, 0));
        parameters.getBarcode().getCodeTextParameters().getSpace().setPixels(10);

        parameters.setImageHeight(new Unit(639, GraphicsUnit.PIXEL));
        parameters.setImageWidth(new Unit(579, GraphicsUnit.PIXEL));
        // The auto ratio here is 1, whereas the EAN-13 preset uses 9.
        parameters.getBarcode().getCodeTextParameters().setFontSizeXDimAutoRatio(1);
    }
}
