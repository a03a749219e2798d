package com.aspose.barcode;

import android.text.TextPaint;

import com.aspose.barcode.internal.geometry.FloatSize;
import com.aspose.barcode.internal.graphics.GraphicsContext;

/**
 * A drawing context in one of two roles: the context text is measured in while a barcode is laid out
 * ({@link #Canvas(float, float)}), or a solid brush the layouts fill with ({@link #Canvas(int)}).
 */
public class Canvas extends GraphicsContext {
    private final int color;
    private boolean released;

    /**
     * Creates the measuring context of a generator rendering at the given resolution. Fonts arrive as pixel
     * sizes already converted at this resolution (see {@code FontUnit}), so text is measured in pixels.
     *
     * @param dpiX horizontal resolution in dpi
     * @param dpiY vertical resolution in dpi
     */
    public Canvas(float dpiX, float dpiY) {
        // The resolution is only checked; text is measured in the pixel sizes the fonts already
        // carry.
        if (dpiX <= 0 || dpiY <= 0) {
            throw new IllegalArgumentException("Resolution could not be less or equal to zero.");
        }
        // A measuring context has no fill colour; getColor returns 0.
        this.color = 0;
    }

    /**
     * Creates a solid brush.
     *
     * @param argb the colour the brush fills with
     */
    public Canvas(int argb) {
        this.color = argb;
    }

    /** The colour this brush fills with. */
    public int getColor() {
        checkAlive();
        return color;
    }

    @Override
    public FloatSize measureString(String text, float width, TextPaint font) {
        checkAlive();
        return super.measureString(text, width, font);
    }

    /** Releases the measuring context; it cannot be used afterwards. */
    public void release() {
        // Sets the same flag as dispose(); either call makes getColor and measureString throw.
        released = true;
    }

    /** Releases the brush; it cannot be used afterwards. */
    public void dispose() {
        released = true;
    }

    private void checkAlive() {
        // Releasing more than once is allowed; only use after release throws.
        if (released) {
            throw new IllegalStateException("The canvas has been released.");
        }
    }
}
