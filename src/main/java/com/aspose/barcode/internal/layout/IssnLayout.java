/*
 * Lays out ISSN barcodes using the EAN-13 layout unchanged, since the constructor passes all eight
 * arguments straight to Ean13Layout and overrides nothing.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.graphics.GraphicsContext;

public class IssnLayout extends Ean13Layout {

	/**
	 * Takes a primary and a second code text, each with its secondary text and codetext
	 * parameters, plus the graphics context to draw with.
	 */
	public IssnLayout(final BarcodeParameters barcodeParameters,
			final String firstCodeText,
			final String secondaryText,
			final CodetextParameters codetextParameters,
			final String secondCodeText,
			final String secondSecondaryText,
			final CodetextParameters secondCodetextParameters,
			final GraphicsContext renderContext) {
		super(barcodeParameters,
				firstCodeText,
				secondaryText,
				codetextParameters,
				secondCodeText,
				secondSecondaryText,
				secondCodetextParameters,
				renderContext);
	}
}
