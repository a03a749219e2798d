/*
 * Computes module widths for a multi-line layout in which the first module and every fourth after
 * it are wide code modules and the three between them are narrow bar-width modules. It also draws
 * the text scaled to the parent metrics' size and height. The fill loop writes four entries per
 * step, so the line count must be one plus a multiple of four, such as 1, 5 or 9.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.graphics.Graphics;
import com.aspose.barcode.internal.graphics.GraphicsContext;
import com.aspose.barcode.internal.util.IntMath;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.geometry.Point2;
import com.aspose.barcode.internal.geometry.ScaledRectangle;
import com.aspose.barcode.internal.factory.LayoutContext;
import com.aspose.barcode.internal.util.MathUtil;

/*
 * Layout for multi-line DataBar barcodes.
 *
 */
class ExpandedLayout extends SupplementTextLayout {

	public ExpandedLayout(final BarcodeParameters barcodeParameters,
			final String codeText,
			final String secondaryText,
			final CodetextParameters codetextParameters,
			final GraphicsContext renderContext) {
		super(barcodeParameters, codeText, secondaryText, codetextParameters, renderContext);
	}

	@Override
	protected int[] computeRowHeights(final int moduleWidth, final int totalWidth, final AutoSizeMode autoSizeMode) {
		int barWidth = moduleWidth;
		int modCount = StringUtils.splitLines(codeText).length;
		// Without auto-sizing, the wide width is the module width times the DataBar aspect ratio,
		// rounded up.
		int codeWidth = MathUtil.toInt32(IntMath.ceil(barWidth * barcodeParameters.getDataBar().getAspectRatio()), 14);
		if (autoSizeMode != AutoSizeMode.NONE) {
			// the first module and every fourth one after it are wide
			int groupCount = 1 + (modCount - 1) / 4;
			// Eighty percent of the total width, minus the narrow modules, is shared among the
			// wide ones. With total 500, bar width 2 and nine lines, the result is (400 − 6 × 2) /
			// 3 = 129 by integer division.
			codeWidth = (MathUtil.toInt32(totalWidth * .8f, 13) - (modCount - groupCount) * barWidth) / groupCount;
		}

		int[] moduleWidths = new int[modCount];
		moduleWidths[0] = codeWidth;
		for (int i = 1; i < moduleWidths.length; i += 4) {
			moduleWidths[i] = barWidth;
			moduleWidths[i + 1] = barWidth;
			moduleWidths[i + 2] = barWidth;
			moduleWidths[i + 3] = codeWidth;
		}

		return moduleWidths;
	}

	@Override
	protected void drawText(final Graphics graphics, final Point2 pt, final LayoutContext context) {
		// text is drawn in the unit of the parent metrics
		metrics.setFont(context.getMetrics().getParent().getUnit());
		// The rectangle takes its width from the parent metrics' layout size and its height from
		// the parent node's merged value, so the text spans the whole parent rather than one row.
		metrics.render(graphics, new ScaledRectangle(
				pt.getX(),
				pt.getY(),
				context.getMetrics().getParent().getLayoutSize(),
				context.getNode().getParent().getMergedValue()));
	}
}
