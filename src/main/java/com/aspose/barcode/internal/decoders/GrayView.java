package com.aspose.barcode.internal.decoders;

import com.aspose.barcode.internal.decode.TransformChain;
import com.aspose.barcode.internal.geometry.Point2;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.processing.MedianFilter;
import com.google.zxing.Binarizer;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A gray image of a searched region as a decoder reads it: the region itself, or a view of it rotated by quarter
 * turns or by an angle, halved or doubled in size, inverted, median-smoothed, averaged along its columns or with a
 * margin. Maps points of the view back to the region.
 */
final class GrayView {
    private static final int SAME = 0;
    private static final int ROTATED_CLOCKWISE = 1;
    private static final int HALVED = 2;
    private static final int DOUBLED = 3;
    private static final int TURNED = 4;
    private static final int PADDED = 5;
    /** The margin either side of a view, in parts of its width. */
    private static final int MARGIN_PARTS = 8;
    private static final int MIN_MARGIN = 16;
    /** The light gray of a view is that of this many parts of its pixels, the lightest. */
    private static final int LIGHT_PARTS = 10;
    /**
     * Share of each side that a frame around a view darkens at least: all of it drawn solid; dashed, three quarters
     * less the blur at the dashes' ends (two thirds for dashes three pixels wide).
     */
    private static final float FRAME_SHARE = 0.6f;
    /** Views up to this many pixels are also read at twice their size. */
    static final long MAX_DOUBLED_PIXELS = 1000L * 1000L;
    /** Gradient (Sobel) that makes an edge. */
    private static final int MIN_EDGE = 256;
    /** Degrees either side of a direction whose edges count for it. */
    private static final int EDGE_SPREAD = 7;
    /** Degrees either side of a peak within which {@link #sharpest} looks for its direction. */
    private static final int PEAK_SPREAD = 3;
    /** Degrees by which the two refinements of a direction may differ before both are tried. */
    private static final double MAX_TURN_DIFFERENCE = 0.5;
    /** Degrees between the directions {@link #sharpest} tries. */
    private static final float SHARPEST_STEP = 0.5f;
    /** Share of the strongest direction's edges that makes a direction of slanted bars. */
    private static final float EDGE_SHARE = 0.5f;
    /**
     * Times as many edges as the mean direction has that run in a direction of bars: noise has edges every way alike
     * (a peak of 1.3 times the mean at most), the bars of a turned linear symbol nearly three times or more.
     */
    private static final float BAR_CONTRAST = 2f;
    /** The view of each region's gray image, so that the stages share the views made of it. */
    private static final Map<GrayImage, GrayView> VIEWS =
            Collections.synchronizedMap(new WeakHashMap<GrayImage, GrayView>());

    final int width;
    final int height;
    /** Gray levels row by row, 0 = black. */
    final byte[] pixels;
    private final GrayView parent;
    private final int relation;
    private final int quarterTurns;
    /** For a view turned by an angle: the steps that map its points back to the parent's. */
    private TransformChain back;
    /** For a view turned by an angle: the cosine and sine of the angle, over the view's scale. */
    private double cos;
    private double sin;
    private BinaryBitmap bitmap;
    private List<Double> slantTurns;
    /** Those of {@link #slantTurns} in which bars run, see {@link #BAR_CONTRAST}. */
    private List<Double> barTurns;
    /** For a view straightened by one of its parent's {@link #barTurns}. */
    private boolean turnedByBars;
    /** For a view with a margin either side: its width. */
    private int margin;
    private List<GrayView> straightened;
    private List<GrayView> straightenedDoubled;
    private GrayView withMargin;
    private boolean averaged;

    private GrayView(int width, int height, byte[] pixels, GrayView parent, int relation, int quarterTurns) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
        this.parent = parent;
        this.relation = relation;
        this.quarterTurns = quarterTurns;
    }

    static GrayView of(GrayImage image) {
        GrayView view = VIEWS.get(image);
        if (view == null) {
            view = new GrayView(image.width, image.height, image.pixels, null, SAME, 0);
            VIEWS.put(image, view);
        }
        return view;
    }

    /**
     * This view with a margin left and right of it, an eighth of its width (at least {@link #MIN_MARGIN} pixels),
     * and a frame around it, in its light gray (see {@link #lightGray}): the quiet zone a symbol drawn close to the
     * edge of its image lacks along its rows (ZXing's EAN and UPC readers want one as wide as their guard patterns).
     * Computed once.
     */
    synchronized GrayView withMargin() {
        if (withMargin == null) {
            withMargin = padded();
        }
        return withMargin;
    }

    private GrayView padded() {
        int margin = Math.max(MIN_MARGIN, width / MARGIN_PARTS);
        int w = width + 2 * margin;
        byte[] framed = new byte[w * height];
        byte light = (byte) lightGray();
        Arrays.fill(framed, light);
        for (int y = 0; y < height; y++) {
            System.arraycopy(pixels, y * width, framed, y * w + margin, width);
        }
        // a frame drawn around the whole view is no bar: painted over, it leaves the quiet zone inside it to the
        // symbol
        for (int k = 0; k < Math.min(width, height) / 4 && isFrame(k); k++) {
            for (int x = k; x < width - k; x++) {
                framed[k * w + margin + x] = light;
                framed[(height - 1 - k) * w + margin + x] = light;
            }
            for (int y = k; y < height - k; y++) {
                framed[y * w + margin + k] = light;
                framed[y * w + margin + width - 1 - k] = light;
            }
        }
        GrayView view = new GrayView(w, height, framed, this, PADDED, quarterTurns);
        view.margin = margin;
        return view;
    }

    /**
     * The gray that the lightest tenth of this view's pixels reach: its background's (white, or the colour a symbol
     * is drawn on). A margin whiter than the background would make the light peak of ZXing's black point, and the
     * background would read as dark.
     */
    private int lightGray() {
        int[] counts = new int[256];
        for (byte pixel : pixels) {
            counts[pixel & 0xFF]++;
        }
        int gray = 255;
        for (int lighter = counts[gray]; lighter < pixels.length / LIGHT_PARTS; lighter += counts[gray]) {
            gray--;
        }
        return gray;
    }

    /**
     * Whether the rows and columns {@code k} pixels in from each side of this view are dark, each over
     * {@link #FRAME_SHARE} of it at least: a frame drawn solid or dashed.
     */
    private boolean isFrame(int k) {
        int top = 0;
        int bottom = 0;
        for (int x = k; x < width - k; x++) {
            top += getPixel(x, k) < 128 ? 1 : 0;
            bottom += getPixel(x, height - 1 - k) < 128 ? 1 : 0;
        }
        int left = 0;
        int right = 0;
        for (int y = k; y < height - k; y++) {
            left += getPixel(k, y) < 128 ? 1 : 0;
            right += getPixel(width - 1 - k, y) < 128 ? 1 : 0;
        }
        return Math.min(top, bottom) >= FRAME_SHARE * (width - 2 * k)
                && Math.min(left, right) >= FRAME_SHARE * (height - 2 * k);
    }

    /**
     * This view turned by each of the angles of {@link #slantTurns()}: a symbol turned between the quarter turns
     * stands straight in one of them, up to a quarter turn. Computed once.
     */
    synchronized List<GrayView> straightened() {
        if (straightened == null) {
            straightened = straightenedAt(1);
        }
        return straightened;
    }

    /** Clockwise quarter turns of this view relative to the region. */
    int getQuarterTurns() {
        return quarterTurns;
    }

    int getPixel(int x, int y) {
        return pixels[y * width + x] & 0xFF;
    }

    /** The Sobel gradient at (x, y) along the rows: positive where the view gets lighter to the right. */
    int sobelX(int x, int y) {
        return getPixel(x + 1, y - 1) + 2 * getPixel(x + 1, y) + getPixel(x + 1, y + 1)
                - getPixel(x - 1, y - 1) - 2 * getPixel(x - 1, y) - getPixel(x - 1, y + 1);
    }

    /** The Sobel gradient at (x, y) along the columns: positive where the view gets lighter downwards. */
    int sobelY(int x, int y) {
        return getPixel(x - 1, y + 1) + 2 * getPixel(x, y + 1) + getPixel(x + 1, y + 1)
                - getPixel(x - 1, y - 1) - 2 * getPixel(x, y - 1) - getPixel(x + 1, y - 1);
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
        return turn(degrees, 1);
    }

    /** The same, {@code scale} times as large (sampled at 1 / scale pixel). */
    private GrayView turn(double degrees, int scale) {
        double cos = Math.cos(Math.toRadians(degrees));
        double sin = Math.sin(Math.toRadians(degrees));
        int w = (int) Math.ceil(scale * (width * Math.abs(cos) + height * Math.abs(sin)));
        int h = (int) Math.ceil(scale * (width * Math.abs(sin) + height * Math.abs(cos)));
        GrayView view = new GrayView(w, h, new byte[w * h], this, TURNED, quarterTurns);
        view.cos = cos / scale;
        view.sin = sin / scale;
        // the way back, in whole pixels, for the points found in the view: turned about its centre, then moved
        // and scaled to the parent's
        view.back = new TransformChain();
        view.back.addRotation(w / 2, h / 2, (float) degrees);
        view.back.addTranslation(-(w / 2), -(h / 2));
        view.back.addScale(1f / scale, 1f / scale);
        view.back.addTranslation(width / 2, height / 2);
        float[] p = new float[2];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                view.toParent(x + 0.5f, y + 0.5f, p);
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

    /**
     * This view turned by each of the angles of {@link #slantTurns()} at twice its size: the small modules of a
     * turned symbol alias less when sampled at half a pixel. None for a view of more than {@link #MAX_DOUBLED_PIXELS}
     * pixels. Computed once.
     */
    synchronized List<GrayView> straightenedDoubled() {
        if (straightenedDoubled == null) {
            straightenedDoubled = (long) width * height <= MAX_DOUBLED_PIXELS ? straightenedAt(2)
                    : new ArrayList<GrayView>();
        }
        return straightenedDoubled;
    }

    /**
     * This view turned by each of the angles of {@link #slantTurns()}, {@code scale} times as large, each view
     * marked if its angle is one of the {@link #barTurns}.
     */
    private List<GrayView> straightenedAt(int scale) {
        List<GrayView> views = new ArrayList<GrayView>();
        for (double degrees : slantTurns()) {
            GrayView view = turn(degrees, scale);
            view.turnedByBars = barTurns.contains(degrees);
            views.add(view);
        }
        return views;
    }

    /**
     * Those of {@code views} (straightened ones) turned by a direction in which bars run: linear symbols are read
     * only there, as a row across noise or letters may decode.
     */
    static List<GrayView> turnedByBars(List<GrayView> views) {
        List<GrayView> turned = new ArrayList<GrayView>();
        for (GrayView view : views) {
            if (view.turnedByBars) {
                turned.add(view);
            }
        }
        return turned;
    }

    /**
     * The angles by which this view is to be turned for slanted bars to stand upright or lie flat: the directions
     * (modulo a quarter turn, in whole degrees) in which most of its strong edges run, each direction counted with
     * the edges within {@link #EDGE_SPREAD} degrees of it; the peaks at least half as strong as the strongest, other
     * than the view's own axes. Each angle is refined to a tenth of a degree, as the direction near its peak in which
     * the edges line up best (MaxiCode's reader, for one, takes its symbol only straight). Computed once.
     */
    synchronized List<Double> slantTurns() {
        if (slantTurns != null) {
            return slantTurns;
        }
        float[] weights = new float[90];
        // the edges: x, y, strength and direction (degrees, modulo a half turn) each
        List<float[]> edges = new ArrayList<float[]>();
        for (int y = 1; y < height - 1; y += 2) {
            for (int x = 1; x < width - 1; x += 2) {
                int gx = sobelX(x, y);
                int gy = sobelY(x, y);
                int strength = Math.abs(gx) + Math.abs(gy);
                if (strength >= MIN_EDGE) {
                    double degrees = (Math.toDegrees(Math.atan2(gy, gx)) + 360.0) % 180.0;
                    weights[(int) Math.round(degrees) % 90] += strength;
                    edges.add(new float[]{x, y, strength, (float) degrees});
                }
            }
        }
        float[] around = new float[90];
        float most = 0f;
        for (int d = 0; d < 90; d++) {
            for (int k = -EDGE_SPREAD; k <= EDGE_SPREAD; k++) {
                around[d] += weights[(d + k + 90) % 90];
            }
            most = Math.max(most, around[d]);
        }
        float mean = 0f;
        for (float edgesAround : around) {
            mean += edgesAround / around.length;
        }
        List<Double> turns = new ArrayList<Double>();
        barTurns = new ArrayList<Double>();
        for (int d = 2; d < 89; d++) {
            // a peak: the strongest direction (give or take a degree) within the spread, the first of equals
            boolean peak = around[d] >= EDGE_SHARE * most;
            for (int k = -EDGE_SPREAD; k <= EDGE_SPREAD && peak; k++) {
                float other = near(weights, d + k);
                peak = k == 0 || (k < 0 ? other < near(weights, d) : other <= near(weights, d));
            }
            if (peak) {
                // the edges near each direction tried, and the same edges for all: either may be the truer (the
                // first for bars of a pixel, the second for MaxiCode's hexagons); both where they differ
                double near = Math.round(10 * (90 - sharpest(edges, d, false))) / 10.0;
                double same = Math.round(10 * (90 - sharpest(edges, d, true))) / 10.0;
                turns.add(near);
                if (Math.abs(near - same) > MAX_TURN_DIFFERENCE) {
                    turns.add(same);
                }
                if (around[d] >= BAR_CONTRAST * mean) {
                    barTurns.add(near);
                    barTurns.add(same);
                }
            }
        }
        slantTurns = turns;
        return turns;
    }

    /**
     * The direction near {@code d} (degrees, modulo a quarter turn) in which the edges running about that way line
     * up best: the edges projected across it, and across the direction a quarter turn from it, fall on the fewest
     * places (a gradient's direction is off by up to two degrees on edges a pixel or two wide). Tried at every
     * {@link #SHARPEST_STEP} degrees within {@link #PEAK_SPREAD} degrees of d, with the edges near each direction
     * tried or with the same edges for all (those near d), refined between the best and its neighbours.
     */
    private double sharpest(List<float[]> edges, int d, boolean sameEdges) {
        int steps = Math.round(PEAK_SPREAD / SHARPEST_STEP);
        double[] scores = new double[2 * steps + 1];
        int best = 0;
        for (int i = 0; i < scores.length; i++) {
            double theta = d + (i - steps) * SHARPEST_STEP;
            scores[i] = lineUp(edges, theta, sameEdges ? d : theta);
            if (scores[i] > scores[best]) {
                best = i;
            }
        }
        double shift = 0;
        if (best > 0 && best < scores.length - 1) {
            double a = scores[best - 1];
            double b = scores[best];
            double c = scores[best + 1];
            shift = 0.5 * (a - c) / (a - 2 * b + c);
        }
        return d + (best - steps + shift) * SHARPEST_STEP;
    }

    /**
     * How well the edges running within {@link #EDGE_SPREAD} degrees of {@code around} (modulo a quarter turn) line
     * up at {@code theta}: the sum of the squares of their strengths projected across theta and across theta + 90
     * degrees.
     */
    private double lineUp(List<float[]> edges, double theta, double around) {
        double cos = Math.cos(Math.toRadians(theta));
        double sin = Math.sin(Math.toRadians(theta));
        int extent = width + height + 2;
        float[][] profiles = new float[2][2 * extent];
        for (float[] e : edges) {
            double off = ((e[3] - around) % 90 + 135) % 90 - 45;
            if (Math.abs(off) > EDGE_SPREAD) {
                continue;
            }
            // across theta or across theta + 90, as the edge's own direction is
            boolean across = Math.abs(((e[3] - theta) % 180 + 270) % 180 - 90) < 45;
            double at = (across ? e[0] * cos + e[1] * sin : -e[0] * sin + e[1] * cos) + extent;
            int bin = (int) Math.floor(at);
            float f = (float) (at - bin);
            float[] profile = profiles[across ? 0 : 1];
            profile[bin] += e[2] * (1 - f);
            profile[bin + 1] += e[2] * f;
        }
        double score = 0;
        for (float[] profile : profiles) {
            for (float v : profile) {
                score += (double) v * v;
            }
        }
        return score;
    }

    /** The weight of direction d and the directions a degree either side of it, modulo a quarter turn. */
    private static float near(float[] weights, int d) {
        return weights[(d + 89) % 90] + weights[(d + 90) % 90] + weights[(d + 91) % 90];
    }

    /** The view as a gray image of its own. */
    GrayImage toGrayImage() {
        GrayImage image = new GrayImage(width, height);
        System.arraycopy(pixels, 0, image.pixels, 0, pixels.length);
        return image;
    }

    private int grayOrWhite(int x, int y) {
        return x < 0 || y < 0 || x >= width || y >= height ? 255 : getPixel(x, y);
    }

    /** The point (x, y) of this turned view in its parent, turned back about the centres of both, into {@code p}. */
    private float[] toParent(float x, float y, float[] p) {
        double dx = x - width / 2.0;
        double dy = y - height / 2.0;
        p[0] = (float) (parent.width / 2.0 + dx * cos + dy * sin);
        p[1] = (float) (parent.height / 2.0 - dx * sin + dy * cos);
        return p;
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
     * This view with each pixel the mean of those {@code reach} rows above and below it in its column: bars that
     * stand upright keep their edges, noise along them averages out.
     */
    GrayView alongColumns(int reach) {
        byte[] mean = new byte[pixels.length];
        for (int x = 0; x < width; x++) {
            int sum = 0;
            int count = 0;
            for (int y = 0; y < Math.min(reach, height); y++) {
                sum += getPixel(x, y);
                count++;
            }
            for (int y = 0; y < height; y++) {
                if (y + reach < height) {
                    sum += getPixel(x, y + reach);
                    count++;
                }
                if (y - reach - 1 >= 0) {
                    sum -= getPixel(x, y - reach - 1);
                    count--;
                }
                mean[y * width + x] = (byte) (sum / count);
            }
        }
        GrayView view = new GrayView(width, height, mean, this, SAME, quarterTurns);
        view.averaged = true;
        return view;
    }

    /** Whether this view is, or was made of, a view averaged along its columns. */
    boolean isAveraged() {
        for (GrayView view = this; view != null; view = view.parent) {
            if (view.averaged) {
                return true;
            }
        }
        return false;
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
                case PADDED:
                    px -= view.margin;
                    break;
                case TURNED: {
                    Point2 p = TransformChain.transformRange(Math.round(px), Math.round(py), view.back, 0,
                            view.back.size());
                    px = p.getX();
                    py = p.getY();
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
            LuminanceSource source = new FixedOrientationSource(new RGBLuminanceSource(width, height, argb));
            bitmap = new BinaryBitmap(isAveraged() ? new MidRangeRows(source) : new HybridBinarizer(source));
        }
        return bitmap;
    }

    /**
     * Rows black below the middle of their gray range. Averaged along the bars, the narrow bars and spaces of a
     * turned symbol of small modules are grays either side of the middle, which ZXing's black point (at a valley of
     * the row's histogram) may put all on one side.
     */
    private static final class MidRangeRows extends GlobalHistogramBinarizer {
        /** Gray levels a row spans at least to hold bars, as ZXing's black point wants them. */
        private static final int MIN_RANGE = 16;

        MidRangeRows(LuminanceSource source) {
            super(source);
        }

        @Override
        public BitArray getBlackRow(int y, BitArray row) throws NotFoundException {
            byte[] gray = getLuminanceSource().getRow(y, null);
            int min = 255;
            int max = 0;
            for (byte g : gray) {
                min = Math.min(min, g & 0xFF);
                max = Math.max(max, g & 0xFF);
            }
            if (max - min < MIN_RANGE) {
                throw NotFoundException.getNotFoundInstance();
            }
            BitArray black = new BitArray(getWidth());
            for (int x = 0; x < getWidth(); x++) {
                if ((gray[x] & 0xFF) < (min + max) / 2) {
                    black.set(x);
                }
            }
            return black;
        }

        @Override
        public Binarizer createBinarizer(LuminanceSource source) {
            return new MidRangeRows(source);
        }
    }
}
