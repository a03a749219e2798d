package com.aspose.barcode.internal.patterns;

import com.aspose.barcode.Canvas;
import com.aspose.barcode.internal.geometry.Rectangle;
import com.aspose.barcode.internal.graphics.Graphics;

/**
 * Draws the patterned bars of the encoded-string alphabet: '@' (two-tone bar) and '^' (pattern bar).
 */
public class PatternRenderer {
    protected PatternRenderer() {
    }

    /**
     * Two-tone bar: a cell {@code width} by {@code height} whose upper half has the bar colour and whose
     * lower half has the back colour.
     */
    public static void drawTwoToneBar(Graphics graphics, int barColor, int backColor, int width, int height, int x,
            int top) {
        int upper = height / 2;
        fill(graphics, barColor, x, top, width, upper);
        fill(graphics, backColor, x, top + upper, width, height - upper);
    }

    /**
     * Pattern bar: squares of the bar colour, {@code width} on a side, every other square down the height of
     * the bar starting at its top; the gaps keep what is below.
     */
    public static void drawPatternBar(Graphics graphics, int barColor, int x, int top, int width, int height) {
        if (width <= 0) {
            return;
        }
        for (int y = 0; y < height; y += 2 * width) {
            fill(graphics, barColor, x, top + y, width, Math.min(width, height - y));
        }
    }

    private static void fill(Graphics graphics, int color, int x, int y, int width, int height) {
        Canvas brush = graphics.createSolidBrush(color);
        try {
            graphics.fillRectangle(brush, new Rectangle(x, y, width, height));
        } finally {
            brush.dispose();
        }
    }
}
