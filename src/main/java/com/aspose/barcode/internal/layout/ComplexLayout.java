/*
 * Draws a multi-row barcode through the base layout and, when the complex-barcode pattern flag is
 * set, stamps a square mark at the center of the drawn area. The code text is split into rows at
 * line breaks or, if there are none, at semicolons. Each non-empty part gets one bar row, whose
 * height comes from the module width and aspect ratio, or from an even share of the available
 * height when interpolating.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.Canvas;
import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.graphics.Graphics;
import com.aspose.barcode.internal.graphics.GraphicsContext;
import com.aspose.barcode.internal.util.IntMath;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.geometry.Point2;
import com.aspose.barcode.internal.geometry.Rectangle;
import com.aspose.barcode.internal.factory.LayoutContext;
import com.aspose.barcode.internal.util.MathUtil;

public class ComplexLayout extends BaseLayout
{
    public ComplexLayout(BarcodeParameters barcodeParameters, String codeText, String secondaryText, CodetextParameters codetextParameters,
            GraphicsContext graphicsContext)
    {
        super(barcodeParameters, codeText, secondaryText, codetextParameters, graphicsContext);
    }

    @Override
    public void draw(Graphics graphics, Point2 position, LayoutContext context)
    {
        // The position is copied so the base draw and the pattern both start from the same point.
        super.draw(graphics, position.copy(), context);

        if (barcodeParameters.getComplexBarcode().isPatternEnabled())
        {
            drawFinderPattern(graphics, position.copy(), context);
        }
    }

    private void drawFinderPattern(Graphics graphics, Point2 position, LayoutContext context)
    {
        // The mark is 0.152 of the node height, centered on the layout width and the node height,
        // and divided into 11 units; for example, a height of 500 gives a square of about 76
        // pixels with units of about 6.9.
        int w = context.getMetrics().getLayoutSize();
        int h = context.getNode().getValue();
        float boundsSize = context.getNode().getValue()*0.152f;
        Point2 boundsPosition = new Point2(
                position.getX() + MathUtil.toInt32(Double.valueOf(IntMath.round((float)w / 2)), 14) - MathUtil.toInt32(Double.valueOf(IntMath.round(boundsSize / 2)), 14),
                position.getY() + MathUtil.toInt32(Double.valueOf(IntMath.round((float)h / 2)), 14) - MathUtil.toInt32(Double.valueOf(IntMath.round(boundsSize / 2)), 14));
        
        float unitSize = boundsSize/11;
        float offsetSize = 4*unitSize/3;
        float curveSize = 2*unitSize;
        Canvas barBrush = graphics.createSolidBrush(context.getSettings().getBarColor());
        try
        {
            Canvas backBrush = graphics.createSolidBrush(context.getSettings().getBackColor());
            try
            {
                // Layers are painted in order: a background square, a bar-colored square inset by
                // one unit, then two background strips of 2 by 6 units that cross near the middle
                // and cut a plus-shaped gap.
                graphics.fillRectangle(backBrush,
                        new Rectangle(
                                boundsPosition.getX(),
                                boundsPosition.getY(),
                                boundsSize, 
                                boundsSize));

                graphics.fillRectangle(barBrush,
                        new Rectangle(
                                boundsPosition.getX() + unitSize,
                                boundsPosition.getY() + unitSize,
                                boundsSize - unitSize*2,
                                boundsSize - unitSize*2));

                graphics.fillRectangle(backBrush,
                        new Rectangle(
                                boundsPosition.getX() + unitSize * 13/3,
                                boundsPosition.getY() + unitSize * 7/3,
                                curveSize,
                                unitSize*6));

                graphics.fillRectangle(backBrush,
                        new Rectangle(
                                boundsPosition.getX() + unitSize * 7/3,
                                boundsPosition.getY() + unitSize * 13/3,
                                unitSize*6,
                                curveSize));
            }
            finally
            {
                // Brushes are disposed in reverse order of creation, even when a fill throws.
                if (backBrush != null)
                {
                    backBrush.dispose();
                }
            }
        }
        finally
        {
            if (barBrush != null)
            {
                barBrush.dispose();
            }
        }
    }

    @Override
    protected int[] computeRowHeights(int moduleWidth, int availableSize, AutoSizeMode autoSizeMode)
    {
        // The default row height is the module width times the aspect ratio, rounded.
        int defaultModuleWidth = MathUtil.toInt32(IntMath.round(moduleWidth * barcodeParameters.getAspectRatio()), 14);
        String[] barcodes = StringUtils.splitLines(codeText);

        // Text without line breaks falls back to semicolons as row separators.
        if (barcodes.length == 1)
        {
            barcodes = StringUtils.split(codeText, ';');
        }

        int barcodesCount = barcodes.length;

        // Empty parts, such as those left by a trailing separator, get no row.
        for (int i = 0; i < barcodes.length; i++)
        {
            if (StringUtils.isNullOrEmpty(barcodes[i]))
            {
                barcodesCount--;
            }
        }

        if (autoSizeMode == AutoSizeMode.INTERPOLATION)
        {
            defaultModuleWidth = MathUtil.toInt32(IntMath.floor(((float)availableSize) / barcodesCount), 14);
        }

        // Outside interpolation, availableSize is ignored, so the total of the rows may differ
        // from the target height.
        int[] widths = new int[barcodesCount];

        for (int i = 0; i < barcodesCount; i++)
        {
            widths[i] = defaultModuleWidth;
        }

        // The remainder of the floor division is handed out one pixel per row, starting with the
        // first; for example, 100 over 3 rows gives 33 each, and the first row becomes 34.
        if (autoSizeMode == AutoSizeMode.INTERPOLATION)
        {
            int sum = 0;
            for (int i = 0; i < widths.length; i++)
            {
                sum += widths[i];
            }

            int rest = availableSize - sum;
            int j = 0;

            while (rest > 0)
            {
                widths[j % barcodesCount] += 1;
                rest--;
                j++;
            }
        }

        return widths;
    }
}
