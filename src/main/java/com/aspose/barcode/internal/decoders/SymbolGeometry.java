package com.aspose.barcode.internal.decoders;

import android.graphics.Rect;

import com.aspose.barcode.internal.geometry.Point2;
import com.aspose.barcode.internal.kernel.KernelResult;
import com.aspose.barcode.internal.result.ResultQuadrangle;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.decoder.Version;
import com.google.zxing.qrcode.detector.FinderPattern;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Where a symbol ZXing decoded lies in the view it was read from: its four corners in the symbol's own order
 * (left-top, right-top, right-bottom, left-bottom as the symbol reads), and for linear symbols the height of
 * the bars in modules.
 */
final class SymbolGeometry {
    /** Linear symbols whose bars are not at least this many modules tall are taken for misreadings. */
    static final double MIN_LINEAR_HEIGHT = 3.0;
    /** Linear symbols are taken from the view in which the edges of their bars slant by 5 degrees at most. */
    static final double MAX_EDGE_SLANT = Math.tan(Math.toRadians(5));

    /** Modules across a DataBar Omnidirectional / Truncated symbol between its two finder patterns' outer edges. */
    private static final double DATABAR_FINDER_SPAN = 60.0;
    /** Modules from a DataBar finder pattern's outer edge to the symbol's edge. */
    private static final double DATABAR_OUTER = 18.0;
    /** Part of a row that must agree with the decoded row, dark and light alike, for it to belong to the same bars. */
    private static final double ROW_AGREEMENT = 0.7;

    /** Corners x0, y0 .. x3, y3 in view coordinates. */
    private final float[] corners;
    private final double heightInModules;
    /** Take the angle from the bottom edge (left-bottom to right-bottom), the better known one. */
    private boolean angleFromBottom;
    /** Linear symbols: sideways shift of the bars per row of the view. */
    private float slant;
    /** Linear symbols: the same as the gradients of the bars' edges show it (see {@link #edgeSlant}). */
    private double edgeSlant;

    private SymbolGeometry(float[] corners, double heightInModules) {
        this.corners = corners;
        this.heightInModules = heightInModules;
    }

    /** A symbol lying in the box (x0, y0)-(x1, y1) of its view, read left to right. */
    static SymbolGeometry box(float x0, float y0, float x1, float y1) {
        return new SymbolGeometry(new float[]{x0, y0, x1, y0, x1, y1, x0, y1}, 0);
    }

    /** A symbol with the corners x0, y0 .. x3, y3 of its view (left-top, right-top, right-bottom, left-bottom). */
    static SymbolGeometry corners(float... corners) {
        return new SymbolGeometry(corners, 0);
    }

    /**
     * Places {@code result}, which a reader found at its quadrangle in {@code view}, in the image as the region of
     * {@code region} lies in it: its quadrangle and its angle.
     */
    static void place(KernelResult result, GrayView view, Rect region) {
        ResultQuadrangle q = result.quadrangle;
        SymbolGeometry geometry = corners(q.leftTop.getX(), q.leftTop.getY(), q.rightTop.getX(), q.rightTop.getY(),
                q.rightBottom.getX(), q.rightBottom.getY(), q.leftBottom.getX(), q.leftBottom.getY());
        result.quadrangle = geometry.toImage(view, region);
        result.angle = geometry.angle(view);
    }

    /** Sideways shift of the bars per row of the view (linear symbols), 0 for others. */
    float getSlant() {
        return slant;
    }

    /**
     * The sideways shift per row of the bars across row {@code y} of {@code view} from {@code x0} to {@code x1}, as
     * the gradients of their edges show it in the rows around (a sixteenth of the length either side): bars whose
     * rows ZXing read although they slant, which following them up and down may not show.
     */
    static double edgeSlant(GrayView view, float x0, float x1, float y) {
        int reach = Math.max(2, Math.round((x1 - x0) / 16));
        int top = clamp(Math.round(y) - reach, 1, view.height - 2);
        int bottom = clamp(Math.round(y) + reach, 1, view.height - 2);
        int left = clamp(Math.round(x0), 1, view.width - 2);
        int right = clamp(Math.round(x1), 1, view.width - 2);
        long across = 0;
        long along = 0;
        for (int yy = top; yy <= bottom; yy++) {
            for (int x = left; x <= right; x++) {
                int gx = view.sobelX(x, yy);
                int gy = view.sobelY(x, yy);
                if (Math.abs(gx) > 2 * Math.abs(gy)) {
                    // the edge of a bar: its gradient turns with it
                    across += Math.abs(gx);
                    along += gx > 0 ? -gy : gy;
                }
            }
        }
        return across == 0 ? 0 : (double) along / across;
    }

    /** Degrees by which the symbol's top edge departs from the nearest axis of its view. */
    double skew() {
        double degrees = Math.toDegrees(Math.atan2(corners[3] - corners[1], corners[2] - corners[0]));
        return Math.abs(((degrees % 90) + 135) % 90 - 45);
    }

    /** Sideways shift of the bars per row of the view as their edges show it (linear symbols), 0 for others. */
    double getEdgeSlant() {
        return edgeSlant;
    }

    /** Height of the bars in modules (linear symbols), 0 for others. */
    double getHeightInModules() {
        return heightInModules;
    }

    /**
     * Measures the symbol {@code result} of {@code family} found in {@code view}.
     *
     * @return null if the symbol cannot be located (no usable result points)
     */
    static SymbolGeometry measure(SymbolFamily family, Result result, GrayView view) {
        ResultPoint[] points = nonNull(result.getResultPoints());
        switch (family) {
            case QR:
                return points.length >= 3 ? qr(result, points) : around(points, view);
            case DATA_MATRIX:
                if (points.length < 4) {
                    return around(points, view);
                }
                // top-left, bottom-left (the corner of the L), bottom-right, top-right (estimated, the least sure)
                SymbolGeometry matrix = ordered(points[0], points[3], points[2], points[1]);
                matrix.angleFromBottom = true;
                return matrix;
            case PDF_417:
                return pdf417(result, view);
            case MAXI_CODE:
                return points.length >= 4 ? ordered(points[0], points[1], points[2], points[3]) : enclosing(view);
            case AZTEC:
                // from the symbol's top-left clockwise (see SymbolFamily#decodeMultiple)
                return points.length == 4 ? ordered(points[0], points[1], points[2], points[3]) : around(points, view);
            default:
                return points.length >= 2 ? linear(family, result, points, view) : null;
        }
    }

    /**
     * The corners in image coordinates: mapped from the view back to the region, then moved by the region's place.
     */
    ResultQuadrangle toImage(GrayView view, Rect region) {
        Point2[] p = new Point2[4];
        for (int i = 0; i < 4; i++) {
            float[] r = view.toRegion(corners[2 * i], corners[2 * i + 1]);
            p[i] = new Point2(Math.round(r[0]) + region.left, Math.round(r[1]) + region.top);
        }
        return new ResultQuadrangle(p[0], p[1], p[2], p[3]);
    }

    /**
     * Angle of the symbol's reading direction (left-top to right-top) on the image, in degrees from the X axis,
     * clockwise, 0 to 360.
     */
    double angle(GrayView view) {
        int from = angleFromBottom ? 3 : 0;
        int to = angleFromBottom ? 2 : 1;
        float[] a = view.toRegion(corners[2 * from], corners[2 * from + 1]);
        float[] b = view.toRegion(corners[2 * to], corners[2 * to + 1]);
        double degrees = Math.toDegrees(Math.atan2(b[1] - a[1], b[0] - a[0]));
        degrees = Math.round(degrees * 100.0) / 100.0;
        if (degrees < 0) {
            degrees += 360.0;
        }
        return degrees >= 360.0 ? degrees - 360.0 : degrees;
    }

    private static ResultPoint[] nonNull(ResultPoint[] points) {
        List<ResultPoint> list = new ArrayList<ResultPoint>();
        if (points != null) {
            for (ResultPoint p : points) {
                if (p != null) {
                    list.add(p);
                }
            }
        }
        return list.toArray(new ResultPoint[0]);
    }

    private static SymbolGeometry ordered(ResultPoint lt, ResultPoint rt, ResultPoint rb, ResultPoint lb) {
        return new SymbolGeometry(new float[]{lt.getX(), lt.getY(), rt.getX(), rt.getY(), rb.getX(), rb.getY(),
                lb.getX(), lb.getY()}, 0);
    }

    /**
     * QR: the points are the centres of the bottom-left, top-left and top-right finder patterns, which lie
     * 3.5 modules inside the symbol's corners. The module size is the finder patterns' estimate; points that are
     * no finder patterns (moved from a part of the view) give it through the symbol's version.
     */
    private static SymbolGeometry qr(Result result, ResultPoint[] points) {
        ResultPoint bl = points[0];
        ResultPoint tl = points[1];
        ResultPoint tr = points[2];
        float module = 1f;
        int count = 0;
        float sum = 0f;
        for (int i = 0; i < 3; i++) {
            if (points[i] instanceof FinderPattern) {
                sum += ((FinderPattern) points[i]).getEstimatedModuleSize();
                count++;
            }
        }
        if (count > 0) {
            module = sum / count;
        } else {
            int dimension = qrDimension(result);
            if (dimension > 7) {
                module = ResultPoint.distance(tl, tr) / (dimension - 7);
            }
        }
        float[] u = unit(tr.getX() - tl.getX(), tr.getY() - tl.getY());
        float[] v = unit(bl.getX() - tl.getX(), bl.getY() - tl.getY());
        float d = 3.5f * module;
        float[] c = new float[8];
        c[0] = tl.getX() - d * (u[0] + v[0]);
        c[1] = tl.getY() - d * (u[1] + v[1]);
        c[2] = tr.getX() + d * (u[0] - v[0]);
        c[3] = tr.getY() + d * (u[1] - v[1]);
        c[4] = tr.getX() + bl.getX() - tl.getX() + d * (u[0] + v[0]);
        c[5] = tr.getY() + bl.getY() - tl.getY() + d * (u[1] + v[1]);
        c[6] = bl.getX() + d * (v[0] - u[0]);
        c[7] = bl.getY() + d * (v[1] - u[1]);
        return new SymbolGeometry(c, 0);
    }

    /**
     * The modules across the QR symbol: the version whose data codewords at the symbol's error correction level
     * are as many as the raw bytes ZXing decoded; 0 if unknown.
     */
    private static int qrDimension(Result result) {
        Object level = result.getResultMetadata() == null ? null
                : result.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL);
        if (!(level instanceof String) || result.getRawBytes() == null) {
            return 0;
        }
        ErrorCorrectionLevel ecLevel = ErrorCorrectionLevel.valueOf((String) level);
        for (int number = 1; number <= 40; number++) {
            Version version = Version.getVersionForNumber(number);
            if (version.getTotalCodewords() - version.getECBlocksForLevel(ecLevel).getTotalECCodewords()
                    == result.getRawBytes().length) {
                return version.getDimensionForVersion();
            }
        }
        return 0;
    }

    private static float[] unit(float x, float y) {
        float length = (float) Math.sqrt(x * x + y * y);
        return length == 0f ? new float[]{0f, 0f} : new float[]{x / length, y / length};
    }

    /**
     * PDF417: points 0-3 are the outer corners (top-left, bottom-left, top-right, bottom-right) as the symbol
     * reads; when the detector found the symbol turned (ORIENTATION), ZXing gives them in its turned matrix,
     * so they are turned back into the view.
     */
    private static SymbolGeometry pdf417(Result result, GrayView view) {
        ResultPoint[] raw = result.getResultPoints();
        if (raw == null || raw.length < 4 || raw[0] == null || raw[1] == null || raw[2] == null || raw[3] == null) {
            return around(nonNull(raw), view);
        }
        int rotation = orientation(result);
        float[] c = new float[]{raw[0].getX(), raw[0].getY(), raw[2].getX(), raw[2].getY(),
                raw[3].getX(), raw[3].getY(), raw[1].getX(), raw[1].getY()};
        if (rotation != 0) {
            for (int i = 0; i < 4; i++) {
                float[] p = unrotate(c[2 * i], c[2 * i + 1], rotation, view.width, view.height);
                c[2 * i] = p[0];
                c[2 * i + 1] = p[1];
            }
        }
        return new SymbolGeometry(c, 0);
    }

    /**
     * A point of the matrix ZXing's PDF417 detector turned counter-clockwise by {@code rotation} degrees,
     * back in the view.
     */
    private static float[] unrotate(float x, float y, int rotation, int width, int height) {
        switch (rotation) {
            case 90:
                // the view turned counter-clockwise: (x, y) went to (y, width - x)
                return new float[]{width - y, x};
            case 180:
                return new float[]{width - x, height - y};
            case 270:
                // turned clockwise: (x, y) went to (height - y, x)
                return new float[]{y, height - x};
            default:
                return new float[]{x, y};
        }
    }

    static int orientation(Result result) {
        Object value = result.getResultMetadata() == null ? null
                : result.getResultMetadata().get(ResultMetadataType.ORIENTATION);
        return value instanceof Integer ? (((Integer) value) % 360 + 360) % 360 : 0;
    }

    /**
     * MaxiCode without points (see {@link SymbolFamily#decodeMultiple}): ZXing read it as the only dark thing in
     * the view, so its bounds are the enclosing rectangle of the dark pixels.
     */
    private static SymbolGeometry enclosing(GrayView view) {
        int[] r;
        try {
            BitMatrix black = view.toBinaryBitmap().getBlackMatrix();
            r = black.getEnclosingRectangle();
        } catch (NotFoundException e) {
            r = null;
        }
        if (r == null) {
            r = new int[]{0, 0, view.width, view.height};
        }
        float l = r[0];
        float t = r[1];
        float rr = r[0] + r[2];
        float b = r[1] + r[3];
        return new SymbolGeometry(new float[]{l, t, rr, t, rr, b, l, b}, 0);
    }

    /**
     * The result points as a quadrangle as seen on the view: from the point nearest the top-left corner clockwise.
     * With fewer than three points, their bounding box.
     */
    private static SymbolGeometry around(ResultPoint[] points, GrayView view) {
        if (points.length == 0) {
            return null;
        }
        if (points.length < 3) {
            float l = Float.MAX_VALUE;
            float t = Float.MAX_VALUE;
            float r = -Float.MAX_VALUE;
            float b = -Float.MAX_VALUE;
            for (ResultPoint p : points) {
                l = Math.min(l, p.getX());
                t = Math.min(t, p.getY());
                r = Math.max(r, p.getX());
                b = Math.max(b, p.getY());
            }
            return new SymbolGeometry(new float[]{l, t, r, t, r, b, l, b}, 0);
        }
        float cx = 0f;
        float cy = 0f;
        for (ResultPoint p : points) {
            cx += p.getX();
            cy += p.getY();
        }
        final float mx = cx / points.length;
        final float my = cy / points.length;
        List<ResultPoint> sorted = new ArrayList<ResultPoint>(Arrays.asList(points));
        Collections.sort(sorted, new Comparator<ResultPoint>() {
            @Override
            public int compare(ResultPoint a, ResultPoint b) {
                return Double.compare(Math.atan2(a.getY() - my, a.getX() - mx), Math.atan2(b.getY() - my, b.getX() - mx));
            }
        });
        int n = Math.min(4, sorted.size());
        int start = 0;
        for (int i = 1; i < n; i++) {
            ResultPoint p = sorted.get(i);
            ResultPoint s = sorted.get(start);
            if (p.getX() + p.getY() < s.getX() + s.getY()) {
                start = i;
            }
        }
        float[] c = new float[8];
        for (int i = 0; i < n; i++) {
            ResultPoint p = sorted.get((start + i) % n);
            c[2 * i] = p.getX();
            c[2 * i + 1] = p.getY();
        }
        if (n == 3) {
            // the fourth corner of the parallelogram through the three
            c[6] = c[0] + c[4] - c[2];
            c[7] = c[1] + c[5] - c[3];
        }
        return new SymbolGeometry(c, 0);
    }

    /**
     * Linear symbols: the points lie on the scanned row. The bars are followed sideways to the quiet zones and
     * up and down as long as the rows agree with the scanned one.
     */
    private static SymbolGeometry linear(SymbolFamily family, Result result, ResultPoint[] points, GrayView view) {
        float minX = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float sumY = 0f;
        boolean eanUpc = family == SymbolFamily.EAN_13 || family == SymbolFamily.UPC_A
                || family == SymbolFamily.EAN_8 || family == SymbolFamily.UPC_E;
        // EAN/UPC: the first two points are the middles of the symbol's guards, any others those of a supplement
        int count = eanUpc ? 2 : points.length;
        for (int i = 0; i < count; i++) {
            minX = Math.min(minX, points[i].getX());
            maxX = Math.max(maxX, points[i].getX());
            sumY += points[i].getY();
        }
        int y0 = clamp(Math.round(sumY / count), 0, view.height - 1);
        int xa = clamp(Math.round(minX), 0, view.width - 1);
        int xb = clamp(Math.round(maxX), 0, view.width - 1);
        if (xb <= xa) {
            return null;
        }

        int min = 255;
        int max = 0;
        for (int x = xa; x <= xb; x++) {
            int g = view.getPixel(x, y0);
            min = Math.min(min, g);
            max = Math.max(max, g);
        }
        int threshold = (min + max + 1) / 2;

        if (family == SymbolFamily.ITF && !hasWideSpace(view, y0, xa, xb, threshold)) {
            return null;
        }

        double module;
        int left;
        int right;
        if (family == SymbolFamily.DATABAR) {
            module = (xb - xa) / DATABAR_FINDER_SPAN;
            left = clamp((int) Math.round(xa - DATABAR_OUTER * module), 0, view.width - 1);
            right = clamp((int) Math.round(xb + DATABAR_OUTER * module), 0, view.width - 1);
        } else {
            // EAN/UPC are as wide as their modules: the narrowest runs of a row of text read as one are its strokes
            module = eanUpc ? (xb - xa) / guardSpan(family) : narrowRun(view, y0, xa, xb, threshold);
            int quiet = (int) Math.ceil(5 * module);
            left = extend(view, y0, xa, -1, quiet, threshold);
            right = extend(view, y0, xb, 1, quiet, threshold);
            if (eanUpc && (xa - left > 3 * module || right - xb > 3 * module
                    || Collections.max(runs(view, y0, xa, xb, threshold)) > 5 * module)) {
                // bars within 5 modules beyond the guards (the points are their middles): these symbols have a quiet
                // zone of 7 modules or more, so this is a reading of some of the bars of a larger symbol; and their
                // bars and spaces are 1 to 4 modules wide, so a longer run is of something else (gaps in a caption)
                return null;
            }
        }

        boolean[] reference = new boolean[right - left + 1];
        for (int x = left; x <= right; x++) {
            reference[x - left] = view.getPixel(x, y0) < threshold;
        }
        // the bars followed up and down, a slanted bar a pixel aside per row at most
        int[] up = follow(view, y0, -1, left, reference, threshold);
        int[] down = follow(view, y0, 1, left, reference, threshold);
        int top = up[0];
        int bottom = down[0];
        // a row of a stacked symbol (Codablock F), between its separator bars; ITF has bearer bars, and averaged
        // along the bars, a caption over their ends darkens whole rows
        if (family != SymbolFamily.ITF && !view.isAveraged() && (isRule(view, top - 1, left, right, threshold)
                || isRule(view, bottom + 1, left, right, threshold))) {
            return null;
        }
        // sideways shift of the bars per row; the symbol is the rectangle square to them
        float slant = bottom > top ? (float) (down[1] - up[1]) / (bottom - top) : 0f;
        double stretch = Math.sqrt(1 + slant * slant);
        double height = module > 0 ? (bottom - top + 1) * stretch / module : 0;

        float across = (right + 1 - left) / (1 + slant * slant);
        float[] lt = {left + up[1], top};
        float[] lb = {left + down[1] + slant, bottom + 1};
        float[] rt = {lt[0] + across, lt[1] - across * slant};
        float[] rb = {lb[0] + across, lb[1] - across * slant};
        float[] c = new float[]{lt[0], lt[1], rt[0], rt[1], rb[0], rb[1], lb[0], lb[1]};
        if (orientation(result) == 180) {
            // read right to left: the symbol's left-top is the view's right-bottom
            c = new float[]{rb[0], rb[1], lb[0], lb[1], lt[0], lt[1], rt[0], rt[1]};
        }
        SymbolGeometry geometry = new SymbolGeometry(c, height);
        geometry.slant = slant;
        geometry.edgeSlant = edgeSlant(view, xa, xb, y0);
        return geometry;
    }

    /** EAN/UPC: the modules between the middles of the start and the end guard, where ZXing puts its points. */
    private static double guardSpan(SymbolFamily family) {
        switch (family) {
            case EAN_8:
                return 64;
            case UPC_E:
                return 46.5;
            default:
                return 92;
        }
    }

    /**
     * The last row from y0 in direction {@code step} whose pixels agree with the reference row, each row moved
     * sideways by as much as the row before or a pixel more or less (slanted bars): {row, its sideways shift}.
     */
    private static int[] follow(GrayView view, int y0, int step, int left, boolean[] reference, int threshold) {
        int y = y0;
        int shift = 0;
        boolean agreed = true;
        while (agreed && y + step >= 0 && y + step < view.height) {
            agreed = false;
            for (int next : new int[]{shift, shift - 1, shift + 1}) {
                if (!agreed && agrees(view, y + step, left + next, reference, threshold)) {
                    agreed = true;
                    shift = next;
                }
            }
            y += agreed ? step : 0;
        }
        return new int[]{y, shift};
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /** The width of a narrow element: the shortest runs of the row between xa and xb, taken at their tenth. */
    private static double narrowRun(GrayView view, int y, int xa, int xb, int threshold) {
        List<Integer> runs = runs(view, y, xa, xb, threshold);
        Collections.sort(runs);
        return Math.max(1, runs.get(runs.size() / 10));
    }

    /** The lengths of the dark and light runs of row y from xa to xb. */
    private static List<Integer> runs(GrayView view, int y, int xa, int xb, int threshold) {
        List<Integer> runs = new ArrayList<Integer>();
        boolean dark = view.getPixel(xa, y) < threshold;
        int length = 0;
        for (int x = xa; x <= xb; x++) {
            boolean d = view.getPixel(x, y) < threshold;
            if (d == dark) {
                length++;
            } else {
                runs.add(length);
                dark = d;
                length = 1;
            }
        }
        runs.add(length);
        return runs;
    }

    /**
     * Interleaved 2 of 5: whether a space between xa and xb (the inner edges of its start and end patterns) is as
     * wide as the middle of its narrowest and widest bar. Its spaces carry every second digit, two of each five
     * wide; ZXing's reader may take a 2 of 5 whose digits are in its bars alone (Standard, IATA) for it.
     */
    private static boolean hasWideSpace(GrayView view, int y, int xa, int xb, int threshold) {
        List<Integer> runs = runs(view, y, xa, xb, threshold);
        boolean firstDark = view.getPixel(xa, y) < threshold;
        int narrowBar = Integer.MAX_VALUE;
        int wideBar = 0;
        int wideSpace = 0;
        for (int i = 1; i < runs.size() - 1; i++) { // the runs that xa and xb cut are left out
            if (firstDark == (i % 2 == 0)) {
                narrowBar = Math.min(narrowBar, runs.get(i));
                wideBar = Math.max(wideBar, runs.get(i));
            } else {
                wideSpace = Math.max(wideSpace, runs.get(i));
            }
        }
        return 2 * wideSpace >= narrowBar + wideBar;
    }

    /** From x outwards in direction step, the last dark pixel before a light run longer than quiet. */
    private static int extend(GrayView view, int y, int x, int step, int quiet, int threshold) {
        int last = x;
        int light = 0;
        for (int i = x + step; i >= 0 && i < view.width; i += step) {
            if (view.getPixel(i, y) < threshold) {
                last = i;
                light = 0;
            } else if (++light > quiet) {
                break;
            }
        }
        return last;
    }

    /** Whether row y is dark over most of left to right: a bar across the symbol. */
    private static boolean isRule(GrayView view, int y, int left, int right, int threshold) {
        if (y < 0 || y >= view.height) {
            return false;
        }
        int dark = 0;
        for (int x = left; x <= right; x++) {
            dark += view.getPixel(x, y) < threshold ? 1 : 0;
        }
        return dark > 0.8 * (right - left + 1);
    }

    /**
     * Whether row y agrees with the reference row, its dark and its light pixels weighing alike: a blank row is
     * light where most of a line of text is, but dark nowhere.
     */
    private static boolean agrees(GrayView view, int y, int left, boolean[] reference, int threshold) {
        int dark = 0;
        int sameDark = 0;
        int sameLight = 0;
        for (int i = 0; i < reference.length; i++) {
            int x = left + i;
            boolean d = x >= 0 && x < view.width && view.getPixel(x, y) < threshold;
            dark += reference[i] ? 1 : 0;
            sameDark += reference[i] && d ? 1 : 0;
            sameLight += !reference[i] && !d ? 1 : 0;
        }
        int light = reference.length - dark;
        return (dark == 0 ? 1.0 : (double) sameDark / dark) + (light == 0 ? 1.0 : (double) sameLight / light)
                >= 2 * ROW_AGREEMENT;
    }
}
