/*
 * Computes the per-module widths for a layout with one module for each non-empty codetext line, or
 * for each ';'-separated part when the codetext has only one line. Each module gets the module
 * width scaled by the aspect ratio. Under interpolation, each module instead gets an equal share
 * of the total width, and the remainder is added one pixel at a time.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.graphics.GraphicsContext;
import com.aspose.barcode.internal.util.IntMath;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.util.MathUtil;

/*
 * Layout with one module per codetext line or ';'-separated part.
 *
 */
public class CompositeLayout extends BaseLayout {

	public CompositeLayout(final BarcodeParameters barcodeParameters,
			final String codeText,
			final String secondaryText,
			final CodetextParameters codetextParameters,
			final GraphicsContext renderContext) {
		super(barcodeParameters, codeText, secondaryText, codetextParameters, renderContext);
	}

	@Override
	protected int[] computeRowHeights(final int moduleWidth, final int totalWidth, final AutoSizeMode autoSizeMode) {
		// Default width is the module width times the aspect ratio, rounded up. For example, 3 ×
		// 1.5 = 4.5 becomes 5.
		int barWidth = MathUtil.toInt32(IntMath.ceil(moduleWidth * barcodeParameters.getAspectRatio()), 14);
		// prepare data string
		final String[] codes = StringUtils.splitLines(codeText);
		// A single line is split on ';', so "A;B;C" gives three parts, while "A\nB;C" gives two
		// lines and the ';' is kept inside the second line.
		final String[] texts = (codes.length == 1) ? StringUtils.split(codeText, ';') : codes;
		int modCount = texts.length;
		// Empty parts get no module, so "A;;B" gives three parts but a count of two.
		for (int i = 0; i < texts.length; i++) {
			if (StringUtils.isEmpty(texts[i])) {
				modCount--;
			}
		}

		if (autoSizeMode == AutoSizeMode.INTERPOLATION) {
			// Each module gets the floored share of the total width. For example, 103 / 4 gives
			// 25.
			barWidth = MathUtil.toInt32(IntMath.floor((float) totalWidth / (float) modCount), 14);
		}

		int[] moduleWidths = new int[modCount];
		for (int i = 0; i < moduleWidths.length; i++) {
			moduleWidths[i] = barWidth;
		}

		if (autoSizeMode == AutoSizeMode.INTERPOLATION) {
			int itemWidth = 0;
			for (int i = 0; i < moduleWidths.length; i++) {
				itemWidth += moduleWidths[i];
			}

			// The remainder goes one pixel per module from the first onward, so the widths sum to
			// the total width. With 103 and four modules, the leftover is 3 and the widths become
			// 26, 26, 26, 25.
			for (int i = 0, leftover = totalWidth - itemWidth; leftover > 0; leftover--, i++) {
				moduleWidths[i % modCount]++;
			}
		}

		return moduleWidths;
	}
}
