package com.aspose.barcode.internal.imaging;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes bitmaps in one Android compress format, at full quality (100) for the lossy formats.
 */
public class BitmapWriter {
    private static final int QUALITY = 100;

    private final Bitmap.CompressFormat format;

    public BitmapWriter(Bitmap.CompressFormat format) {
        if (format == null) {
            throw new IllegalArgumentException("The image format is not set.");
        }
        this.format = format;
    }

    public Bitmap.CompressFormat getFormat() {
        return format;
    }

    /**
     * Encodes {@code bitmap} into {@code stream}; the stream stays open.
     *
     * @throws IOException when the bitmap cannot be encoded or written
     */
    public void write(Bitmap bitmap, OutputStream stream) throws IOException {
        if (!bitmap.compress(format, QUALITY, stream)) {
            throw new IOException("The image could not be encoded as " + format + ".");
        }
    }
}
