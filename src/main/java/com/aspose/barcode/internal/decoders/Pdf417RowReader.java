package com.aspose.barcode.internal.decoders;

import android.graphics.Rect;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.kernel.KernelResult;
import com.aspose.barcode.internal.symbology.MicroPdf417Symbology;
import com.aspose.barcode.internal.x.TextDecoder;
import com.google.zxing.ChecksumException;
import com.google.zxing.common.StringUtils;
import com.google.zxing.pdf417.PDF417Common;
import com.google.zxing.pdf417.decoder.ec.ErrorCorrection;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads MicroPDF417 (ISO/IEC 24728) and Compact PDF417 (ISO/IEC 15438, truncated) bar by bar on the rows of a
 * view: a MicroPDF417 row is found by its left row address pattern and places itself by the row address patterns,
 * a Compact PDF417 row by its start pattern and its left row indicator. The codewords (ZXing core's PDF417 symbol
 * table) are corrected by ZXing core's Reed-Solomon decoder and turned into text by internal.x.TextDecoder.
 */
final class Pdf417RowReader {
    /**
     * A codeword is 8 runs over 17 modules; a row address pattern is 6 runs over 10 modules.
     */
    private static final int CODEWORD_MODULES = 17;
    private static final int RAP_MODULES = 10;
    private static final int RAPS = MicroPdf417Symbology.SIDE_RAPS.length;
    private static final int[] START = {8, 1, 1, 1, 1, 1, 1, 3};
    private static final List<String> SIDE = Arrays.asList(MicroPdf417Symbology.SIDE_RAPS);
    private static final List<String> CENTRE = Arrays.asList(MicroPdf417Symbology.CENTRE_RAPS);

    /** A symbol row read on one scan line. */
    private static final class Row {
        final int y;
        final int x0;
        int x1;
        /** The run after the row. */
        int end;
        double unit;
        int cluster = -1;
        int left = -1;
        int centre = -1;
        int right = -1;
        /** The codewords in reading order; for Compact PDF417 the first is the left row indicator. */
        final List<Integer> codewords = new ArrayList<Integer>();

        Row(int y, int x0, double unit) {
            this.y = y;
            this.x0 = x0;
            this.unit = unit;
        }
    }

    private final GrayView view;
    private final Rect bounds;
    private final boolean micro;
    private final boolean detectEncoding;

    /**
     * @param micro          read MicroPDF417, otherwise Compact PDF417
     * @param detectEncoding read bytes outside an ECI in the character set they fit (ZXing core's guess), otherwise
     *                       each as one character
     */
    Pdf417RowReader(GrayView view, Rect bounds, boolean micro, boolean detectEncoding) {
        this.view = view;
        this.bounds = bounds;
        this.micro = micro;
        this.detectEncoding = detectEncoding;
    }

    List<KernelResult> read() {
        List<List<Row>> symbols = new ArrayList<List<Row>>();
        // Every scan line is read. A symbol row crosses many lines, and each line adds one vote
        // for its codewords.
        for (int y = 0; y < view.height; y++) {
            int[] edges = BarRuns.edges(view, y);
            // Stepping two runs keeps each start on a bar. A line with no edges is skipped.
            for (int i = 0; edges != null && i + 1 < edges.length; i += 2) {
                Row row = micro ? microRow(edges, i, y) : compactRow(edges, i, y);
                if (row != null) {
                    symbolOf(symbols, row).add(row);
                    // With the loop's += 2, the search goes on at row.end, the run after the row.
                    i = row.end - 2;
                }
            }
        }
        List<KernelResult> results = new ArrayList<KernelResult>();
        for (List<Row> rows : symbols) {
            KernelResult result = micro ? micro(rows) : compact(rows);
            if (result != null) {
                // Horizontal extent is the union of the rows. Vertical extent runs from the first
                // row's line to one past the last row's line; rows are added top to bottom.
                int x0 = Integer.MAX_VALUE;
                int x1 = 0;
                for (Row row : rows) {
                    x0 = Math.min(x0, row.x0);
                    x1 = Math.max(x1, row.x1);
                }
                results.add(BarRuns.place(result, view, bounds, x0, rows.get(0).y, x1, rows.get(rows.size() - 1).y + 1));
            }
        }
        return results;
    }

    /** The rows read so far of the symbol {@code row} belongs to: next to its last row, starting where it starts. */
    private static List<Row> symbolOf(List<List<Row>> symbols, Row row) {
        for (List<Row> rows : symbols) {
            Row last = rows.get(rows.size() - 1);
            // A row joins the first symbol whose last row starts within 3 modules of it and lies
            // at most 10 modules above it.
            if (Math.abs(last.x0 - row.x0) <= 3 * row.unit && row.y - last.y <= 10 * row.unit) {
                return rows;
            }
        }
        List<Row> rows = new ArrayList<Row>();
        symbols.add(rows);
        return rows;
    }

    // ---------------------------------------------------------------------------------------------------------
    // Rows

    /** The row address pattern of the 6 runs from {@code at} in {@code patterns}, -1 if none. */
    private static int rap(int[] edges, int at, double unit, List<String> patterns) {
        int[] widths = BarRuns.modules(edges, at, 6, RAP_MODULES, unit);
        if (widths == null) {
            return -1;
        }
        // The key is the module widths as digits: widths 3, 1, 1, 2, 2, 1 give "311221".
        StringBuilder key = new StringBuilder(6);
        for (int w : widths) {
            key.append(w);
        }
        return patterns.indexOf(key.toString());
    }

    /** Reads the codeword of the 8 runs from {@code at} into {@code row}, if they are one of its cluster. */
    private static boolean codeword(int[] edges, int at, Row row) {
        int[] w = BarRuns.modules(edges, at, 8, CODEWORD_MODULES, row.unit);
        if (w == null) {
            return false;
        }
        int bits = 0;
        for (int k = 0; k < 8; k++) {
            for (int m = 0; m < w[k]; m++) {
                // Runs alternate bar and space, starting with a bar; (k + 1) % 2 is 1 for bars.
                // Widths 8,1,1,1,1,1,1,3 give 11111111 0 1 0 1 0 1 000.
                bits = bits << 1 | (k + 1) % 2;
            }
        }
        int codeword = PDF417Common.getCodeword(bits);
        // The cluster comes from the four bar widths. Only clusters 0, 3 and 6 pass, and every
        // codeword of a row must share the cluster of its first.
        int cluster = (w[0] - w[2] + w[4] - w[6] + 9) % 9;
        // A negative codeword is not in the symbol table.
        if (codeword < 0 || cluster % 3 != 0 || row.cluster >= 0 && cluster != row.cluster) {
            return false;
        }
        row.cluster = cluster;
        row.codewords.add(codeword);
        return true;
    }

    /** A MicroPDF417 row from run {@code i}: left row address pattern, codewords and centre pattern, right one. */
    private static Row microRow(int[] edges, int i, int y) {
        int left = rap(edges, i, 0, SIDE);
        if (left < 0) {
            return null;
        }
        // The module width comes from the left pattern's 10 modules: 40 pixels give 4 per module.
        Row row = new Row(y, edges[i], (edges[i + 6] - edges[i]) / (double) RAP_MODULES);
        row.left = left;
        int at = i + 6;
        while (true) {
            // A centre pattern is looked for only until the row has one.
            int centre = row.centre < 0 ? rap(edges, at, row.unit, CENTRE) : -1;
            if (codeword(edges, at, row)) {
                at += 8;
            } else if (centre >= 0) {
                row.centre = centre;
                at += 6;
            } else {
                row.right = rap(edges, at, row.unit, SIDE);
                // Without a right pattern, row.right stays -1 and the row ends after its last
                // codeword or centre pattern.
                at += row.right >= 0 ? 6 : 0;
                break;
            }
        }
        row.end = at;
        row.x1 = edges[at];
        // A row with no codewords is dropped.
        return row.codewords.isEmpty() ? null : row;
    }

    /** A Compact PDF417 row from run {@code i}: start pattern, left row indicator, codewords. */
    private static Row compactRow(int[] edges, int i, int y) {
        if (!Arrays.equals(BarRuns.modules(edges, i, 8, CODEWORD_MODULES, 0), START)) {
            return null;
        }
        // The module width comes from the start pattern's 17 modules.
        Row row = new Row(y, edges[i], (edges[i + 8] - edges[i]) / (double) CODEWORD_MODULES);
        int at = i + 8;
        while (codeword(edges, at, row)) {
            at += 8;
        }
        row.end = at;
        row.x1 = edges[at];
        // At least the left row indicator and one data codeword.
        return row.codewords.size() < 2 ? null : row;
    }

    // ---------------------------------------------------------------------------------------------------------
    // Symbols

    /** The MicroPDF417 symbol of the rows: its size from the row address patterns, its codewords corrected. */
    private KernelResult micro(List<Row> rows) {
        Map<Integer, Integer> widths = new HashMap<Integer, Integer>();
        for (Row row : rows) {
            // Only rows ending in a right pattern vote for the column count, since only their
            // codeword lists are complete.
            if (row.right >= 0) {
                vote(widths, row.codewords.size());
            }
        }
        int columns = best(widths, -1);
        for (int[] size : MicroPdf417Symbology.SIZES) {
            // Reading the uses: size[0] is columns, size[1] rows, size[2] the error correction
            // count, and size[3], size[4], size[5] the first left, centre and right pattern; a
            // size[4] of 0 means no centre pattern.
            List<Row> placed = size[0] == columns ? placed(rows, size) : new ArrayList<Row>();
            // The first size of this column count that places more than half the rows is used.
            if (2 * placed.size() > rows.size()) {
                Map<Integer, Integer> votes = new HashMap<Integer, Integer>();
                for (Row row : placed) {
                    int r = rowOf(row.left, size[3]);
                    for (int c = 0; c < Math.min(columns, row.codewords.size()); c++) {
                        // PDF417 codewords are below 1000, so key / 1000 is the place. Row 2,
                        // column 1, 4 columns and codeword 900 give 9900.
                        vote(votes, (r * columns + c) * 1000 + row.codewords.get(c));
                    }
                }
                int[] codewords = new int[columns * size[1]];
                int dataCount = codewords.length - size[2];
                int corrected = correct(codewords, votes, size[2]);
                if (corrected < 0) {
                    return null;
                }
                // the text decoder reads a length descriptor first, which MicroPDF417 does not have
                int[] data = new int[dataCount + 1];
                // The length descriptor counts itself and the data codewords.
                data[0] = data.length;
                System.arraycopy(codewords, 0, data, 1, dataCount);
                return result(data, DecodeType.MICRO_PDF_417, corrected, false);
            }
        }
        return null;
    }

    /** Row number of a row whose pattern is {@code rap} (0-51) in a symbol whose first is {@code first} (1-52). */
    private static int rowOf(int rap, int first) {
        // rap 6 in a symbol whose first is 5 gives row 2; the count wraps around the pattern list.
        return (rap - first + 1 + RAPS) % RAPS;
    }

    /**
     * The rows that have their place in a symbol of {@code size} (row of MicroPdf417Symbology.SIZES): a scan line
     * across two rows of a turned symbol may read the row address patterns of either.
     */
    private static List<Row> placed(List<Row> rows, int[] size) {
        List<Row> placed = new ArrayList<Row>();
        for (Row row : rows) {
            int r = rowOf(row.left, size[3]);
            // A right pattern must give the same row. A centre pattern needs a symbol that has
            // one, and must also give the same row.
            if (r < size[1] && (row.right < 0 || rowOf(row.right, size[5]) == r)
                    && (row.centre < 0 || size[4] != 0 && rowOf(row.centre, size[4]) == r)) {
                placed.add(row);
            }
        }
        return placed;
    }

    /** The Compact PDF417 symbol of the rows: its size from the left row indicators, its codewords corrected. */
    private KernelResult compact(List<Row> rows) {
        Map<Integer, Integer> info = new HashMap<Integer, Integer>();
        for (Row row : rows) {
            // cluster 0: (rows - 1) / 3; cluster 3: level * 3 + (rows - 1) % 3; cluster 6: columns - 1
            vote(info, row.cluster * 1000 + row.codewords.get(0) % 30);
        }
        int rowsPart = best(info, 0);
        int levelPart = best(info, 3);
        int columns = best(info, 6) + 1;
        if (rowsPart < 0 || levelPart < 0 || columns < 1) {
            return null;
        }
        Map<Integer, Integer> votes = new HashMap<Integer, Integer>();
        for (Row row : rows) {
            // One rejected row rejects the whole symbol.
            if (row.codewords.size() > columns + 1) {
                return null; // a right row indicator: a full PDF417, not a compact one
            }
            // The group of three plus the row within it, cluster / 3. Indicator 62 with cluster 6
            // gives 2 * 3 + 2 = 8.
            int r = row.codewords.get(0) / 30 * 3 + row.cluster / 3;
            for (int c = 1; c < row.codewords.size(); c++) {
                // c - 1 skips the indicator.
                vote(votes, (r * columns + c - 1) * 1000 + row.codewords.get(c));
            }
        }
        // Rows are rowsPart * 3 + (rows - 1) % 3 + 1. rowsPart 3, levelPart 7 and 4 columns give
        // 11 rows and 44 codewords.
        int[] codewords = new int[(rowsPart * 3 + levelPart % 3 + 1) * columns];
        // 2 << level with level = levelPart / 3: level 2 gives 8 codewords.
        int ecCount = 2 << levelPart / 3;
        int corrected = correct(codewords, votes, ecCount);
        // The length descriptor counts itself and must leave room for the error correction
        // codewords.
        if (corrected < 0 || codewords[0] < 1 || codewords[0] > codewords.length - ecCount) {
            return null;
        }
        // Keeps the descriptor and the data, dropping everything past the length.
        return result(Arrays.copyOf(codewords, codewords[0]), DecodeType.COMPACT_PDF_417, corrected, true);
    }

    private static void vote(Map<Integer, Integer> votes, int key) {
        Integer n = votes.get(key);
        votes.put(key, n == null ? 1 : n + 1);
    }

    /**
     * The value with the most votes among the keys {@code group * 1000 + value}; for group -1 the most voted key.
     * -1 if none.
     */
    private static int best(Map<Integer, Integer> votes, int group) {
        int best = -1;
        int most = 0;
        for (Map.Entry<Integer, Integer> vote : votes.entrySet()) {
            int key = vote.getKey();
            // On equal votes, which value wins depends on HashMap order.
            if ((group < 0 || key / 1000 == group) && vote.getValue() > most) {
                most = vote.getValue();
                best = group < 0 ? key : key % 1000;
            }
        }
        return best;
    }

    /**
     * Fills {@code codewords} with the most voted codeword of each place (votes keyed place * 1000 + codeword) and
     * corrects them with their {@code ecCount} error correction codewords.
     *
     * @return the number of errors corrected, -1 if they cannot be
     */
    private static int correct(int[] codewords, Map<Integer, Integer> votes, int ecCount) {
        int[] most = new int[codewords.length];
        List<Integer> missing = new ArrayList<Integer>();
        for (Map.Entry<Integer, Integer> vote : votes.entrySet()) {
            int place = vote.getKey() / 1000;
            // Votes for places past the symbol's size are ignored.
            if (place < codewords.length && vote.getValue() > most[place]) {
                most[place] = vote.getValue();
                codewords[place] = vote.getKey() % 1000;
            }
        }
        for (int i = 0; i < codewords.length; i++) {
            // Places with no vote are passed to the Reed-Solomon decoder as erasures.
            if (most[i] == 0) {
                missing.add(i);
            }
        }
        // More erasures than half the error correction count, or no room for data, fail before
        // decoding.
        if (missing.size() > ecCount / 2 || codewords.length <= ecCount) {
            return -1;
        }
        try {
            // ZXing's decoder returns how many errors it corrected; a ChecksumException means they
            // cannot be corrected.
            return new ErrorCorrection().decode(codewords, ecCount, PDF417Common.toIntArray(missing));
        } catch (ChecksumException e) {
            return -1;
        }
    }

    /** The result of the data codewords (the first the length descriptor), null if they are not text. */
    private KernelResult result(int[] data, SingleDecodeType type, int corrected, boolean noMacro) {
        List<Integer> buffer = new ArrayList<Integer>();
        for (int codeword : data) {
            buffer.add(codeword);
        }
        TextDecoder decoder = new TextDecoder();
        String text;
        try {
            text = decoder.decode(buffer);
        } catch (RuntimeException e) {
            return null;
        }
        if (noMacro && decoder.getSegmentIndex() >= 0) {
            return null; // a Macro PDF417 segment: ZXing core reads it with its control block
        }
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        // Only text whose every character is a single ISO-8859-1 byte (a round trip gives the same
        // string) is decoded again with the guessed charset. Other text is kept.
        if (detectEncoding && new String(bytes, StandardCharsets.ISO_8859_1).equals(text)) {
            text = new String(bytes, StringUtils.guessCharset(bytes, null));
        }
        KernelResult result = new KernelResult();
        result.decodeType = type;
        result.codeText = text;
        result.readingQuality = 100.0 * 10 / (10 + corrected);
        return result;
    }
}
