package com.aspose.barcode.internal.decoders;

import android.graphics.Rect;

import com.aspose.barcode.internal.kernel.KernelResult;

import java.util.Arrays;

/**
 * The scan lines of the bar-level readers (ExtendedDecoder): the dark and light runs of a row of a view, and the
 * widths of runs in modules.
 */
final class BarRuns {
    private static final int MIN_CONTRAST = 64;
    /** How far the module width of a part may differ from the expected one. */
    private static final double UNIT_TOLERANCE = 0.3;

    private BarRuns() {
    }

    /**
     * The runs of row {@code y} of {@code view}, split at the middle gray level of the row: the x where each run
     * starts, the first run dark, the last entry the end of the row. Run k is dark for even k. Null if the row has
     * no contrast.
     */
    static int[] edges(GrayView view, int y) {
        int row = y * view.width;
        int min = 255;
        int max = 0;
        for (int x = 0; x < view.width; x++) {
            int g = view.pixels[row + x] & 0xFF;
            min = Math.min(min, g);
            max = Math.max(max, g);
        }
        if (max - min < MIN_CONTRAST) {
            return null;
        }
        int threshold = (min + max) / 2;
        int[] edges = new int[view.width + 1];
        int n = 0;
        boolean dark = false;
        for (int x = 0; x < view.width; x++) {
            boolean d = (view.pixels[row + x] & 0xFF) < threshold;
            if (d != dark) {
                edges[n++] = x;
                dark = d;
            }
        }
        edges[n++] = view.width;
        return Arrays.copyOf(edges, n);
    }

    /**
     * The widths in modules of the {@code count} runs from run {@code from}, taken as {@code modules} modules in
     * all; null if there are not so many whole runs (the last run of the row ends at the image's edge), if their
     * module width differs from {@code unit} (when positive), or if they do not round to the modules.
     */
    static int[] modules(int[] edges, int from, int count, int modules, double unit) {
        if (from + count >= edges.length - 1) {
            return null;
        }
        double own = (edges[from + count] - edges[from]) / (double) modules;
        if (unit > 0 && Math.abs(own - unit) > unit * UNIT_TOLERANCE) {
            return null;
        }
        int[] widths = new int[count];
        double[] error = new double[count];
        int sum = 0;
        for (int k = 0; k < count; k++) {
            double exact = (edges[from + k + 1] - edges[from + k]) / own;
            widths[k] = Math.max(1, (int) Math.round(exact));
            error[k] = exact - widths[k];
            sum += widths[k];
        }
        if (Math.abs(sum - modules) > 2) {
            return null;
        }
        while (sum != modules) {
            int step = sum < modules ? 1 : -1;
            int best = -1;
            for (int k = 0; k < count; k++) {
                if ((step > 0 || widths[k] > 1) && (best < 0 || error[k] * step > error[best] * step)) {
                    best = k;
                }
            }
            if (best < 0) {
                return null;
            }
            widths[best] += step;
            error[best] -= step;
            sum += step;
        }
        return widths;
    }

    /**
     * Sets where {@code result} lies: the box (x0, y0)-(x1, y1) of {@code view} of the region {@code bounds}.
     */
    static KernelResult place(KernelResult result, GrayView view, Rect bounds, float x0, float y0, float x1, float y1) {
        SymbolGeometry geometry = SymbolGeometry.box(x0, y0, x1, y1);
        result.quadrangle = geometry.toImage(view, bounds);
        result.angle = geometry.angle(view);
        return result;
    }
}
