/*
 * Lays out a Code16K symbol as stacked rows framed by horizontal bars. computeSize widens the base
 * size by left and right quiet zones, counted in modules and scaled. draw records the unshifted
 * position, lets the base class draw shifted right by the left quiet zone, then paints a
 * full-width top bar, a separator under each row except the last, and a full-width bottom bar.
 * computeRowHeights produces the per-row heights those bars are laid against, and drawText reuses
 * the recorded position.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.Canvas;
import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.graphics.Graphics;
import com.aspose.barcode.internal.graphics.GraphicsContext;
import com.aspose.barcode.internal.geometry.Point2;
import com.aspose.barcode.internal.geometry.Rectangle;
import com.aspose.barcode.internal.factory.LayoutContext;
import com.aspose.barcode.internal.factory.TextMetrics;
import com.aspose.barcode.internal.rendering.TextBounds;
import com.aspose.barcode.internal.settings.BarcodeSettings;

/**
 * Code16K barcode layout.
 */
public class Code16KLayout extends BaseLayout
{
    /**
     * Quiet zone widths in modules, read once from the Code16K parameters; they are multiplied by
     * module width and scale wherever pixels are needed.
     */
    private final int quietZoneLeft;
    private final int quietZoneRight;
    /**
     * Set by draw and read by drawText; it is null until draw has run.
     */
    private Point2 lastPosition;

    /**
     * Creates a new instance of Code16K layout.
     *
     * @param barcodeParameters The barcode parameters.
     * @param codeText The code text.
     * @param secondaryText The secondary code text.
     * @param codetextParameters The code text parameters.
     * @param renderContext Fonts and context used for rendering text (font, etc...).
     */
    public Code16KLayout(
        BarcodeParameters barcodeParameters, String codeText, String secondaryText,
        CodetextParameters codetextParameters, GraphicsContext renderContext)
    {
        super(barcodeParameters, codeText, secondaryText, codetextParameters, renderContext);
        quietZoneLeft = barcodeParameters.getCode16K().getQuietZoneLeftCoef();
        quietZoneRight = barcodeParameters.getCode16K().getQuietZoneRightCoef();
    }

    @Override
    public TextMetrics computeSize(BarcodeSettings settings, AutoSizeMode autoSize)
    {
        TextMetrics result = super.computeSize(settings, autoSize);
        // For example, module 2, scale 1 and quiet zones 10 + 10 add 40.
        result.setSize(result.getSize() + Math.round(settings.getModuleWidth() * result.getScale() * (quietZoneLeft + quietZoneRight)));
        return result;
    }

    @Override
    public void draw(Graphics graphics, Point2 position, LayoutContext context)
    {
        // Recorded before the shifted base draw so that text drawing can use the unshifted origin.
        lastPosition = position;
        // Shifts right by the left quiet zone in pixels: module 2, zone 10 and scale 1.5 give 30.
        super.draw(graphics, new Point2(position.getX() + Math.round(context.getSettings().getModuleWidth() * quietZoneLeft * context.getMetrics().getScale()), position.getY()), context);
        int y = position.getY();
        // Moves below the text when the text is above, so the frame lines sit on the bars.
        if (codetextParameters.getLocation() == CodeLocation.ABOVE)
        {
            TextBounds textBounds = metrics.computeLayout(context.getMetrics().getLayoutSize(), context.getMetrics().getUnit());
            y += textBounds.getSize().getHeight();
        }

        Canvas solidBrush = graphics.createSolidBrush(context.getSettings().getBarColor());
        // Width of the bar area alone: the layout size minus both quiet zones.
        int width = context.getMetrics().getLayoutSize() - Math.round(
                context.getSettings().getModuleWidth() * context.getMetrics().getScale() * (quietZoneLeft + quietZoneRight));
        // Adding the quiet zones back makes the top bar span roughly the whole layout size; it is
        // one module thick.
        graphics.fillRectangle(solidBrush, new Rectangle(position.getX(), y, width + context.getSettings().getModuleWidth() *
                context.getMetrics().getScale() * (quietZoneLeft + quietZoneRight), context.getSettings().getModuleWidth()));
        int[] widths = context.getNode().getValues();
        // Separators go only between rows. The i + 1 bound skips the last row, whose lower edge
        // gets the bottom bar instead.
        for (int i = 0; i + 1 < widths.length; ++i)
        {
            y += widths[i];
            // Drawn in the last module of row i, since y has just been advanced past it. It starts
            // half a module inside the left quiet zone and is one module plus one unit narrower
            // than the bar area.
            graphics.fillRectangle(solidBrush, new Rectangle(
                    position.getX() + context.getSettings().getModuleWidth() * context.getMetrics().getScale() * quietZoneLeft + Math.round(context.getSettings().getModuleWidth() / 2F),
                    y - context.getSettings().getModuleWidth(),
                    width - context.getSettings().getModuleWidth() -1,
                    context.getSettings().getModuleWidth()));
        }

        // The bottom bar occupies the last module of the final row.
        y += widths[widths.length - 1];
        graphics.fillRectangle(solidBrush, new Rectangle(position.getX(), y - context.getSettings().getModuleWidth(),
                width + context.getSettings().getModuleWidth() * context.getMetrics().getScale() *
                        (quietZoneLeft + quietZoneRight), context.getSettings().getModuleWidth()));
    }

    @Override
    protected void drawText(Graphics graphics, Point2 position, LayoutContext context)
    {
        // Ignores the passed position and uses the one recorded by draw.
        super.drawText(graphics, lastPosition, context);
    }

    @Override
    protected int[] computeRowHeights(int moduleWidth, int layoutSize, AutoSizeMode autoSize)
    {
        int w = moduleWidth;
        int rows = 1;
        // Row count is one more than the number of newlines in the code text.
        for (char letter : codeText.toCharArray())
        {
            if (letter == '\n')
                rows++;
        }

        // Default height from the Code16K aspect ratio; it is replaced when autosizing.
        int h = Math.round(moduleWidth * barcodeParameters.getCode16K().getAspectRatio());
        // Shares the space left after 1 + rows framing bars of w each equally, with integer
        // division dropping any remainder.
        if (autoSize != AutoSizeMode.NONE)
            h = (layoutSize - (1 + rows) * w) / rows;

        // The first row also carries the top bar, so it gets h plus two modules; the others get h
        // plus one.
        int[] widths = new int[rows];
        widths[0] = h + w * 2;
        for (int i = 1; i < rows; ++i)
            widths[i] = h + w;

        if (autoSize == AutoSizeMode.INTERPOLATION)
        {
            int sz = 0;
            for (int i = 0; i < rows; ++i)
                sz += widths[i];

            // Only INTERPOLATION spreads the leftover pixels, one per row from row 0, wrapping
            // around. Example: layout 100, w 2, 3 rows give h 30 and rows 34, 32, 32; the 2 spare
            // pixels make them 35, 33, 32.
            for (int i = 0, d = layoutSize - sz; d > 0; --d, ++i)
                ++widths[i % rows];
        }

        return widths;
    }
}
