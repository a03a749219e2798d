/*
 * Computes three text blocks across the layout from the context's module width and text metrics.
 * When supplement text is present, it also builds an expanded layout for that text. Both methods
 * read the texts, parameters and render context that the base class stores.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.graphics.GraphicsContext;
import com.aspose.barcode.internal.util.IntMath;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.factory.LayoutContext;
import com.aspose.barcode.internal.factory.LayoutStrategy;
import com.aspose.barcode.internal.factory.TextMetrics;
import com.aspose.barcode.internal.util.MathUtil;
import com.aspose.barcode.internal.rendering.TextBlock;

/**
 * Layout with three code text blocks and an optional expanded supplement.
 */
public class SupplementedTextLayout extends StackedLayoutBase
{
    /**
     * Creates an instance of supplemented layout
     */
    public SupplementedTextLayout(BarcodeParameters barcodeParameters, String codeText, String secondaryText,
            CodetextParameters codetextParameters, String supplementText, String supplementSecondaryText,
            CodetextParameters supplementParameters, GraphicsContext graphicsContext)
    {
        super(barcodeParameters, codeText, secondaryText, codetextParameters, supplementText, supplementSecondaryText, supplementParameters, graphicsContext);
    }

    @Override
    protected TextBlock[] createSymbols(LayoutContext context)
    {
        final int symbolWidth = context.getSettings().getModuleWidth();
        // Integer division makes this offset 0 for a module width of 1.
        final int zeroWidth = IntMath.min(1, symbolWidth / 2);
        final TextMetrics primaryContext = context.getMetrics();
        // size / symbolWidth is integer division done before scaling. For example, module width 2,
        // size 30 and scale 1 give (15 - 5) * 2 / 2.0 = 10, and the offset of 1 makes 11.
        final int firstWidth = zeroWidth + MathUtil.toInt32(IntMath.ceiling((double)(symbolWidth * ((primaryContext.getSize() / symbolWidth) - 5) / 2.0F * primaryContext.getScale())), 14);
        // Adds four scaled modules, so the same numbers give 11 + 8 = 19.
        final int secondWidth = firstWidth + MathUtil.toInt32(IntMath.ceiling((double)(4 * symbolWidth * primaryContext.getScale())), 14);
        final int lastWidth = primaryContext.getLayoutSize() - primaryContext.getPadding();
        // Starts ten scaled modules plus the offset before the padded edge. Layout size 100 and
        // padding 0 give 100 - 1 - 20 = 79.
        final int middleWidth = lastWidth - zeroWidth - MathUtil.toInt32(IntMath.ceiling((double)(10 * symbolWidth * primaryContext.getScale())), 14);
        final int firstGroupWidth = MathUtil.toInt32(IntMath.ceiling((double)(10 * symbolWidth * primaryContext.getScale())), 14);
        // With these numbers the blocks get the bounds 0 and 21, 11 and 20, and 79 and 100.
        return new TextBlock[] {
            new TextBlock(0, zeroWidth + firstGroupWidth),
            new TextBlock(firstWidth, zeroWidth + secondWidth),
            new TextBlock(middleWidth, lastWidth)
        };
    }

    @Override
    protected LayoutStrategy createSupplement()
    {
        // A null result means there is no supplement, so callers must handle null.
        if (StringUtils.isNullOrEmpty(this.supplementText))
        {
            return null;
        }

        return new ExpandedLayout(this.barcodeParameters, supplementText, this.supplementSecondaryText, this.supplementParameters, renderContext);
    }
}
