package com.aspose.barcode.internal.io;

import android.graphics.Bitmap;

import com.aspose.barcode.internal.system.Resource;

/**
 * A tracked resource that refers to an android {@link Bitmap}. Disposing it drops the reference; the bitmap
 * itself is owned by the caller and is not recycled.
 */
public class BitmapResource implements Resource {
    private Bitmap bitmap;

    public BitmapResource() {
    }

    public BitmapResource(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The bitmap, or null if none was given or the resource has been disposed. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public void dispose() {
        bitmap = null;
    }
}
