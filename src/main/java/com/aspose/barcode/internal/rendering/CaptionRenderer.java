/*
 * Lays out and draws an optional caption for a barcode: measure returns the size the caption needs
 * at a given width, padding included, and render draws the text centred vertically and aligned
 * horizontally inside the bounds it receives. Both skip all work when the caption is hidden or its
 * text is null or empty. render measures the text again itself, so it does not depend on an
 * earlier measure call.
 */
package com.aspose.barcode.internal.rendering;

import android.text.TextPaint;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.Canvas;
import com.aspose.barcode.generation.CaptionParameters;
import com.aspose.barcode.generation.TextAlignment;
import com.aspose.barcode.internal.graphics.Graphics;
import com.aspose.barcode.internal.graphics.GraphicsContext;
import com.aspose.barcode.internal.util.IntMath;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.geometry.Dimension;
import com.aspose.barcode.internal.geometry.FloatSize;
import com.aspose.barcode.internal.geometry.Rectangle;
import com.aspose.barcode.internal.geometry.ScaledRectangle;

public class CaptionRenderer implements Renderer
{
    private final GraphicsContext canvas;
    final private CaptionParameters parameters;
    private Dimension measuredSize;

    public CaptionRenderer(GraphicsContext canvas, CaptionParameters parameters)
    {
        measuredSize = new Dimension();
        this.canvas = canvas;
        this.parameters = parameters;
    }

    @Override
    public Dimension measure(int width)
    {
        this.measuredSize = new Dimension(0, 0);

        if(!this.parameters.getVisible() || StringUtils.isNullOrEmpty(this.parameters.getText()))
            return new Dimension(0, 0);

        // The text is measured against the width left after the left and right padding, then grown
        // by all four paddings; e.g. width 200, padding 5 on every side and text measured at 80.4
        // by 14.2 rounds up to 81 by 15, giving 91 by 25.
        Dimension textSize = this.measureText(this.parameters.getText(), width - this.parameters.getPadding().getLeft().getPx() - this.parameters.getPadding().getRight().getPx(), parameters.getFont().getFont()).copy();
        this.measuredSize = new Dimension(textSize.getWidth() + this.parameters.getPadding().getLeft().getPx() + this.parameters.getPadding().getRight().getPx(), textSize.getHeight() + this.parameters.getPadding().getTop().getPx() + this.parameters.getPadding().getBottom().getPx());

        return this.measuredSize;
    }

    @Override
    public void render(Graphics graphics, ScaledRectangle bounds)
    {
        if(!this.parameters.getVisible() || StringUtils.isNullOrEmpty(this.parameters.getText()))
            return;

        // The brush is released in the finally block even when drawString or the space check in
        // computeBounds throws.
        Canvas canvas = graphics.createSolidBrush(this.parameters.getTextColor());

        try
        {
            graphics.drawString(
                    this.parameters.getText(),
                    parameters.getFont().getFont(),
                    canvas,
                    Rectangle.from(this.computeBounds(bounds)));
        }
        finally
        {
            if(canvas != null)
                canvas.dispose();
        }
    }

    private Dimension measureText(String text, float width, TextPaint font)
    {
        FloatSize size = this.canvas.measureString(text, width, font);
        return new Dimension((int)IntMath.ceiling(size.getWidth()), (int)IntMath.ceiling(size.getHeight()));
    }

    private ScaledRectangle computeBounds(ScaledRectangle bounds)
    {
        Dimension textSize = this.measureText(
                this.parameters.getText(),
                bounds.getWidth() - this.parameters.getPadding().getLeft().getPx() - this.parameters.getPadding().getRight().getPx(), parameters.getFont().getFont()).copy();
        // Throws BarCodeException instead of clipping when the text plus top and bottom padding is
        // taller than the bounds.
        if(textSize.getHeight() + this.parameters.getPadding().getTop().getPx() + this.parameters.getPadding().getBottom().getPx() > bounds.getHeight())
            throw new BarCodeException(StringUtils.format("Can't render caption '{0}': not enough space", new Object[]{this.parameters.getText()}));

        int x = bounds.getX();
        int y;

        // Centring halves the free width inside the padding with integer division: x 10, width
        // 200, padding 5 and 5, text 81 gives (200-81-5-5)/2 = 54 and x = 69. Any alignment other
        // than CENTER or LEFT is flush right against the right padding.
        if(this.parameters.getAlignment() == TextAlignment.CENTER)
            x += this.parameters.getPadding().getLeft().getPx() + (bounds.getWidth() - textSize.getWidth() - this.parameters.getPadding().getRight().getPx() - this.parameters.getPadding().getLeft().getPx()) / 2;
        else if(this.parameters.getAlignment() == TextAlignment.LEFT)
            x += this.parameters.getPadding().getLeft().getPx();
        else
            x += bounds.getWidth() - textSize.getWidth() - this.parameters.getPadding().getRight().getPx();

        // The text is always centred between the top and bottom padding: y 0, height 30, padding 3
        // and 3, text 15 gives (30-15-3-3)/2 = 4 and y = 7.
        y = bounds.getY() + this.parameters.getPadding().getTop().getPx() + (bounds.getHeight() - textSize.getHeight() - this.parameters.getPadding().getBottom().getPx() - this.parameters.getPadding().getTop().getPx()) / 2;

        return new ScaledRectangle(x, y, textSize.getWidth(), textSize.getHeight());
    }
}
