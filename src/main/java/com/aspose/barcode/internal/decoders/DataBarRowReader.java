package com.aspose.barcode.internal.decoders;

import android.graphics.Rect;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.kernel.KernelResult;
import com.aspose.barcode.internal.symbology.DataBarCodec;
import com.google.zxing.oned.rss.RSSUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads GS1 DataBar Limited, Stacked and Stacked Omnidirectional (ISO/IEC 24724) on the rows of a view: the element
 * widths of a row (Limited) or of the two rows (Stacked forms: the top row up to its finder and inside character,
 * the bottom row from its inside character), the values of the data characters (ZXing core's RSSUtils), and the
 * check by drawing the symbol of these values again (internal.symbology.DataBarCodec): finder patterns (Stacked)
 * and check character (Limited) must come out as read. Stacked and Stacked Omnidirectional are told apart by their
 * separator: one module high, or three.
 */
final class DataBarRowReader {
    private static final long LIMITED_PAIR = 2013571L;
    private static final long OMNI_PAIR = 4537077L;
    private static final int OMNI_CHARACTER = 1597;
    /** Runs (first) and modules (second) of the parts of a Limited row: guard bar, 3 characters, guard. */
    private static final int[][] LIMITED = {{1, 14, 14, 14, 1, 1}, {1, 26, 18, 26, 1, 1}};
    /** Top row of the Stacked forms: guard bar, outside character, finder, inside character, guard bar. */
    private static final int[][] TOP = {{1, 8, 5, 8, 1}, {1, 16, 15, 15, 1}};
    /** Bottom row: guard bar and space, inside character, finder, outside character, guard space and bar. */
    private static final int[][] BOTTOM = {{1, 1, 8, 5, 8, 1, 1}, {1, 1, 15, 15, 16, 1, 1}};
    private static final int[][][] KINDS = {LIMITED, TOP, BOTTOM};

    /** The same row parts read on neighbouring scan lines. */
    private static final class Part {
        final int[][] kind;
        final int[] widths;
        final int x0;
        final int x1;
        final double unit;
        final int y0;
        int y1;
        int lines = 1;

        Part(int[][] kind, int[] widths, int x0, int x1, int y) {
            this.kind = kind;
            this.widths = widths;
            this.x0 = x0;
            this.x1 = x1;
            this.unit = (x1 - x0) / (double) sum(kind[1]);
            this.y0 = y;
            this.y1 = y;
        }

        boolean continues(int[][] kind, int[] widths, int x0, int y) {
            // across bars turned a little, the rows where their edges pass from one pixel to the next may read
            // other widths: the part goes on a module further
            return this.kind == kind && Arrays.equals(this.widths, widths) && Math.abs(this.x0 - x0) <= 2 * unit
                    && y - y1 <= 1 + Math.max(1, unit);
        }
    }

    private final GrayView view;
    private final Rect bounds;
    /** Accept a symbol whose check fails (ChecksumValidation OFF). */
    private final boolean noCheck;

    DataBarRowReader(GrayView view, Rect bounds, boolean noCheck) {
        this.view = view;
        this.bounds = bounds;
        this.noCheck = noCheck;
    }

    List<KernelResult> read() {
        List<Part> parts = new ArrayList<Part>();
        for (int y = 0; y < view.height; y++) {
            int[] edges = BarRuns.edges(view, y);
            for (int i = 0; edges != null && i + 1 < edges.length; i += 2) {
                for (int[][] kind : KINDS) {
                    add(parts, kind, edges, i, y);
                }
            }
        }
        List<KernelResult> results = new ArrayList<KernelResult>();
        for (Part part : parts) {
            if (part.lines < 2) {
                continue;
            }
            if (part.kind == LIMITED) {
                add(results, limited(part.widths), DecodeType.DATABAR_LIMITED, part.x0, part.y0, part.x1, part.y1);
            }
            for (Part bottom : parts) {
                // the bottom row starts a module before the top one, below it
                double gap = (bottom.y0 - part.y1 - 1) / part.unit;
                if (part.kind == TOP && bottom.kind == BOTTOM && bottom.lines >= 2 && gap >= 0 && gap < 8
                        && Math.abs(part.x0 - bottom.x0 - part.unit) <= 2 * part.unit) {
                    // Stacked's rows are 5 modules high, Stacked Omnidirectional's at least 33 (the separator
                    // between them, 1 module or 3, blurs where the symbol is read turned)
                    boolean low = (part.y1 - part.y0 + 1) / part.unit < 15;
                    add(results, stacked(part.widths, bottom.widths),
                            low ? DecodeType.DATABAR_STACKED : DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL,
                            bottom.x0, part.y0, bottom.x1, bottom.y1);
                }
            }
        }
        return results;
    }

    /** Reads the row part {@code kind} from run {@code i} and adds it to the parts read. */
    private static void add(List<Part> parts, int[][] kind, int[] edges, int i, int y) {
        int runs = sum(kind[0]);
        if (i + runs >= edges.length) {
            return;
        }
        double unit = (edges[i + runs] - edges[i]) / (double) sum(kind[1]);
        int[] widths = new int[runs];
        for (int p = 0, at = i; p < kind[0].length; at += kind[0][p++]) {
            int[] part = BarRuns.modules(edges, at, kind[0][p], kind[1][p], unit);
            if (part == null) {
                return;
            }
            System.arraycopy(part, 0, widths, at - i, part.length);
        }
        if (kind == LIMITED ? limited(widths) == null : !finder(widths, kind == TOP ? 9 : 10, kind == BOTTOM)) {
            return;
        }
        for (Part part : parts) {
            if (part.continues(kind, widths, edges[i], y)) {
                part.y1 = y;
                part.lines++;
                return;
            }
        }
        parts.add(new Part(kind, widths, edges[i], edges[i + runs], y));
    }

    private void add(List<KernelResult> results, long[] read, SingleDecodeType type, int x0, int y0, int x1, int y1) {
        if (read == null || read[1] == 0 && !noCheck) {
            return;
        }
        String data = Long.toString(read[0] + 10000000000000L).substring(1); // 13 digits
        KernelResult result = new KernelResult();
        result.decodeType = type;
        result.codeText = "(01)" + data;
        result.checksum = String.valueOf(ResultInterpreter.gs1CheckDigit(data));
        result.additionalText = result.checksum;
        result.readingQuality = 100;
        results.add(BarRuns.place(result, view, bounds, x0, y0, x1, y1 + 1));
    }

    /**
     * DataBar Limited from the widths of its row from the left guard bar on.
     *
     * @return the GTIN without check digit and 1 if the check character agrees (0 if not); null if the data
     * characters are not ones of the symbology
     */
    private static long[] limited(int[] widths) {
        int[] row = new int[47];
        row[0] = 1;
        System.arraycopy(widths, 0, row, 1, widths.length);
        row[46] = 5;
        long left = character(Arrays.copyOfRange(row, 2, 16), DataBarCodec.LIMITED_GSUM,
                DataBarCodec.LIMITED_ODD_MODULES, DataBarCodec.LIMITED_ODD_WIDEST, DataBarCodec.LIMITED_EVEN_TOTAL, false);
        long right = character(Arrays.copyOfRange(row, 30, 44), DataBarCodec.LIMITED_GSUM,
                DataBarCodec.LIMITED_ODD_MODULES, DataBarCodec.LIMITED_ODD_WIDEST, DataBarCodec.LIMITED_EVEN_TOTAL, false);
        long value = left * LIMITED_PAIR + right;
        if (left < 0 || right < 0 || right >= LIMITED_PAIR || value >= 2000000000000L) {
            return null;
        }
        StringBuilder modules = new StringBuilder(79);
        for (int i = 0; i < row.length; i++) {
            for (int m = 0; m < row[i]; m++) {
                modules.append(i % 2);
            }
        }
        String expected = DataBarCodec.limitedRow(value);
        String read = modules.toString();
        // modules 2-27 and 46-71 are the data characters, 28-45 the check character
        if (!expected.regionMatches(2, read, 2, 26) || !expected.regionMatches(46, read, 46, 26)) {
            return null;
        }
        return new long[]{value, expected.regionMatches(28, read, 28, 18) ? 1 : 0};
    }

    /**
     * DataBar Stacked (Omnidirectional) from the widths of its top row (from the left guard bar) and its bottom row
     * (from the left guard bar).
     *
     * @return as {@link #limited}, the check being the two finder patterns
     */
    private static long[] stacked(int[] top, int[] bottom) {
        int[] e = new int[46];
        e[0] = 1;
        System.arraycopy(top, 0, e, 1, 22);
        System.arraycopy(bottom, 2, e, 23, 23);
        long[] chars = {
                outside(characterAt(e, 2, false)), inside(characterAt(e, 15, true)),
                outside(characterAt(e, 36, true)), inside(characterAt(e, 23, false))};
        if (chars[0] < 0 || chars[1] < 0 || chars[2] < 0 || chars[3] < 0
                || chars[1] >= OMNI_CHARACTER || chars[3] >= OMNI_CHARACTER) {
            return null;
        }
        long value = (chars[0] * OMNI_CHARACTER + chars[1]) * OMNI_PAIR + chars[2] * OMNI_CHARACTER + chars[3];
        if (value >= 10000000000000L) {
            return null;
        }
        int[] expected = DataBarCodec.omniElements(value);
        // elements 2-9, 15-30 and 36-43 are the data characters, 10-14 and 31-35 the finders
        boolean finders = true;
        for (int i = 2; i < 44; i++) {
            boolean finder = i >= 10 && i < 15 || i >= 31 && i < 36;
            if (expected[i] != e[i] && !finder) {
                return null;
            }
            finders &= expected[i] == e[i];
        }
        return new long[]{value, finders ? 1 : 0};
    }

    /** Whether the 5 widths from {@code at} (reversed if so) are a finder pattern of the Omnidirectional family. */
    private static boolean finder(int[] widths, int at, boolean reverse) {
        for (int[] finder : DataBarCodec.OMNI_FINDERS) {
            boolean same = true;
            for (int i = 0; i < 5; i++) {
                same &= widths[at + (reverse ? 4 - i : i)] == finder[i];
            }
            if (same) {
                return true;
            }
        }
        return false;
    }

    /** The 8 widths of a character of the Omnidirectional family from element {@code from}, in character order. */
    private static int[] characterAt(int[] e, int from, boolean reverse) {
        int[] w = Arrays.copyOfRange(e, from, from + 8);
        for (int i = 0; reverse && i < 4; i++) {
            int t = w[i];
            w[i] = w[7 - i];
            w[7 - i] = t;
        }
        return w;
    }

    private static long outside(int[] widths) {
        return character(widths, DataBarCodec.OUTSIDE_GSUM, DataBarCodec.OUTSIDE_ODD_MODULES,
                DataBarCodec.OUTSIDE_ODD_WIDEST, DataBarCodec.OUTSIDE_EVEN_TOTAL, false);
    }

    private static long inside(int[] widths) {
        return character(widths, DataBarCodec.INSIDE_GSUM, DataBarCodec.INSIDE_ODD_MODULES,
                DataBarCodec.INSIDE_ODD_WIDEST, DataBarCodec.INSIDE_ODD_TOTAL, true);
    }

    /**
     * The value of a DataBar character from its element widths (odd elements first), the inverse of the encoder's
     * character widths (ISO/IEC 24724 Annex B): the group by the modules of the odd elements, the values of the odd
     * and of the even elements within it. Inside characters (Omnidirectional family) count the even value in
     * multiples of the odd total, the others the odd value in multiples of the even total. -1 if no group fits.
     */
    private static long character(int[] widths, int[] groupSums, int[] oddModules, int[] oddWidest, int[] totals,
            boolean inside) {
        int n = widths.length / 2;
        int[] odd = new int[n];
        int[] even = new int[n];
        int modules = 0;
        for (int i = 0; i < n; i++) {
            odd[i] = widths[2 * i];
            even[i] = widths[2 * i + 1];
            modules += odd[i];
        }
        for (int g = 0; g < groupSums.length; g++) {
            if (oddModules[g] == modules) {
                int oddValue = RSSUtils.getRSSvalue(odd, oddWidest[g], inside);
                int evenValue = RSSUtils.getRSSvalue(even, 9 - oddWidest[g], !inside);
                return groupSums[g] + (inside ? evenValue * totals[g] + oddValue : oddValue * totals[g] + evenValue);
            }
        }
        return -1;
    }

    private static int sum(int[] values) {
        int sum = 0;
        for (int v : values) {
            sum += v;
        }
        return sum;
    }
}
