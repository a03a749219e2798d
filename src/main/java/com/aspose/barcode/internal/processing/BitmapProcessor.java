package com.aspose.barcode.internal.processing;

import android.graphics.Bitmap;

/**
 * The step every generated image passes before it is returned. It leaves the image as it is: the evaluation
 * mark is drawn by the layout (as the label in place of the code text), not on the finished bitmap.
 */
public class BitmapProcessor {
    private final Bitmap bitmap;

    public BitmapProcessor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** Returns the image, unchanged. */
    public Bitmap process() {
        return bitmap;
    }
}
