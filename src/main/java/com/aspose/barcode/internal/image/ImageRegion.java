package com.aspose.barcode.internal.image;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.aspose.barcode.internal.geometry.Dimension;

/**
 * The raw pixels of one rectangular region of an image, in the bitmap's own pixel format:
 * row y starts at {@code pixels[y * stride]}.
 */
public class ImageRegion {
    /** Where the region lies in the image. */
    public final Rect bounds;
    /** Width and height of the region in pixels. */
    public final Dimension size;
    /** Pixel format of {@link #pixels}: ARGB_8888 (bytes R, G, B, A) or RGB_565 (two bytes, little endian). */
    public final Bitmap.Config config;
    public final byte[] pixels;
    /** Bytes per row of {@link #pixels}. */
    public final int stride;

    public ImageRegion(Rect bounds, Bitmap.Config config, byte[] pixels, int stride) {
        this.bounds = new Rect(bounds);
        this.size = new Dimension(bounds.width(), bounds.height());
        this.config = config;
        this.pixels = pixels;
        this.stride = stride;
    }
}
