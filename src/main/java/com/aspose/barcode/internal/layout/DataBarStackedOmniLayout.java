/*
 * Derives five horizontal widths for a DataBar stacked omnidirectional layout: two equal outer
 * widths around three single-module columns. With autosizing off, the outer width comes from the
 * aspect ratio. Otherwise it fills the total width, with a 33-module floor under NEAREST and
 * leftover pixels spread under INTERPOLATION.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.graphics.GraphicsContext;
import com.aspose.barcode.internal.util.IntMath;
import com.aspose.barcode.internal.util.MathUtil;

/*
 * Layout for DataBar barcodes.
 *
 */
public class DataBarStackedOmniLayout extends BaseLayout {

	public DataBarStackedOmniLayout(final BarcodeParameters barcodeParameters,
			final String codeText,
			final String secondaryText,
			final CodetextParameters codetextParameters,
			final GraphicsContext renderContext) {
		super(barcodeParameters, codeText, secondaryText, codetextParameters, renderContext);
	}

	@Override
	protected int[] computeRowHeights(final int moduleWidth, final int totalWidth, final AutoSizeMode autoSizeMode) {
		int barWidth = moduleWidth;
		// This starting outer width is kept only when autoSizeMode is NONE.
		int guideMultwidth = MathUtil.toInt32(IntMath.ceil(moduleWidth * barcodeParameters.getDataBar().getAspectRatio()), 14);
		if (autoSizeMode != AutoSizeMode.NONE) {
			// Example: totalWidth 201 and module 2 give (201 - 6) / 2 = 97, because integer
			// division drops the odd pixel.
			int attrWidth = (totalWidth - (barWidth * 3)) / 2;
			guideMultwidth = attrWidth < (barWidth * 33) && autoSizeMode == AutoSizeMode.NEAREST ? barWidth * 33 : attrWidth;
		}

		int middleMultwidth = guideMultwidth;
		// The method name says heights, but what it returns is these five widths.
		int[] moduleWidths = { middleMultwidth, barWidth, barWidth, barWidth, middleMultwidth };
		if (autoSizeMode == AutoSizeMode.INTERPOLATION) {
			int itemWidth = 0;
			for (int i = 0; i < moduleWidths.length; i++) {
				itemWidth += moduleWidths[i];
			}

			// In the example the widths sum to 200, so one pixel is left over and index 0 becomes
			// 98. Extra pixels go round-robin from index 0. A zero or negative leftover changes
			// nothing.
			for (int i = 0, leftover = totalWidth - itemWidth; leftover > 0; leftover--, i++) {
				moduleWidths[i % moduleWidths.length]++;
			}
		}

		return moduleWidths;
	}
}
