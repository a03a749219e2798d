/*
 * A layout that adds no fields or overrides of its own: its constructor passes the barcode
 * parameters, both texts, the codetext parameters and graphics context unchanged to BaseLayout.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.graphics.GraphicsContext;

public class BasicLayout extends BaseLayout {

	public BasicLayout(final BarcodeParameters barcodeParameters,
			final String codeText,
			final String secondaryText,
			final CodetextParameters codetextParameters,
			final GraphicsContext renderContext) {
		super(barcodeParameters, codeText, secondaryText, codetextParameters, renderContext);
	}

}
