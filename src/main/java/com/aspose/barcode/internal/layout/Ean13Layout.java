/*
 * Places the codetext in three text blocks, each bound pair derived from the module width and the
 * context's text metrics. One block starts at 0, one starts past the middle, and one ends at the
 * layout size minus padding.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.graphics.GraphicsContext;
import com.aspose.barcode.internal.util.IntMath;
import com.aspose.barcode.internal.factory.LayoutContext;
import com.aspose.barcode.internal.factory.TextMetrics;
import com.aspose.barcode.internal.util.MathUtil;
import com.aspose.barcode.internal.rendering.TextBlock;

/*
 * Stacked layout that places the codetext in three blocks.
 *
 */
public class Ean13Layout extends StackedLayoutBase {

	public Ean13Layout(final BarcodeParameters barcodeParameters,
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

	@Override
	protected TextBlock[] createSymbols(final LayoutContext context) {
		int size = context.getSettings().getModuleWidth();
		// offset depends on module multwidth
		int offset = IntMath.max(1, size / 2);
		// start of the middle block
		TextMetrics textMetrics = context.getMetrics();
		// Example: module width 2, text size 190 and scale 1 give offset max(1, 1) = 1 and end = 1
		// + 2 * (95 - 5) / 2 = 91.
		int end = offset + MathUtil.toInt32(IntMath.ceiling((double) ((size * ((textMetrics.getSize() / size) - 5) / 2.0f) * textMetrics.getScale())), 14);
		// offset from the end
		int reverseEnd = textMetrics.getLayoutSize() - textMetrics.getPadding();
		// Same example with layout size 200 and padding 10: the blocks span (0, 7), (91, 99) and
		// (183, 190). The first block is three scaled modules past the offset and the middle one
		// four. The last block starts at the offset plus reverseEnd minus four scaled modules,
		// floored rather than rounded up.
		return new TextBlock[] {
				new TextBlock(
						0,
						offset + MathUtil.toInt32(IntMath.ceiling((double) ((size * 3) * textMetrics.getScale())), 14)),
				new TextBlock(
						end,
						end + MathUtil.toInt32(IntMath.ceiling((double) ((size * 4) * textMetrics.getScale())), 14)),
				new TextBlock(
						offset + reverseEnd - MathUtil.toInt32(IntMath.floor((size * 4) * textMetrics.getScale()), 14),
						reverseEnd) };
	}
}
