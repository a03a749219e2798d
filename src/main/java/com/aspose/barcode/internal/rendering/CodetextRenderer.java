/*
 * Measures and draws the human-readable codetext above or below a barcode. For plain codetext,
 * computeLayout returns the text height plus the configured space, and render places the text at
 * the top of the area for ABOVE and at its bottom otherwise. When the parameters report guards,
 * computeGuardedLayout stores the text size and side offsets in measuredSize and bounds.
 * renderSegments then draws the text into the gaps between bar segments, with optional left and
 * right detail outside them; it reads measuredSize, so computeGuardedLayout must run first.
 * fitFontSize and setFont let callers shrink the font until the text no longer wraps at a given
 * width.
 */
package com.aspose.barcode.internal.rendering;

import android.text.TextPaint;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.Canvas;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.internal.graphics.Graphics;
import com.aspose.barcode.internal.graphics.GraphicsContext;
import com.aspose.barcode.internal.util.IntMath;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.geometry.Dimension;
import com.aspose.barcode.internal.geometry.FloatSize;
import com.aspose.barcode.internal.geometry.Rectangle;
import com.aspose.barcode.internal.geometry.ScaledRectangle;
import com.aspose.barcode.internal.util.MathUtil;

public class CodetextRenderer
{
    private final GraphicsContext canvas;
    private final String codetext;
    private final CodetextParameters parameters;
    /**
     * Text size saved by computeGuardedLayout and used as the strip height in renderSegments; it
     * keeps the constructor's default Dimension until that method runs.
     */
    private Dimension measuredSize;
    /**
     * Layout from the last computeGuardedLayout call; the plain branch of computeLayout returns a
     * fresh TextBounds and leaves this field unchanged.
     */
    private TextBounds bounds;

    public CodetextRenderer(GraphicsContext canvas, String codetext, CodetextParameters parameters)
    {
        measuredSize = new Dimension();
        this.canvas = canvas;
        this.codetext = codetext;
        this.parameters = parameters;
    }

    /**
     * Location NONE or null or empty codetext gives a 0x0 size; otherwise the height is the
     * measured text height plus the space in pixels, e.g. 14 + 4 = 18. Offsets stay 0 in this
     * branch.
     */
    public TextBounds computeLayout(int width, FontUnit font)
    {
        if(this.parameters.hasGuards())
        {
            return this.computeGuardedLayout(width, font);
        }
        else
        {
            Dimension size = new Dimension(0, 0);

            if(this.parameters.getLocation() != CodeLocation.NONE && !StringUtils.isNullOrEmpty(this.codetext))
            {
                Dimension measured = this.measureText(this.codetext, width, font.getFont()).copy();
                size = new Dimension(measured.getWidth(), measured.getHeight() + this.parameters.getSpace().getPx());
            }

            TextBounds textBounds = new TextBounds();
            textBounds.setSize(size.copy());

            return textBounds;
        }
    }

    private TextBounds computeGuardedLayout(int width, FontUnit font)
    {
        this.bounds = new TextBounds();
        this.bounds.setSize(new Dimension(0, 0));
        if(this.parameters.getLocation() != CodeLocation.NONE && !StringUtils.isNullOrEmpty(this.codetext))
        {
            Dimension measured;
            // The left offset is the width of the first character alone, which renderSegments
            // draws outside the first segment.
            if(this.parameters.hasLeftDetail())
            {
                measured = this.measureText(StringUtils.substring(this.codetext, 0, 1), width, font.getFont()).copy();
                this.bounds.setLeftOffset(measured.getWidth());
            }

            if(this.parameters.hasRightDetail())
            {
                // The right offset is the width of the checksum string, which is drawn after the
                // last segment.
                measured = this.measureText(this.parameters.getChecksum(), width, font.getFont()).copy();
                this.bounds.setRightOffset(measured.getWidth());
            }

            this.measureText(this.codetext, width, font.getFont()).copyTo(this.measuredSize);

            // The reported height is 70% of the measured height, rounded up before
            // MathUtil.convertToInt: 20 gives 14.0, and 23 gives the ceiling of about 16.1, which
            // is 17. The width is kept as measured.
            this.bounds.setSize(new Dimension(this.measuredSize.getWidth(), MathUtil.convertToInt(IntMath.ceiling(this.measuredSize.getHeight() * 0.7f), 14)));
        }

        return this.bounds;
    }

    public void render(Graphics graphics, ScaledRectangle area)
    {
        // Drawing is skipped under the same conditions that give computeLayout a zero size.
        if(this.parameters.getLocation() == CodeLocation.NONE || StringUtils.isNullOrEmpty(this.codetext))
            return;

        Canvas canvas = graphics.createSolidBrush(this.parameters.getColor());

        try
        {
            graphics.drawString(
                    this.codetext,
                    parameters.getFont().getFont(),
                    canvas,
                    Rectangle.from(this.computeBounds(area)));
        }
        finally
        {
            if(canvas != null)
            {
                canvas.dispose();
            }
        }
    }

    public void renderSegments(Graphics graphics, ScaledRectangle area, TextBlock[] segments)
    {
        if(this.parameters.getLocation() == CodeLocation.NONE || StringUtils.isNullOrEmpty(this.codetext))
            return;

        Canvas textCanvas = graphics.createSolidBrush(this.parameters.getColor());

        try {
            Canvas backCanvas = graphics.createSolidBrush(this.parameters.getBackColor());
            try {
                int x = area.getLeft();
                int y = area.getY();

                switch(this.parameters.getLocation())
                {
                    default:
                        // For every location other than ABOVE the strip sits at the bottom of the
                        // area, measuredSize.getHeight() pixels up; ABOVE keeps the top edge.
                        y += area.getHeight() - this.measuredSize.getHeight();
                        break;
                    case ABOVE:
                }

                String codetext = this.codetext;
                if(this.parameters.hasLeftDetail())
                {
                    // The first character is measured with Integer.MAX_VALUE as width so it is
                    // never wrapped. Its background is filled just left of segments[0].getStart(),
                    // and its text box is shifted 3 px further left and 1 px down. This branch
                    // needs at least one segment.
                    Dimension measured = this.measureText(
                            StringUtils.substring(this.codetext, 0, 1),
                            Integer.MAX_VALUE,
                            this.parameters.getFont().getFont()).copy();

                    graphics.fillRectangle(backCanvas, new ScaledRectangle(x + segments[0].getStart() - measured.getWidth(), y, measured.getWidth(), this.measuredSize.getHeight()));

                    graphics.drawString(
                            StringUtils.substring(this.codetext, 0, 1),
                            parameters.getFont().getFont(),
                            textCanvas,
                            Rectangle.from(this.computeSegmentBounds(
                                    StringUtils.substring(this.codetext, 0, 1),
                                    new ScaledRectangle(x + segments[0].getStart() - measured.getWidth() - 3, y + 1, measured.getWidth() + 1, this.measuredSize.getHeight()))));

                    // The first character is dropped so that the middle segments draw only the
                    // rest.
                    codetext = StringUtils.substring(this.codetext, 1);
                }

                // Segment offsets are relative to area.getLeft(); each gap from one segment's end
                // to the next one's start is filled with the back colour before its text is drawn,
                // so the text lands on top. Segment counts other than 2 or 3 draw no middle text.
                if(segments.length == 2)
                {
                    graphics.fillRectangle(backCanvas, new ScaledRectangle(x + segments[0].getEnd(), y, segments[1].getStart() - segments[0].getEnd(), this.measuredSize.getHeight()));

                    graphics.drawString(
                            codetext,
                            parameters.getFont().getFont(),
                            textCanvas,
                            Rectangle.from(this.computeSegmentBounds(
                                    codetext,
                                    new ScaledRectangle(x + segments[0].getEnd(), y, segments[1].getStart() - segments[0].getEnd(), this.measuredSize.getHeight()))));
                }
                else if(segments.length == 3)
                {
                    graphics.fillRectangle(backCanvas, new ScaledRectangle(x + segments[0].getEnd(), y, segments[1].getStart() - segments[0].getEnd(), this.measuredSize.getHeight()));
                    graphics.fillRectangle(backCanvas, new ScaledRectangle(x + segments[1].getEnd(), y, segments[2].getStart() - segments[1].getEnd(), this.measuredSize.getHeight()));

                    // The text is split at half its length with integer division, so an odd length
                    // puts the extra character in the right half; e.g. 12345 becomes 12 and 345.
                    String text = StringUtils.substring(codetext, 0, codetext.length() / 2);

                    graphics.drawString(
                            text,
                            parameters.getFont().getFont(),
                            textCanvas,
                            Rectangle.from(this.computeSegmentBounds(
                                    text,
                                    new ScaledRectangle(x + segments[0].getEnd(), y + 1, segments[1].getStart() - segments[0].getEnd(), this.measuredSize.getHeight()))));

                    text = StringUtils.substring(codetext, codetext.length() / 2);

                    graphics.drawString(
                            text,
                            parameters.getFont().getFont(),
                            textCanvas,
                            Rectangle.from(this.computeSegmentBounds(
                                    text,
                                    new ScaledRectangle(x + segments[1].getEnd(), y + 1, segments[2].getStart() - segments[1].getEnd(), this.measuredSize.getHeight()))));
                }

                if(this.parameters.hasRightDetail())
                {
                    // The checksum goes right after the last segment's end, with a background as
                    // wide as its unwrapped width.
                    Dimension measured = this.measureText(
                            this.parameters.getChecksum(),
                            Integer.MAX_VALUE,
                            this.parameters.getFont().getFont()).copy();
                    graphics.fillRectangle(backCanvas, new ScaledRectangle(x + segments[segments.length - 1].getEnd(), y, measured.getWidth(), this.measuredSize.getHeight()));

                    graphics.drawString(
                            this.parameters.getChecksum(),
                            parameters.getFont().getFont(),
                            textCanvas,
                            Rectangle.from(this.computeSegmentBounds(
                                    this.parameters.getChecksum(),
                                    new ScaledRectangle(x + segments[segments.length - 1].getEnd(), y + 1, measured.getWidth(), this.measuredSize.getHeight()))));
                }
            } finally {
                // Nested finally blocks release the back brush before the text brush, even if
                // drawing throws.
                if (backCanvas != null) {
                    backCanvas.dispose();
                }
            }
        }finally {
            if(textCanvas != null) {
                textCanvas.dispose();
            }
        }
    }

    /**
     * Rounds the float size from measureString up to whole pixels, e.g. 12.3 by 9.8 becomes 13 by
     * 10.
     */
    private Dimension measureText(String text, float width, TextPaint font)
    {
        FloatSize size = this.canvas.measureString(text, width, font);
        return new Dimension((int)IntMath.ceiling(size.getWidth()), (int)IntMath.ceiling(size.getHeight()));
    }

    /**
     * Throws BarCodeException when the text height plus the space exceeds the area height. The
     * space enters only this check, so the text touches the top edge for ABOVE and the bottom edge
     * otherwise; e.g. area height 40 and text 12 put it 28 px down.
     */
    private ScaledRectangle computeBounds(ScaledRectangle area)
    {
        Dimension measured = this.measureText(this.codetext, area.getWidth(), this.parameters.getFont().getFont()).copy();
        if(measured.getHeight() + this.parameters.getSpace().getPx() > area.getHeight())
            throw new BarCodeException(StringUtils.format("Can't render codetext '{0}': not enough space", new Object[]{this.codetext}));

        int x = area.getX();
        // RIGHT and CENTER shift x, with centring by integer division; any other alignment leaves
        // the text at the left edge.
        switch(this.parameters.getAlignment())
        {
            case RIGHT:
                x += area.getWidth() - measured.getWidth();
                break;
            case CENTER:
                x += (area.getWidth() - measured.getWidth()) / 2;
                break;
        }

        int y = area.getY();
        switch(this.parameters.getLocation())
        {
            default:
                y += area.getHeight() - measured.getHeight();
                break;
            case ABOVE:
        }

        return new ScaledRectangle(x, y, measured.getWidth(), measured.getHeight());
    }

    /**
     * Uses the same horizontal alignment as computeBounds but inside one segment gap, with no
     * space check and y left at the gap's top.
     */
    private ScaledRectangle computeSegmentBounds(String text, ScaledRectangle area)
    {
        Dimension measured = this.measureText(text, area.getWidth(), this.parameters.getFont().getFont()).copy();
        int x = area.getX();
        switch(this.parameters.getAlignment())
        {
            case RIGHT:
                x += area.getWidth() - measured.getWidth();
                break;
            case CENTER:
                x += (area.getWidth() - measured.getWidth()) / 2;
                break;
        }

        int y = area.getY();

        return new ScaledRectangle(x, y, measured.getWidth(), measured.getHeight());
    }

    public void setFont(FontUnit font)
    {
        this.parameters.setFont(font);
    }

    /**
     * Starts at a font size equal to height in pixels and lowers it 3 px at a time while the text
     * is taller when wrapped at width than on one unbroken line. The loop stops once the size is 3
     * px or less, so height 20 tries 20, 17, 14, 11, 8, 5 and at most 2. The result is returned in
     * whole pixels through getPx.
     */
    public int fitFontSize(int width, int height)
    {
        FontUnit font = new FontUnit(this.parameters.getFont());
        font.getSize().setPixels(height);

        int fullHeight = this.measureText(this.codetext, Integer.MAX_VALUE, font.getFont()).getHeight();
        int wrappedHeight = this.measureText(this.codetext, width, font.getFont()).getHeight();
        while(wrappedHeight > fullHeight && font.getSize().getPixels() > 3.0F)
        {
            font.getSize().setPixels(font.getSize().getPixels() - 3.0F);
            fullHeight = this.measureText(this.codetext, Integer.MAX_VALUE, font.getFont()).getHeight();
            wrappedHeight = this.measureText(this.codetext, width, font.getFont()).getHeight();
        }

        return font.getSize().getPx();
    }
}
