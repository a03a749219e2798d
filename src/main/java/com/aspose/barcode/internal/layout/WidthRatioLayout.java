/*
 * Returns three module widths in the order wide, narrow, guard, in the ratio 5 : 1 : 7 of the
 * module width. Under auto-sizing, the unit becomes the total width divided by 13, floored, and
 * any shortfall goes to the narrow module so that the three fill the total exactly.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.graphics.GraphicsContext;
import com.aspose.barcode.internal.util.IntMath;
import com.aspose.barcode.internal.util.MathUtil;

/*
 * Layout with module widths in fixed wide, narrow and guard ratios.
 *
 */
public class WidthRatioLayout extends BaseLayout {

	/*
	 * Wide bar ratio.
	 */
	private float wideWidth = 5;
	/*
	 * Narrow bar ratio.
	 */
	private float narrowWidth = 1;
	/*
	 * Guard bar ratio.
	 */
	private float guardWidth = 7;

	public WidthRatioLayout(final BarcodeParameters barcodeParameters,
			final String codeText,
			final String secondaryText,
			final CodetextParameters codetextParameters,
			final GraphicsContext renderContext) {
		super(barcodeParameters, codeText, secondaryText, codetextParameters, renderContext);
	}

	@Override
	protected int[] computeRowHeights(final int moduleWidth, final int totalWidth, final AutoSizeMode autoSizeMode) {
		int barWidth = moduleWidth;
		// A module width of 2 gives 10, 2 and 14.
		int wideMultwidth = MathUtil.toInt32(IntMath.ceil(barWidth * wideWidth), 14);
		int middleMultwidth = MathUtil.toInt32(IntMath.ceil(barWidth * narrowWidth), 14);
		int guideMultwidth = MathUtil.toInt32(IntMath.ceil(barWidth * guardWidth), 14);

		if (autoSizeMode != AutoSizeMode.NONE) {
			// A total of 100 gives a unit of floor(100 / 13) = 7, so 35, 7 and 49, which sum to
			// 91.
			barWidth = MathUtil.toInt32(IntMath.floor(totalWidth / (wideWidth + guardWidth + narrowWidth)), 14);
			wideMultwidth = MathUtil.toInt32(IntMath.ceil(barWidth * wideWidth), 14);
			middleMultwidth = MathUtil.toInt32(IntMath.ceil(barWidth * narrowWidth), 14);
			guideMultwidth = MathUtil.toInt32(IntMath.ceil(barWidth * guardWidth), 14);
			// snap to bounds
			if (wideMultwidth + guideMultwidth + middleMultwidth < totalWidth) {
				middleMultwidth += totalWidth - (wideMultwidth + guideMultwidth + middleMultwidth);
			}
		}

		return new int[] { wideMultwidth, middleMultwidth, guideMultwidth };
	}
}
