package com.aspose.barcode.internal.decoders;

import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.processing.MedianFilter;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

/**
 * A gray image of a searched region as a decoder reads it: the region itself, or a view of it rotated by quarter
 * turns or by an angle, halved or doubled in size, inverted or median-smoothed. Maps points of the view back to the region.
 */
final class GrayView {
    private static final int SAME = 0;
    private static final int ROTATED_CLOCKWISE = 1;
    private static final int HALVED = 2;
    private static final int DOUBLED = 3;
    private static final int TURNED = 4;

    final int width;
    final int height;
    /** Gray levels row by row, 0 = black. */
    final byte[] pixels;
    private final GrayView parent;
    private final int relation;
    private final int quarterTurns;
    /** For a view turned by an angle: the cosine and sine of the angle. */
    private double cos;
    private double sin;
    private BinaryBitmap bitmap;

    private GrayView(int width, int height, byte[] pixels, GrayView parent, int relation, int quarterTurns) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
        this.parent = parent;
        this.relation = relation;
        this.quarterTurns = quarterTurns;
    }

    static GrayView of(GrayImage image) {
        return new GrayView(image.width, image.height, image.pixels, null, SAME, 0);
    }

    /** Clockwise quarter turns of this view relative to the region. */
    int getQuarterTurns() {
        return quarterTurns;
    }

    int getPixel(int x, int y) {
        return pixels[y * width + x] & 0xFF;
    }

    /**
     * This view turned clockwise by {@code turns} quarter turns.
     */
    GrayView rotate(int turns) {
        GrayView view = this;
        for (int i = 0; i < (turns % 4 + 4) % 4; i++) {
            view = view.rotateClockwise();
        }
        return view;
    }

    private GrayView rotateClockwise() {
        byte[] turned = new byte[pixels.length];
        int w = height;
        // (x, y) of this view goes to (height - 1 - y, x)
        for (int y = 0; y < height; y++) {
            int row = y * width;
            int tx = height - 1 - y;
            for (int x = 0; x < width; x++) {
                turned[x * w + tx] = pixels[row + x];
            }
        }
        return new GrayView(w, width, turned, this, ROTATED_CLOCKWISE, (quarterTurns + 1) % 4);
    }

    /**
     * This view turned clockwise by {@code degrees} about its centre, on a canvas large enough to hold it all; the
     * gray levels interpolated between the four nearest pixels, white outside the view.
     */
    GrayView turn(double degrees) {
        double cos = Math.cos(Math.toRadians(degrees));
        double sin = Math.sin(Math.toRadians(degrees));
        int w = (int) Math.ceil(width * Math.abs(cos) + height * Math.abs(sin));
        int h = (int) Math.ceil(width * Math.abs(sin) + height * Math.abs(cos));
        GrayView view = new GrayView(w, h, new byte[w * h], this, TURNED, quarterTurns);
        view.cos = cos;
        view.sin = sin;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float[] p = view.toParent(x + 0.5f, y + 0.5f);
                double fx = p[0] - 0.5;
                double fy = p[1] - 0.5;
                int x0 = (int) Math.floor(fx);
                int y0 = (int) Math.floor(fy);
                double ax = fx - x0;
                double ay = fy - y0;
                double top = (1 - ax) * grayOrWhite(x0, y0) + ax * grayOrWhite(x0 + 1, y0);
                double bottom = (1 - ax) * grayOrWhite(x0, y0 + 1) + ax * grayOrWhite(x0 + 1, y0 + 1);
                view.pixels[y * w + x] = (byte) Math.round((1 - ay) * top + ay * bottom);
            }
        }
        return view;
    }

    private int grayOrWhite(int x, int y) {
        return x < 0 || y < 0 || x >= width || y >= height ? 255 : getPixel(x, y);
    }

    /** The point (x, y) of this turned view in its parent: turned back about the centres of both. */
    private float[] toParent(float x, float y) {
        double dx = x - width / 2.0;
        double dy = y - height / 2.0;
        return new float[]{(float) (parent.width / 2.0 + dx * cos + dy * sin),
                (float) (parent.height / 2.0 - dx * sin + dy * cos)};
    }

    /**
     * This view at half its size, each pixel the mean of four.
     */
    GrayView half() {
        int w = Math.max(1, width / 2);
        int h = Math.max(1, height / 2);
        byte[] small = new byte[w * h];
        for (int y = 0; y < h; y++) {
            int y0 = Math.min(2 * y, height - 1);
            int y1 = Math.min(2 * y + 1, height - 1);
            for (int x = 0; x < w; x++) {
                int x0 = Math.min(2 * x, width - 1);
                int x1 = Math.min(2 * x + 1, width - 1);
                int sum = getPixel(x0, y0) + getPixel(x1, y0) + getPixel(x0, y1) + getPixel(x1, y1);
                small[y * w + x] = (byte) (sum / 4);
            }
        }
        return new GrayView(w, h, small, this, HALVED, quarterTurns);
    }

    /**
     * This view at twice its size, each pixel repeated, for symbols whose modules are too small for the
     * matrix detectors.
     */
    GrayView doubled() {
        int w = width * 2;
        int h = height * 2;
        byte[] large = new byte[w * h];
        for (int y = 0; y < h; y++) {
            int row = (y / 2) * width;
            for (int x = 0; x < w; x++) {
                large[y * w + x] = pixels[row + x / 2];
            }
        }
        return new GrayView(w, h, large, this, DOUBLED, quarterTurns);
    }

    /**
     * This view with light and dark exchanged (light barcodes on a dark background).
     */
    GrayView inverted() {
        byte[] inverse = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            inverse[i] = (byte) (255 - (pixels[i] & 0xFF));
        }
        return new GrayView(width, height, inverse, this, SAME, quarterTurns);
    }

    /**
     * This view smoothed by a median filter over a square window of {@code window} pixels (odd, at least 3).
     */
    GrayView median(int window) {
        byte[] smooth = new byte[pixels.length];
        MedianFilter.smooth(pixels, smooth, width, height, window, null);
        return new GrayView(width, height, smooth, this, SAME, quarterTurns);
    }

    /**
     * The point (x, y) of this view in the coordinates of the region.
     */
    float[] toRegion(float x, float y) {
        float px = x;
        float py = y;
        GrayView view = this;
        while (view.parent != null) {
            switch (view.relation) {
                case ROTATED_CLOCKWISE: {
                    // parent (u, v) became (parent.height - v, u)
                    float u = py;
                    float v = view.parent.height - px;
                    px = u;
                    py = v;
                    break;
                }
                case HALVED:
                    px *= 2;
                    py *= 2;
                    break;
                case DOUBLED:
                    px /= 2;
                    py /= 2;
                    break;
                case TURNED: {
                    float[] p = view.toParent(px, py);
                    px = p[0];
                    py = p[1];
                    break;
                }
                default:
                    break;
            }
            view = view.parent;
        }
        return new float[]{px, py};
    }

    /**
     * The view as ZXing reads it: an RGB luminance source over the gray levels, binarized by a hybrid binarizer.
     */
    BinaryBitmap toBinaryBitmap() {
        if (bitmap == null) {
            int[] argb = new int[width * height];
            for (int i = 0; i < argb.length; i++) {
                int g = pixels[i] & 0xFF;
                argb[i] = 0xFF000000 | (g << 16) | (g << 8) | g;
            }
            bitmap = new BinaryBitmap(new HybridBinarizer(
                    new FixedOrientationSource(new RGBLuminanceSource(width, height, argb))));
        }
        return bitmap;
    }
}
