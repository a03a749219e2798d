/*
 * Lays out stacked barcodes built by BarWidths, with an optional supplement drawn to the right.
 * computeSize measures the bar width from the code text, picks a font for it, and records the text
 * offsets and supplement gap as padding. draw renders the bars at the metrics' scale using the
 * per-row heights from the layout node. It then resets the scale to 1 for the text and supplement,
 * so those are positioned in pixels. Subclasses supply the text segments through createSymbols.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.graphics.Graphics;
import com.aspose.barcode.internal.graphics.GraphicsContext;
import com.aspose.barcode.internal.util.IntMath;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.geometry.Dimension;
import com.aspose.barcode.internal.geometry.Point2;
import com.aspose.barcode.internal.geometry.ScaledRectangle;
import com.aspose.barcode.internal.factory.BarWidths;
import com.aspose.barcode.internal.factory.LayoutContext;
import com.aspose.barcode.internal.factory.LayoutStrategy;
import com.aspose.barcode.internal.factory.TextMetrics;
import com.aspose.barcode.internal.util.MathUtil;
import com.aspose.barcode.internal.rendering.TextBlock;
import com.aspose.barcode.internal.rendering.TextBounds;
import com.aspose.barcode.internal.settings.BarcodeSettings;

/**
 * Stacked barcode layout base class.
 */
abstract class StackedLayoutBase extends SupplementedLayout
{
    /**
     * Initialization constructor.
     *
     * @param barcodeParameters The barcode parameters.
     * @param codeText The code text.
     * @param secondaryText The secondary code text.
     * @param codetextParameters The code text parameters.
     * @param supplementText The supplement text.
     * @param supplementSecondaryText The secondary supplement text.
     * @param supplementParameters The supplement parameters.
     * @param renderContext Fonts and context used for rendering text (font, etc...).
     */
    public StackedLayoutBase(
        BarcodeParameters barcodeParameters, String codeText, String secondaryText,
        CodetextParameters codetextParameters, String supplementText, String supplementSecondaryText,
        CodetextParameters supplementParameters, GraphicsContext renderContext)
    {
        super(barcodeParameters, codeText, secondaryText, codetextParameters, supplementText,
            supplementSecondaryText, supplementParameters, renderContext);
        // Sets text spacing to zero pixels on the code text parameters this layout holds.
        this.codetextParameters.getSpace().setPixels(0);
    }

    @Override
    public void draw(Graphics graphics, Point2 position, LayoutContext context)
    {
        // Bars are drawn in scaled units, so the origin passed to drawBars must be in unscaled
        // coordinates.
        graphics.setScale(context.getMetrics().getScale());
        int y = position.getY();
        // Computed here both to shift the bars below text placed above and to reuse the left
        // offset.
        TextBounds textBounds = metrics.computeLayout(context.getMetrics().getLayoutSize(), context.getMetrics().getUnit());
        if(codetextParameters.getLocation() == CodeLocation.ABOVE)
            y += textBounds.getSize().getHeight();

        int[] values = context.getNode().getValues();
        // Example: x 30 with left offset 5 at scale 2 gives 17.5, floored to 17; y is passed as
        // is.
        Dimension layoutSize = BarWidths.drawBars(graphics,
                new Point2(
                        MathUtil.toInt32((Number) IntMath.floor((double) ((position.getX() + textBounds.getLeftOffset())
                                / context.getMetrics().getScale())), 14),
                        y),
                codeText,
                context.getSettings(),
                values).copy();

        // Returns to unit scale before the text and supplement, which use pixel positions.
        graphics.setScale(1.0F);
        drawText(graphics, position.copy(), context);
        if (!StringUtils.isNullOrEmpty(supplementText))
        {
            // The supplement starts after the bars, whose width is converted back to pixels by the
            // scale, plus both text offsets and the supplement gap; its y is the unshifted
            // position.y.
            int x = position.getX()
                    + MathUtil.toInt32(IntMath.round(layoutSize.getWidth() * context.getMetrics().getScale()), 14)
                    + textBounds.getLeftOffset()
                    + textBounds.getRightOffset()
                    + barcodeParameters.getSupplementSpace();

            createSupplement().draw(graphics, new Point2(x, position.getY()), context);
        }
    }

    @Override
    protected void drawText(Graphics graphics, Point2 position, LayoutContext context)
    {
        // The text rectangle starts at the left text offset, spans the full layout width and takes
        // the node's value as its height.
        TextBounds textBounds = metrics.computeLayout(
                context.getMetrics().getLayoutSize(), context.getMetrics().getUnit());
        metrics.setFont(context.getMetrics().getUnit());
        TextBlock[] textLine = createSymbols(context);
        metrics.renderSegments(graphics, new ScaledRectangle(
            position.getX() + textBounds.getLeftOffset(),
            position.getY(),
            context.getMetrics().getLayoutSize(),
            context.getNode().getValue()), textLine);
    }

    @Override
    public TextMetrics computeSize(BarcodeSettings settings, AutoSizeMode autoSize)
    {
        TextMetrics textMetrics = new TextMetrics();
        // The width in modules is measured unscaled, so the metrics' size is the raw bar width.
        int barcodeSize = BarWidths.measureWidth(this.codeText, settings);
        textMetrics.setUnit(createFont(settings.getModuleWidth(), barcodeSize));
        TextBounds textBounds = metrics.computeLayout(barcodeSize, textMetrics.getUnit());
        textMetrics.setSize(barcodeSize);
        // Padding first covers both text offsets; a supplement adds the configured gap on top.
        textMetrics.setPadding(textBounds.getLeftOffset() + textBounds.getRightOffset());
        LayoutStrategy supLayout = createSupplement();
        // createSupplement can return null, in which case no parent metrics are attached.
        if (supLayout != null)
        {
            textMetrics.setParent(supLayout.computeSize(settings, autoSize));
            textMetrics.setPadding(textMetrics.getPadding() + barcodeParameters.getSupplementSpace());
        }

        return textMetrics;
    }

    /**
     * Creates multi-segment text.
     *
     * @param context The context.
     * @return Array of text blocks.
     */
    protected abstract TextBlock[] createSymbols(LayoutContext context);
}
