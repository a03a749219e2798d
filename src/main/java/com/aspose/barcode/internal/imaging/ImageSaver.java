package com.aspose.barcode.internal.imaging;

import android.graphics.Bitmap;

import com.aspose.barcode.BarCodeImageFormat;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a bitmap in an image format, for the legacy generator; hands on to {@link ImageWriter}.
 */
public class ImageSaver {
    protected ImageSaver() {
    }

    /** See {@link ImageWriter#write(Bitmap, BarCodeImageFormat, OutputStream)}. */
    public static void save(Bitmap bitmap, BarCodeImageFormat format, OutputStream stream) throws IOException {
        ImageWriter.write(bitmap, format, stream);
    }
}
