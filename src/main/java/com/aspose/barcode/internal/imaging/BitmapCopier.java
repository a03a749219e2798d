package com.aspose.barcode.internal.imaging;

import android.graphics.Bitmap;

/**
 * Copies bitmaps into a form whose pixels can be read: ARGB_8888 and RGB_565 keep their configuration,
 * any other (alpha only, half-float, hardware) becomes ARGB_8888.
 */
public final class BitmapCopier {
    private BitmapCopier() {
    }

    /**
     * @return a mutable copy of {@code bitmap}, or null for null.
     */
    public static Bitmap copy(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return bitmap.copy(readableConfig(bitmap.getConfig()), true);
    }

    /**
     * @return {@code config} if its pixels can be read directly, otherwise ARGB_8888.
     */
    public static Bitmap.Config readableConfig(Bitmap.Config config) {
        return config == Bitmap.Config.RGB_565 ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
    }
}
