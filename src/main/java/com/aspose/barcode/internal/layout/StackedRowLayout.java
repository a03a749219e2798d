/*
 * Draws stacked row barcodes with horizontal bars framing and separating the rows. draw first lets
 * the base class draw, then paints a top bar, a separator at the bottom of each row except the
 * last, and a bottom bar. All are one module thick and placed below any text drawn above. The
 * outer bars span the bar area without padding, while separators are inset on both sides by
 * rowHeight scaled modules. computeRowHeights gives every row room for the bar beneath it, and the
 * first row room for the top bar as well.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.Canvas;
import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.graphics.Graphics;
import com.aspose.barcode.internal.graphics.GraphicsContext;
import com.aspose.barcode.internal.util.IntMath;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.geometry.Point2;
import com.aspose.barcode.internal.geometry.Rectangle;
import com.aspose.barcode.internal.factory.LayoutContext;
import com.aspose.barcode.internal.util.MathUtil;
import com.aspose.barcode.internal.rendering.TextBounds;

/**
 * Stacked row barcode layout.
 */
public class StackedRowLayout extends BaseLayout
{
    /**
     * Inset of each separator from both ends, in modules: 12 with module 2 at scale 1 gives 24
     * pixels per side.
     */
    private int rowHeight = 12;

    /**
     * Creates a new instance of stacked row layout.
     * @param barcodeParameters The barcode parameters.
     * @param codeText The code text.
     * @param secondaryText The secondary code text.
     * @param codetextParameters The code text parameters.
     * @param renderContext Fonts and context used for rendering text (font, etc...).
     */
    public StackedRowLayout(BarcodeParameters barcodeParameters, String codeText, String secondaryText,
        CodetextParameters codetextParameters, GraphicsContext renderContext)
    {
        super(barcodeParameters, codeText, secondaryText, codetextParameters, renderContext);
    }
    
    @Override
    public void draw(Graphics graphics, Point2 position, LayoutContext context)
    {
        // Painted before the frame, so the framing bars land on top of the base drawing.
        super.draw(graphics, position.copy(), context);
        int y = position.getY();
        TextBounds textBounds = metrics.computeLayout(context.getMetrics().getLayoutSize(), context.getMetrics().getUnit());
        if (codetextParameters.getLocation() == CodeLocation.ABOVE)
            y += textBounds.getSize().getHeight();

        Canvas solidBrush = graphics.createSolidBrush(context.getSettings().getBarColor());
        try
        {
            // Width of the bar area: the layout size without the text and supplement padding.
            int w = context.getMetrics().getLayoutSize() - context.getMetrics().getPadding();
            // Starts one unit right of position.x and is one unit narrower, so it ends at
            // position.x + w.
            graphics.fillRectangle(solidBrush, new Rectangle(
                1 + position.getX(),
                y,
                w - 1,
                context.getSettings().getModuleWidth()));

            // Rounded up so fractional scales never shorten the inset: module 2 at scale 1.3 gives
            // 31.2, so 32.
            int rowWidth = MathUtil.toInt32(IntMath.ceiling(
                    context.getSettings().getModuleWidth() * this.rowHeight * context.getMetrics().getScale()), 14);

            // Each separator sits in the last module of its row, since y has just been advanced
            // past the row.
            for (int i = 0; i + 1 < context.getNode().getValues().length; ++i)
            {
                y += (context.getNode().getValues())[i];
                graphics.fillRectangle(solidBrush, new Rectangle(
                    position.getX() + rowWidth,
                    y - context.getSettings().getModuleWidth(),
                    w - (rowWidth * 2),
                    context.getSettings().getModuleWidth()));
            }

            // The bottom bar fills the last module of the final row.
            y += (context.getNode().getValues())[(context.getNode().getValues()).length - 1];
            graphics.fillRectangle(solidBrush, new Rectangle(
                1 + position.getX(),
                y - context.getSettings().getModuleWidth(),
                w - 1,
                context.getSettings().getModuleWidth()));
        } finally {
            if (solidBrush != null) solidBrush.dispose();
        }
    }

    @Override
    protected int[] computeRowHeights(int moduleWidth, int layoutSize, AutoSizeMode autoSize)
    {
        int w = moduleWidth;
        int h = MathUtil.toInt32(IntMath.round(moduleWidth * barcodeParameters.getCodablock().getAspectRatio()), 14);
        // Rows are counted as one more than the newlines in the code text.
        int rows = 1;
        for(char ch : StringUtils.toCharArray(codeText))
            if(ch == '\n')
                rows++;
        // With autosizing, the Codablock aspect ratio is replaced by the height left after 1 +
        // rows framing bars, split equally using integer division.
        if (autoSize != AutoSizeMode.NONE)
            h = (layoutSize - (1 + rows) * w) / rows;

        int[] widths = new int[rows];
        // The first row also holds the top bar, so it gets two modules over h.
        widths[0] = h + w * 2;
        for (int i = 1; i < rows; ++i)
            widths[i] = h + w;

        if (autoSize == AutoSizeMode.INTERPOLATION)
        {
            int sz = 0;
            for (int i = 0; i < rows; ++i)
                sz += widths[i];

            // INTERPOLATION hands the leftover pixels out one per row from the top, so the heights
            // sum exactly to layoutSize.
            for (int i = 0, d = layoutSize - sz; d > 0; --d, ++i)
                ++widths[i % rows];
        }

        return widths;
    }
}
