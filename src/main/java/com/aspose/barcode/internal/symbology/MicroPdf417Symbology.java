package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.Pdf417Settings;
import com.aspose.barcode.internal.util.StringUtils;

/**
 * MicroPDF417 (ISO/IEC 24728): one of the 34 symbol sizes of 1-4 columns (Table 1, each with its fixed number of
 * error correction codewords), data codewords from internal.pdf417.Pdf417Encoder (the symbol starts in Byte
 * Compaction, so text is latched with 900; no length descriptor), pad codewords 900, Reed-Solomon over GF(929),
 * then per row the left row address pattern, the data columns with the centre pattern (3 and 4 columns), the right
 * pattern and a one-module stop bar. Each row moves on to the next of the 52 row address patterns and the next
 * cluster. Rows of '1' (bar) / '0' (space) joined by '\n'.
 * <p>
 * Columns (1-4) and rows requested in the settings select among the sizes that hold the data; without them the
 * size with the smallest capacity that holds the data is taken (the narrower one on a tie).
 */
public class MicroPdf417Symbology extends Pdf417BasedSymbology {
    /**
     * columns, rows, error correction codewords, first left / centre / right row address pattern (1-52), first
     * cluster (0, 3, 6): ISO/IEC 24728 Tables 1, 10, 11 and 12.
     */
    public static final int[][] SIZES = {
        {1, 11, 7, 1, 0, 9, 0}, {1, 14, 7, 8, 0, 8, 3}, {1, 17, 7, 36, 0, 36, 6}, {1, 20, 8, 19, 0, 19, 0},
        {1, 24, 8, 9, 0, 17, 6}, {1, 28, 8, 25, 0, 33, 0},
        {2, 8, 8, 1, 0, 1, 0}, {2, 11, 9, 1, 0, 9, 0}, {2, 14, 9, 8, 0, 8, 3}, {2, 17, 10, 36, 0, 36, 6},
        {2, 20, 11, 19, 0, 19, 0}, {2, 23, 13, 9, 0, 17, 6}, {2, 26, 15, 27, 0, 35, 6},
        {3, 6, 12, 1, 1, 1, 0}, {3, 8, 14, 7, 7, 7, 0}, {3, 10, 16, 15, 15, 15, 6}, {3, 12, 18, 25, 25, 25, 0},
        {3, 15, 21, 37, 37, 37, 0}, {3, 20, 26, 1, 17, 33, 0}, {3, 26, 32, 1, 9, 17, 0},
        {3, 32, 38, 21, 29, 37, 6}, {3, 38, 44, 15, 31, 47, 6}, {3, 44, 50, 1, 25, 49, 0},
        {4, 4, 8, 47, 19, 43, 3}, {4, 6, 12, 1, 1, 1, 0}, {4, 8, 14, 7, 7, 7, 0}, {4, 10, 16, 15, 15, 15, 6},
        {4, 12, 18, 25, 25, 25, 0}, {4, 15, 21, 37, 37, 37, 0}, {4, 20, 26, 1, 17, 33, 0},
        {4, 26, 32, 1, 9, 17, 0}, {4, 32, 38, 21, 29, 37, 6}, {4, 38, 44, 15, 31, 47, 6}, {4, 44, 50, 1, 25, 49, 0}
    };

    /** The 52 left and right row address patterns (bar/space widths, bar first): ISO/IEC 24728 Table 2. */
    public static final String[] SIDE_RAPS = (
        "221311 311311 312211 222211 213211 214111 223111 313111 322111 412111 421111 331111 241111 232111 "
        + "231211 321211 411211 411121 411112 321112 312112 311212 311221 311131 311122 311113 221113 221122 "
        + "221131 221221 222121 312121 321121 231121 231112 222112 213112 212212 212221 212131 212122 212113 "
        + "211213 211123 211132 211141 211231 211222 211312 211321 211411 212311").split(" ");

    /** The 52 centre row address patterns: ISO/IEC 24728 Table 2. */
    public static final String[] CENTRE_RAPS = (
        "112231 121231 122131 131131 131221 132121 141121 141211 142111 133111 132211 131311 122311 123211 "
        + "124111 115111 114211 114121 123121 123112 122212 122221 121321 121411 112411 113311 113221 113212 "
        + "113122 122122 131122 131113 122113 113113 112213 112222 112312 112321 111421 111331 111322 111232 "
        + "111223 111133 111124 111214 112114 121114 121123 121132 112132 112141").split(" ");

    private static final int MAX_COLUMNS = 4;

    public MicroPdf417Symbology(Pdf417Settings settings) {
        super(settings);
    }

    @Override
    public String encode(String codeText) {
        int[] data = dataCodewords(codeText, false);
        int[] size = chooseSize(data.length);
        int columns = size[0];
        int rows = size[1];
        int ecCount = size[2];
        int dataCount = columns * rows - ecCount;
        int[] codewords = new int[columns * rows];
        System.arraycopy(data, 0, codewords, 0, data.length);
        for (int i = data.length; i < dataCount; i++) {
            codewords[i] = PAD;
        }
        int[] dataPart = new int[dataCount];
        System.arraycopy(codewords, 0, dataPart, 0, dataCount);
        System.arraycopy(errorCorrection(dataPart, ecCount), 0, codewords, dataCount, ecCount);

        setChecksum(StringUtils.EMPTY);
        setText(StringUtils.EMPTY);
        return render(codewords, size);
    }

    private int[] chooseSize(int dataCodewords) {
        int columns = pdf417Settings().getColumns();
        int rows = pdf417Settings().getRows();
        if (columns < 0 || columns > MAX_COLUMNS) {
            throw fault("the number of columns " + columns + " is out of range (1 to " + MAX_COLUMNS + ")");
        }
        if (rows < 0) {
            throw fault("the number of rows " + rows + " is out of range");
        }
        int[] best = null;
        for (int[] size : SIZES) {
            if (columns > 0 && size[0] != columns || rows > 0 && size[1] != rows) {
                continue;
            }
            int capacity = size[0] * size[1] - size[2];
            if (capacity < dataCodewords) {
                continue;
            }
            if (best == null || capacity < best[0] * best[1] - best[2]) {
                best = size;
            }
        }
        if (best == null && rows > 0) {
            // no size with exactly the requested rows holds the data: take the smallest larger one
            for (int[] size : SIZES) {
                if (columns > 0 && size[0] != columns || size[1] < rows
                        || size[0] * size[1] - size[2] < dataCodewords) {
                    continue;
                }
                if (best == null || size[0] * size[1] - size[2] < best[0] * best[1] - best[2]) {
                    best = size;
                }
            }
        }
        if (best == null) {
            throw fault(StringUtils.format("the codetext needs {0} data codewords, more than a symbol{1} holds",
                    new Object[]{Integer.valueOf(dataCodewords),
                            columns > 0 ? " of " + columns + " columns" : StringUtils.EMPTY}));
        }
        return best;
    }

    private static String render(int[] codewords, int[] size) {
        int columns = size[0];
        int rows = size[1];
        int left = size[3] - 1;
        int centre = size[4] - 1;
        int right = size[5] - 1;
        int cluster = size[6] / 3;
        StringBuilder out = new StringBuilder(rows * (17 * columns + 32));
        for (int r = 0; r < rows; r++) {
            if (r > 0) {
                out.append('\n');
            }
            appendWidths(out, SIDE_RAPS[left]);
            for (int c = 0; c < columns; c++) {
                if (c == 1 && columns == 3 || c == 2 && columns == 4) {
                    appendWidths(out, CENTRE_RAPS[centre]);
                }
                appendCodeword(out, cluster, codewords[r * columns + c]);
            }
            appendWidths(out, SIDE_RAPS[right]);
            out.append('1');
            left = (left + 1) % SIDE_RAPS.length;
            centre = (centre + 1) % CENTRE_RAPS.length;
            right = (right + 1) % SIDE_RAPS.length;
            cluster = (cluster + 1) % 3;
        }
        return out.toString();
    }
}
