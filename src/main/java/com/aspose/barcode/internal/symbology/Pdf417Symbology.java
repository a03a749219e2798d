package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.Pdf417Settings;
import com.aspose.barcode.internal.util.StringUtils;

/**
 * PDF417 (ISO/IEC 15438): symbol length descriptor, ECI, compacted data (internal.pdf417.Pdf417Encoder), pad
 * codewords 900, 2^(level+1) error correction codewords, then per row the start pattern, the left row indicator,
 * the data columns, the right row indicator and the stop pattern; the truncated (compact) form keeps only the left
 * row indicator and ends with a one-module stop bar. Rows of '1' (bar) / '0' (space) joined by '\n'.
 * <p>
 * Columns (1-30) and rows (3-90) requested in the settings are kept; the missing one is derived. With neither,
 * the columns are chosen so that the symbol is about twice as wide as high (rows 3 modules high).
 */
public class Pdf417Symbology extends Pdf417BasedSymbology {
    private static final int MAX_CODEWORDS = 928;
    private static final int MIN_ROWS = 3;
    private static final int MAX_ROWS = 90;
    private static final int MAX_COLUMNS = 30;
    private static final int ROW_HEIGHT = 3;
    private static final double TARGET_RATIO = 2.0;
    private static final String START = "11111111010101000";
    private static final String STOP = "111111101000101001";
    private static final String TRUNCATED_STOP = "1";

    public Pdf417Symbology(Pdf417Settings settings) {
        super(settings);
    }

    /**
     * The Macro PDF417 control block that ends the data codewords; none in plain PDF417.
     */
    int[] controlBlock() {
        return new int[0];
    }

    @Override
    public String encode(String codeText) {
        int[] data = dataCodewords(codeText, true);
        int[] control = controlBlock();
        int level = errorLevel(1 + data.length + control.length);
        int ecCount = 2 << level;
        int needed = 1 + data.length + control.length + ecCount;
        if (needed > MAX_CODEWORDS) {
            throw fault(StringUtils.format("the codetext needs {0} codewords, more than the {1} of a symbol",
                    new Object[]{Integer.valueOf(needed), Integer.valueOf(MAX_CODEWORDS)}));
        }
        int[] size = symbolSize(needed);
        int rows = size[0];
        int columns = size[1];

        int dataCount = rows * columns - ecCount;
        int[] codewords = new int[rows * columns];
        codewords[0] = dataCount;
        System.arraycopy(data, 0, codewords, 1, data.length);
        int at = 1 + data.length;
        int pads = dataCount - 1 - data.length - control.length;
        for (int i = 0; i < pads; i++) {
            codewords[at++] = PAD;
        }
        System.arraycopy(control, 0, codewords, at, control.length);
        at += control.length;
        int[] dataPart = new int[dataCount];
        System.arraycopy(codewords, 0, dataPart, 0, dataCount);
        System.arraycopy(errorCorrection(dataPart, ecCount), 0, codewords, at, ecCount);

        setChecksum(StringUtils.EMPTY);
        setText(StringUtils.EMPTY);
        return render(codewords, rows, columns, level, pdf417Settings().getTruncated());
    }

    /**
     * The error correction level of the settings; when none is set, the minimum that ISO/IEC 15438 Annex E
     * recommends for the number of data codewords.
     */
    private int errorLevel(int dataCodewords) {
        if (pdf417Settings().getErrorLevel() != null) {
            return pdf417Settings().getErrorLevel().getValue();
        }
        if (dataCodewords <= 40) {
            return 2;
        }
        if (dataCodewords <= 160) {
            return 3;
        }
        if (dataCodewords <= 320) {
            return 4;
        }
        return dataCodewords <= 863 ? 5 : 6;
    }

    /**
     * Rows and columns for {@code needed} codewords: the requested ones are kept, a missing count derived.
     */
    private int[] symbolSize(int needed) {
        int columns = pdf417Settings().getColumns();
        int rows = pdf417Settings().getRows();
        if (columns < 0 || columns > MAX_COLUMNS) {
            throw fault("the number of columns " + columns + " is out of range (1 to " + MAX_COLUMNS + ")");
        }
        if (rows < 0 || rows > MAX_ROWS || rows > 0 && rows < MIN_ROWS) {
            throw fault("the number of rows " + rows + " is out of range (" + MIN_ROWS + " to " + MAX_ROWS + ")");
        }
        if (columns > 0) {
            int r = Math.max(Math.max(ceilDiv(needed, columns), MIN_ROWS), rows);
            if (r > MAX_ROWS || r * columns > MAX_CODEWORDS) {
                throw fault("the codetext is too long for " + columns + " columns"
                        + (rows > 0 ? " and " + rows + " rows" : ""));
            }
            if (rows > 0 && r > rows) {
                throw fault("the codetext is too long for " + columns + " columns and " + rows + " rows");
            }
            return new int[]{r, columns};
        }
        if (rows > 0) {
            for (int r = rows; r <= MAX_ROWS; r++) {
                int c = ceilDiv(needed, r);
                if (c <= MAX_COLUMNS && r * c <= MAX_CODEWORDS) {
                    return new int[]{r, c};
                }
            }
            throw fault("the codetext is too long for " + rows + " rows");
        }
        int[] best = null;
        double bestScore = Double.MAX_VALUE;
        for (int c = 1; c <= MAX_COLUMNS; c++) {
            int r = Math.max(ceilDiv(needed, c), MIN_ROWS);
            if (r > MAX_ROWS || r * c > MAX_CODEWORDS) {
                continue;
            }
            double ratio = (17.0 * c + 69) / (ROW_HEIGHT * r);
            double score = Math.abs(ratio - TARGET_RATIO);
            if (score < bestScore) {
                bestScore = score;
                best = new int[]{r, c};
            }
        }
        if (best == null) {
            throw fault("the codetext is too long");
        }
        return best;
    }

    private static int ceilDiv(int a, int b) {
        return (a + b - 1) / b;
    }

    /**
     * The module rows: row r uses cluster r mod 3 and carries its row indicators (ISO/IEC 15438 5.3.2).
     */
    private static String render(int[] codewords, int rows, int columns, int level, boolean truncated) {
        int rowsPart = (rows - 1) / 3;
        int levelPart = level * 3 + (rows - 1) % 3;
        int columnsPart = columns - 1;
        StringBuilder out = new StringBuilder(rows * (17 * columns + 70));
        for (int r = 0; r < rows; r++) {
            int cluster = r % 3;
            int base = r / 3 * 30;
            int left;
            int right;
            if (cluster == 0) {
                left = base + rowsPart;
                right = base + columnsPart;
            } else if (cluster == 1) {
                left = base + levelPart;
                right = base + rowsPart;
            } else {
                left = base + columnsPart;
                right = base + levelPart;
            }
            if (r > 0) {
                out.append('\n');
            }
            out.append(START);
            appendCodeword(out, cluster, left);
            for (int c = 0; c < columns; c++) {
                appendCodeword(out, cluster, codewords[r * columns + c]);
            }
            if (truncated) {
                out.append(TRUNCATED_STOP);
            } else {
                appendCodeword(out, cluster, right);
                out.append(STOP);
            }
        }
        return out.toString();
    }
}
