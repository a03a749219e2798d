package com.aspose.barcode.internal.graphics;

import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

import com.aspose.barcode.Canvas;
import com.aspose.barcode.ScaledCanvas;
import com.aspose.barcode.internal.geometry.Dimension;
import com.aspose.barcode.internal.geometry.Rectangle;
import com.aspose.barcode.internal.geometry.ScaledRectangle;

import java.util.List;

/**
 * Drawing surface of the layouts over an {@link android.graphics.Canvas}: filled and outlined rectangles and
 * text, with translate/rotate transforms (applied before the ones already set, as on the Android canvas) and a
 * horizontal scale that stretches what is drawn between {@code setScale(s)} and {@code setScale(1)}.
 */
public class Graphics extends GraphicsContext {
    private final android.graphics.Canvas canvas;
    private final int width;
    private final int height;
    /**
     * Scale starts at 1, so drawing is unscaled until setScale is called.
     */
    private float scale = 1.0f;

    /**
     * @param canvas the canvas drawn on
     * @param width width of the drawing area in pixels
     * @param height height of the drawing area in pixels
     */
    public Graphics(android.graphics.Canvas canvas, int width, int height) {
        this.canvas = canvas;
        this.width = width;
        this.height = height;
    }

    /** Size of the drawing area. */
    public Dimension getSize() {
        return new Dimension(width, height);
    }

    /** Sets the horizontal scale of the following drawing (1 draws unscaled). */
    public void setScale(float value) {
        scale = value;
    }

    public void translateTransform(float dx, float dy) {
        // The transform goes straight to the canvas and stays in effect for all later drawing;
        // nothing here saves or restores it.
        canvas.translate(dx, dy);
    }

    /** Rotates the following drawing by {@code angle} degrees clockwise around the current origin. */
    public void rotateTransform(float angle) {
        canvas.rotate(angle);
    }

    /** Creates a brush that fills with the colour {@code argb}. */
    public Canvas createSolidBrush(int argb) {
        return new Canvas(argb);
    }

    /** Creates a pen of the colour {@code argb} and the line width {@code width} pixels. */
    public ScaledCanvas createPen(int argb, float width) {
        return new ScaledCanvas(argb, width);
    }

    public void fillRectangle(Canvas brush, Rectangle rectangle) {
        fill(brush, rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight());
    }

    public void fillRectangle(Canvas brush, ScaledRectangle rectangle) {
        fill(brush, rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight());
    }

    /** Outlines the rectangle: a 1 px pen covers the pixels from x to x + width and from y to y + height. */
    public void drawRectangle(ScaledCanvas pen, ScaledRectangle rectangle) {
        Paint paint = new Paint();
        paint.setColor(pen.getColor());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(pen.getWidth());
        // The rectangle is inset by half the pen width so the stroke, centred on the edge, covers
        // whole pixels: a 1 px pen at x = 10 draws at 10.5 and fills pixel column 10. Only x is
        // multiplied by scale; y and the inset are not.
        float half = pen.getWidth() / 2;
        canvas.drawRect(rectangle.getX() * scale + half, rectangle.getY() + half,
                (rectangle.getX() + rectangle.getWidth()) * scale + half, rectangle.getY() + rectangle.getHeight() + half,
                paint);
    }

    /**
     * Draws {@code text} from the top left corner of {@code layout}, wrapped at its width as
     * {@link #measureString(String, float, TextPaint)} measures it.
     */
    public void drawString(String text, TextPaint font, Canvas brush, Rectangle layout) {
        TextPaint paint = new TextPaint(font);
        paint.setColor(brush.getColor());
        float lineHeight = lineHeight(paint);
        // Android's ascent is negative, so the first baseline lies one ascent below layout.y and
        // the glyph tops meet it.
        float baseline = layout.getY() - paint.getFontMetrics().ascent;
        List<String> lines = breakLines(text, layout.getWidth(), paint);
        for (int i = 0; i < lines.size(); i++) {
            // Only x is scaled. Wrapping uses the unscaled layout width, and lines step down by
            // descent minus ascent.
            canvas.drawText(lines.get(i), layout.getX() * scale, baseline + i * lineHeight, paint);
        }
    }

    private void fill(Canvas brush, float x, float y, float w, float h) {
        Paint paint = new Paint();
        paint.setColor(brush.getColor());
        paint.setStyle(Paint.Style.FILL);
        // Both edges are scaled, so the width stretches too: scale 2, x 3 and w 4 give 6 to 14. y
        // and h stay unscaled.
        canvas.drawRect(new RectF(x * scale, y, (x + w) * scale, y + h), paint);
    }
}
