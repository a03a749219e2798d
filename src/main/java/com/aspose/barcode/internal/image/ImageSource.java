package com.aspose.barcode.internal.image;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.aspose.barcode.internal.imaging.BitmapCopier;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * The image to recognize and the regions of it to search: the whole image, one rectangle or several.
 * Rectangles are clipped to the image; those that fall outside it are left out.
 */
public class ImageSource {
    private final Bitmap bitmap;
    private final List<Rect> regions = new ArrayList<Rect>();
    private byte[] buffer;
    private int rowBytes;
    private Bitmap.Config config;

    /**
     * The whole image as one region.
     */
    public ImageSource(Bitmap image) {
        this.bitmap = image;
        addRegion(new Rect(0, 0, image.getWidth(), image.getHeight()));
    }

    /**
     * One region of the image; a null region means the whole image.
     */
    public ImageSource(Bitmap image, Rect region) {
        this.bitmap = image;
        addRegion(region == null ? new Rect(0, 0, image.getWidth(), image.getHeight()) : region);
    }

    /**
     * Several regions of the image; null entries are skipped.
     */
    public ImageSource(Bitmap image, Rect[] regions) {
        this.bitmap = image;
        for (Rect region : regions) {
            if (region != null) {
                addRegion(region);
            }
        }
    }

    private void addRegion(Rect region) {
        Rect clipped = new Rect(region);
        if (clipped.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) && !clipped.isEmpty()) {
            regions.add(clipped);
        }
    }

    public int getRegionCount() {
        return regions.size();
    }

    /**
     * Where region {@code index} lies in the image.
     */
    public Rect getBounds(int index) {
        return new Rect(regions.get(index));
    }

    /**
     * The pixels of region {@code index}, copied out of the bitmap.
     */
    public ImageRegion getRegion(int index) {
        Rect bounds = regions.get(index);
        readPixels();
        int bytesPerPixel = config == Bitmap.Config.RGB_565 ? 2 : 4;
        int stride = bounds.width() * bytesPerPixel;
        byte[] pixels = new byte[stride * bounds.height()];
        for (int y = 0; y < bounds.height(); y++) {
            System.arraycopy(buffer, (bounds.top + y) * rowBytes + bounds.left * bytesPerPixel, pixels, y * stride, stride);
        }
        return new ImageRegion(bounds, config, pixels, stride);
    }

    private synchronized void readPixels() {
        if (buffer != null) {
            return;
        }
        Bitmap source = bitmap;
        Bitmap.Config readable = BitmapCopier.readableConfig(source.getConfig());
        if (source.getConfig() != readable) {
            source = source.copy(readable, false);
        }
        config = readable;
        rowBytes = source.getRowBytes();
        ByteBuffer bytes = ByteBuffer.allocate(rowBytes * source.getHeight());
        source.copyPixelsToBuffer(bytes);
        buffer = bytes.array();
    }
}
