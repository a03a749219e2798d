package com.aspose.barcode.internal.processing;

import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.reader.Cancellable;

import java.util.Arrays;

/**
 * Median smoothing of gray images over a square window.
 */
public final class MedianFilter {
    private MedianFilter() {
    }

    /**
     * The image smoothed by a median filter over a square window of {@code window} pixels (odd, at least 3).
     */
    public static GrayImage apply(GrayImage image, int window, Cancellable cancellable) {
        GrayImage smooth = new GrayImage(image.width, image.height);
        smooth(image.pixels, smooth.pixels, image.width, image.height, window, cancellable);
        return smooth;
    }

    /**
     * Writes the median-smoothed {@code source} gray levels (row by row) into {@code target}.
     *
     * @param cancellable checked once per row, or null
     */
    public static void smooth(byte[] source, byte[] target, int width, int height, int window,
            Cancellable cancellable) {
        int radius = Math.max(1, window / 2);
        int[] values = new int[(2 * radius + 1) * (2 * radius + 1)];
        for (int y = 0; y < height; y++) {
            if (cancellable != null) {
                cancellable.checkCancelled(true);
            }
            for (int x = 0; x < width; x++) {
                int n = 0;
                for (int dy = -radius; dy <= radius; dy++) {
                    int row = Math.min(height - 1, Math.max(0, y + dy)) * width;
                    for (int dx = -radius; dx <= radius; dx++) {
                        values[n++] = source[row + Math.min(width - 1, Math.max(0, x + dx))] & 0xFF;
                    }
                }
                Arrays.sort(values, 0, n);
                target[y * width + x] = (byte) values[n / 2];
            }
        }
    }
}
