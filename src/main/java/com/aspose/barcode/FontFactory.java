package com.aspose.barcode;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * Fonts of the legacy generator.
 */
public class FontFactory {
    /** Size in pixels of the default font. */
    public static final float DEFAULT_SIZE = 12f;

    protected FontFactory() {
    }

    /**
     * A new paint with the default font: monospace, normal style, 12 pixels.
     */
    public static TextPaint createDefault() {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL));
        paint.setTextSize(DEFAULT_SIZE);
        return paint;
    }
}
