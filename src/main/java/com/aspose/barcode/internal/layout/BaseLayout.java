/*
 * Lays out and draws a linear barcode: bar rows, the text rendered by a CodetextRenderer, and an
 * optional supplement placed to the right. Sizing runs computeSize first, which picks the bar
 * width and font, and then arrange, which fixes the row heights and the total height. Both results
 * go into a LayoutContext that draw reads later. When createSupplement returns a layout, each
 * phase also calls it and attaches its metrics and node to the main ones as parents, so the
 * supplement follows the same call order. measureSized searches for the largest module width that
 * fits a target box.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.generation.FontMode;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.internal.graphics.Graphics;
import com.aspose.barcode.internal.graphics.GraphicsContext;
import com.aspose.barcode.internal.util.IntMath;
import com.aspose.barcode.internal.geometry.Dimension;
import com.aspose.barcode.internal.geometry.Point2;
import com.aspose.barcode.internal.geometry.ScaledRectangle;
import com.aspose.barcode.internal.factory.BarWidths;
import com.aspose.barcode.internal.factory.LayoutContext;
import com.aspose.barcode.internal.factory.LayoutNode;
import com.aspose.barcode.internal.factory.LayoutStrategy;
import com.aspose.barcode.internal.factory.TextMetrics;
import com.aspose.barcode.internal.util.MathUtil;
import com.aspose.barcode.internal.rendering.CodetextRenderer;
import com.aspose.barcode.internal.rendering.TextBounds;
import com.aspose.barcode.internal.settings.BarcodeSettings;

/**
 * Base layout that draws the bars, the code text and an optional supplement.
 */
public class BaseLayout implements LayoutStrategy
{
    protected final BarcodeParameters barcodeParameters;
    protected final GraphicsContext renderContext;
    protected final String codeText;
    protected String secondaryText;
    /**
     * Built from the secondary text and the code text parameters. It both measures the text block
     * (computeLayout, fitFontSize) and renders it.
     */
    protected final CodetextRenderer metrics;
    protected final CodetextParameters codetextParameters;
    /**
     * Lower bound in pixels for an automatically chosen font. It overrides even the module-based
     * height cap, so a cap of 6 still yields 8.
     */
    protected final static int MIN_FONT_SIZE = 8;

    public BaseLayout(BarcodeParameters barcodeParameters, String codeText, String secondaryText, CodetextParameters codetextParameters, GraphicsContext graphicsContext)
    {
        this.barcodeParameters = barcodeParameters;
        this.renderContext = graphicsContext;
        this.codeText = codeText;
        this.secondaryText = secondaryText;
        this.metrics = new CodetextRenderer(graphicsContext, secondaryText, codetextParameters);
        this.codetextParameters = codetextParameters;
    }

    /**
     * The base case is one bar row that fills the whole available height; subclasses split that
     * height into several rows or shrink it.
     */
    protected int[] computeRowHeights(int moduleWidth, int availableSize, AutoSizeMode autoSizeMode)
    {
        return new int[] { availableSize };
    }

    @Override
    public void draw(Graphics graphics, Point2 position, LayoutContext context)
    {
        // Bars are drawn in scaled space so interpolation stretching applies to them. The scale is
        // reset to 1 before the text so the glyphs keep their measured size.
        graphics.setScale(context.getMetrics().getScale());

        int textTopOffset = position.getY();
        final TextBounds layout = metrics.computeLayout(context.getMetrics().getLayoutSize(), context.getMetrics().getUnit());

        // With the text above, the bars start below the height of the text block.
        if (codetextParameters.getLocation() == CodeLocation.ABOVE)
        {
            textTopOffset += layout.getSize().getHeight();
        }

        // The x coordinate is divided by the scale because the graphics multiplies it back, so the
        // bars land at the unscaled position; for example, x 30 at scale 1.5 becomes 20.
        Point2 barStart = new Point2(MathUtil.toInt32(Double.valueOf(IntMath.round(position.getX() / context.getMetrics().getScale())), 14), textTopOffset);
        // Row heights come from the node that arrange produced. The returned width is kept to
        // place the supplement.
        Dimension barDimension = BarWidths.drawBars(graphics, barStart, codeText, context.getSettings(), context.getNode().getValues()).getSize();

        graphics.setScale(1.0F);

        // Text is drawn from the original position, across the full layout width and within the
        // node's combined bar and text height.
        drawText(graphics, position.copy(), context);

        final LayoutStrategy supplement = createSupplement();
        if (supplement != null)
        {
            // The supplement starts after the scaled bar width, the text's side offsets and the
            // configured gap; for example, x 0, bar width 100 at scale 1.2, offsets 3 and 3 and a
            // gap of 10 give 136.
            int supplementX = position.getX()
                    + MathUtil.toInt32(IntMath.round(barDimension.getWidth() * context.getMetrics().getScale()), 14)
                    + layout.getLeftOffset() + layout.getRightOffset()
                    + barcodeParameters.getSupplementSpace();

            final Point2 supplementPosition = new Point2(supplementX, position.getY());
            supplement.draw(graphics, supplementPosition, context);
        }
    }

    /**
     * Measures the bars at the settings' module width and picks a font for that width. The
     * supplement's metrics become the parent, and the gap is added to the padding so that
     * measureSized accounts for both parts when it fits the width.
     */
    @Override
    public TextMetrics computeSize(BarcodeSettings barcodeSettings, AutoSizeMode autoSizeMode)
    {
        TextMetrics metrics = new TextMetrics();
        int barcodeWidth = BarWidths.measureWidth(codeText, barcodeSettings);

        metrics.setUnit(createFont(barcodeSettings.getModuleWidth(), barcodeWidth));
        metrics.setSize(barcodeWidth);

        LayoutStrategy supplement = createSupplement();

        if (supplement != null)
        {
            metrics.setParent(supplement.computeSize(barcodeSettings, autoSizeMode));
            metrics.setPadding(metrics.getPadding() + barcodeParameters.getSupplementSpace());
        }

        return metrics;
    }

    @Override
    public LayoutNode arrange(BarcodeSettings barcodeSettings, AutoSizeMode autoSizeMode, TextMetrics size, int height)
    {
        LayoutNode layoutChainPart = new LayoutNode();
        TextBounds textBounds = metrics.computeLayout(size.getLayoutSize(), size.getUnit());
        // Without auto-sizing, the configured bar height is used; otherwise the bars get whatever
        // the text leaves of the target height.
        int heightHint = autoSizeMode == AutoSizeMode.NONE
                ? barcodeSettings.getBarHeight()
                : height - textBounds.getSize().getHeight();

        layoutChainPart.setValues(computeRowHeights(barcodeSettings.getModuleWidth(), heightHint, autoSizeMode));

        // The node value is the laid-out bar height plus the text height, and drawText uses it as
        // the height of its box.
        layoutChainPart.setValue(BarWidths.layoutBars(codeText, barcodeSettings, layoutChainPart.getValues())
                .getSize().getHeight()
                + textBounds.getSize().getHeight());

        LayoutStrategy supplement = createSupplement();

        if (supplement != null)
        {
            // This reads size.getParent(), so computeSize must already have run with the same
            // settings to create the supplement's metrics.
            layoutChainPart.setParent(supplement.arrange(barcodeSettings, autoSizeMode, size.getParent(), height));
        }

        return layoutChainPart;
    }

    @Override
    public LayoutContext measure(BarcodeSettings barcodeSettings)
    {
        // Natural size with no target box, so arrange gets a height of 0, which NONE mode does not
        // read.
        LayoutContext layoutContext = new LayoutContext(barcodeSettings, AutoSizeMode.NONE);
        layoutContext.setMetrics(computeSize(barcodeSettings, AutoSizeMode.NONE));
        layoutContext.setNode(arrange(barcodeSettings, AutoSizeMode.NONE, layoutContext.getMetrics(), 0));
        return layoutContext;
    }

    @Override
    public LayoutContext measureSized(BarcodeSettings settings, int width, int height, AutoSizeMode autoSizeMode)
    {
        if (width > 0 && height > 0)
        {
            // Probe pass: a copy built with 10 in the module width slot, whose module width then
            // divides the total size to give the number of modules.
            final BarcodeSettings probeSettings = new BarcodeSettings(settings, 10);
            TextMetrics initialMetrics = computeSize(probeSettings, autoSizeMode);

            // Modules times module width must fit into the width left after padding; for example,
            // width 500, padding 20 and size 950 at probe width 10 give 95 modules, and floor(480
            // / 95) = 5.
            int moduleWidth = (int)Math.floor((width - initialMetrics.getTotalPadding())
                    / ((float)initialMetrics.getTotalSize() / probeSettings.getModuleWidth()));

            if (moduleWidth <= 0)
            {
                throw new BarCodeException("Can't render barcode: not enough space");
            }

            final BarcodeSettings fittedSettings = new BarcodeSettings(settings, moduleWidth);
            LayoutContext layoutContext = new LayoutContext(fittedSettings, autoSizeMode);
            layoutContext.setMetrics(computeSize(fittedSettings, autoSizeMode));
            layoutContext.setNode(arrange(fittedSettings, autoSizeMode, layoutContext.getMetrics(), height));

            // Shrinks the module width until the height fits. Each step is at least 1, so the loop
            // either fits or throws; for example, width 10, height 100 and merged 400 give
            // 2*10*100/400 = 5 and a step of 5, while width 5 with merged 150 gives a step of 1.
            while (layoutContext.getNode().getMergedValue() > height)
            {
                moduleWidth -= java.lang.Math.max(1, moduleWidth
                        - 2 * moduleWidth * height / layoutContext.getNode().getMergedValue());

                if (moduleWidth <= 0)
                {
                    throw new BarCodeException("Can't render barcode: not enough space");
                }

                final BarcodeSettings smallerSettings = new BarcodeSettings(settings, moduleWidth);
                layoutContext = new LayoutContext(smallerSettings, autoSizeMode);
                layoutContext.setMetrics(computeSize(smallerSettings, autoSizeMode));
                layoutContext.setNode(arrange(smallerSettings, autoSizeMode, layoutContext.getMetrics(), height));
            }

            if (autoSizeMode == AutoSizeMode.INTERPOLATION)
            {
                // Interpolation stretches to the exact width: the scale maps the total size onto
                // the space left after padding. The supplement's metrics get the same scale so
                // both parts line up.
                layoutContext.getMetrics().setScale((float)(width - layoutContext.getMetrics().getTotalPadding())
                        / (float)layoutContext.getMetrics().getTotalSize());

                if (layoutContext.getMetrics().getParent() != null)
                {
                    layoutContext.getMetrics().getParent().setScale(layoutContext.getMetrics().getScale());
                }
            }

            if (autoSizeMode == AutoSizeMode.NEAREST)
            {
                // Nearest keeps the integer module width and centers the result in the leftover
                // space on both axes.
                layoutContext.setOffsetY((height - layoutContext.getNode().getMergedValue()) / 2);
                layoutContext.setOffsetX((width - layoutContext.getMetrics().getTotalLayoutSize()) / 2);
            }

            return layoutContext;
        }
        else
        {
            // A width or height of zero or less cannot be fitted.
            throw new BarCodeException("Can't render barcode: not enough space");
        }
    }

    protected FontUnit createFont(int moduleWidth, int maxWidth)
    {
        // Manual mode keeps the configured font. Otherwise the cap is module width times the auto
        // ratio, the renderer's best fit for the bar width is clamped to that cap, and the result
        // is raised to MIN_FONT_SIZE; for example, module 2 and ratio 3 give a cap of 6, and a fit
        // of 5 becomes 8.
        final FontUnit unit = new FontUnit(barcodeParameters.getCodeTextParameters().getFont());
        if (barcodeParameters.getCodeTextParameters().getFontMode() == FontMode.MANUAL)
        {
            return unit;
        }

        final int maxHeight = moduleWidth * barcodeParameters.getCodeTextParameters().getFontSizeXDimAutoRatio();
        final int appropriateFontSize = metrics.fitFontSize(maxWidth, maxHeight);
        final int applicableFontSize = IntMath.max(MIN_FONT_SIZE, IntMath.min(maxHeight, appropriateFontSize));

        unit.getSize().setPixels(applicableFontSize);

        return unit;
    }

    protected void drawText(Graphics graphics, Point2 position, LayoutContext context)
    {
        // The font chosen by computeSize is stored on the metrics, so it is pushed into the
        // renderer before rendering.
        metrics.setFont(context.getMetrics().getUnit());
        metrics.render(graphics, new ScaledRectangle(position.getX(), position.getY(), context.getMetrics().getLayoutSize(), context.getNode().getValue()));
    }

    protected LayoutStrategy createSupplement()
    {
        // There is no supplement by default. An override that returns a layout makes computeSize,
        // arrange and draw chain it in.
        return null;
    }
}
