/*
 * Builds two text blocks from the module width and the text metrics, with nothing placed in the
 * middle. The leading block runs three scaled modules past an offset. The trailing block starts
 * five scaled modules and the offset before the layout size minus padding.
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

/**
 * Layout with two code text blocks, one at the start and one at the end of the barcode.
 */
public class UpceLayout extends StackedLayoutBase
{
    /**
     * Creates an instance of layout
     */
    public UpceLayout(BarcodeParameters barcodeParameters, String codeText, String secondaryText,
            CodetextParameters codetextParameters, String supplementText, String supplementSecondaryText,
            CodetextParameters supplementParameters, GraphicsContext graphicsContext)
    {
        super(barcodeParameters, codeText, secondaryText, codetextParameters, supplementText, supplementSecondaryText, supplementParameters, graphicsContext);
    }

    @Override
    protected TextBlock[] createSymbols(LayoutContext context)
    {
        final int symbolWidth = context.getSettings().getModuleWidth();
        // This is at least 1, so a module width of 1 still yields an offset of 1.
        final int zeroWidth = IntMath.max(1, symbolWidth / 2);
        final TextMetrics primaryMetrics = context.getMetrics();
        final int lastWidth = primaryMetrics.getLayoutSize() - primaryMetrics.getPadding();
        // Example: module width 2, scale 1, layout size 200 and padding 10 give lastWidth 190, and
        // this start is 190 - 1 - 10 = 179.
        final int middleWidth = lastWidth - zeroWidth - MathUtil.toInt32(IntMath.ceiling((double)(5 * symbolWidth * primaryMetrics.getScale())), 14);
        final int firstGroupWidth = MathUtil.toInt32(IntMath.ceiling((double)(3 * symbolWidth * primaryMetrics.getScale())), 14);
        // In that example the blocks are (0, 7) and (179, 190). The text size from the metrics is
        // not used here, unlike the three-block layouts.
        return new TextBlock[] { new TextBlock(0, zeroWidth + firstGroupWidth), new TextBlock(middleWidth, lastWidth) };
    }
}
