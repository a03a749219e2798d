package com.aspose.barcode.internal.bitmap;

import com.aspose.barcode.internal.imaging.GrayImage;

/**
 * The gray image the linear readers scan, by rows or, for the rotated pass, by columns: a "line" is a row
 * (or a column when {@code vertical}), a "position" a pixel along it.
 */
public class SourceImage {
    private final GrayImage image;

    public SourceImage(GrayImage image) {
        this.image = image;
    }

    /** Number of rows, or of columns when {@code vertical}. */
    public int lineCount(boolean vertical) {
        return vertical ? image.width : image.height;
    }

    /** Pixels along a row, or along a column when {@code vertical}. */
    public int lineLength(boolean vertical) {
        return vertical ? image.height : image.width;
    }

    /** Gray level (0 = black) at {@code position} of {@code line}. */
    public int gray(boolean vertical, int line, int position) {
        return vertical ? image.getPixel(line, position) : image.getPixel(position, line);
    }

    /**
     * Gray levels from {@code from} to {@code to} (exclusive, clipped to the image) along {@code line}, each the
     * mean over {@code thickness} neighbouring lines.
     */
    public float[] profile(boolean vertical, int line, int thickness, int from, int to) {
        int first = Math.max(0, Math.min(line - (thickness - 1) / 2, lineCount(vertical) - thickness));
        int last = Math.min(lineCount(vertical), first + Math.max(1, thickness));
        from = Math.max(0, from);
        float[] profile = new float[Math.max(0, Math.min(to, lineLength(vertical)) - from)];
        for (int i = 0; i < profile.length; i++) {
            float sum = 0;
            for (int l = first; l < last; l++) {
                sum += gray(vertical, l, from + i);
            }
            profile[i] = sum / (last - first);
        }
        return profile;
    }
}
