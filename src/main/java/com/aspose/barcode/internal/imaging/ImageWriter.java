/*
 * Turns the library's image format into an Android compress format, then encodes the bitmap into
 * the caller's stream at quality 100.
 */
package com.aspose.barcode.internal.imaging;

import android.graphics.Bitmap;

import com.aspose.barcode.BarCodeImageFormat;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Encodes a bitmap as PNG, JPEG or WEBP (lossless) through {@link Bitmap#compress}.
 */
public class ImageWriter {
    protected ImageWriter() {
    }

    public static void write(Bitmap bitmap, BarCodeImageFormat format, OutputStream stream) throws IOException {
        if (format == null) {
            throw new IllegalArgumentException("The image format is not set.");
        }
        Bitmap.CompressFormat compressFormat;
        switch (format) {
            case PNG:
                compressFormat = Bitmap.CompressFormat.PNG;
                break;
            case JPEG:
                compressFormat = Bitmap.CompressFormat.JPEG;
                break;
            // WEBP maps to the lossless variant, so pixels are kept exactly, as with PNG.
            case WEBP:
                compressFormat = Bitmap.CompressFormat.WEBP_LOSSLESS;
                break;
            // Any other format is rejected before any byte reaches the stream.
            default:
                throw new IllegalArgumentException("Unsupported image format: " + format);
        }
        // compress reports failure by returning false rather than throwing, so the failure is
        // raised here as an IOException.
        if (!bitmap.compress(compressFormat, 100, stream)) {
            throw new IOException("The image could not be encoded as " + format + ".");
        }
    }
}
