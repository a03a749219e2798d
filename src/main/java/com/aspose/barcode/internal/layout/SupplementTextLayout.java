/*
 * Draws the supplement that SupplementedLayout attaches to a main layout. It receives the main
 * layout's LayoutContext, so it reads its own metrics and node from the parent slots that the main
 * computeSize and arrange filled. It also reuses the main settings when drawing its bars.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.graphics.Graphics;
import com.aspose.barcode.internal.graphics.GraphicsContext;
import com.aspose.barcode.internal.util.IntMath;
import com.aspose.barcode.internal.geometry.Point2;
import com.aspose.barcode.internal.geometry.ScaledRectangle;
import com.aspose.barcode.internal.factory.BarWidths;
import com.aspose.barcode.internal.factory.LayoutContext;
import com.aspose.barcode.internal.util.MathUtil;
import com.aspose.barcode.internal.rendering.TextBounds;

class SupplementTextLayout extends BaseLayout
{
    public SupplementTextLayout(BarcodeParameters barcodeParameters, String codeText, String secondaryText, CodetextParameters codetextParameters, GraphicsContext graphicsContext)
    {
        super(barcodeParameters, codeText, secondaryText, codetextParameters, graphicsContext);
    }

    @Override
    public void draw(Graphics graphics, Point2 position, LayoutContext context)
    {
        // Same steps as the base draw, but using the scale, layout size and font from the parent
        // metrics.
        graphics.setScale(context.getMetrics().getParent().getScale());

        int textTopOffset = position.getY();
        final TextBounds layout = metrics.computeLayout(context.getMetrics().getParent().getLayoutSize(), context.getMetrics().getParent().getUnit());

        if (codetextParameters.getLocation() == CodeLocation.ABOVE)
        {
            textTopOffset += layout.getSize().getHeight();
        }

        Point2 barStart = new Point2(MathUtil.toInt32(Double.valueOf(IntMath.round(position.getX() / context.getMetrics().getParent().getScale())), 14), textTopOffset);
        // The size result is discarded because no further supplement is placed after this one.
        BarWidths.drawBars(graphics, barStart, codeText, context.getSettings(), context.getNode().getParent().getValues()).getSize();

        graphics.setScale(1.0F);

        drawText(graphics, position.copy(), context);
    }

    @Override
    protected int[] computeRowHeights(int moduleWidth, int availableSize, AutoSizeMode autoSizeMode)
    {
        // The bars get 80% of the height hint, truncated; for example, 50 becomes 40.
        return new int[] { MathUtil.toInt32(availableSize * 0.8f, 13) };
    }

    @Override
    protected void drawText(Graphics graphics, Point2 position, LayoutContext context)
    {
        metrics.setFont(context.getMetrics().getParent().getUnit());
        // The text box height is the parent node's merged value rather than its plain value.
        metrics.render(graphics, new ScaledRectangle(position.getX(), position.getY(), context.getMetrics().getParent().getLayoutSize(), context.getNode().getParent().getMergedValue()));
    }
}
