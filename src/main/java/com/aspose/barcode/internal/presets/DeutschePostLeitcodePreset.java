/*
 * Deutsche Post Leitcode defaults: everything the Identcode preset applies, then its own code text
 * "0123456789012" and an image of 144 by 270 pixels.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.Unit;

class DeutschePostLeitcodePreset extends DeutschePostIdentcodePreset { 
    @Override
    public void apply(BaseGenerationParameters parameters) {
        // Runs the Identcode apply, whose code text, height and width are all set again below, so
        // what is left of it is what the monospace base applied.
        super.apply(parameters);

        parameters.getBarcode().setCodeText("0123456789012");
        parameters.setImageHeight(new Unit(144, GraphicsUnit.PIXEL));
        parameters.setImageWidth(new Unit(270, GraphicsUnit.PIXEL));
    }
}
