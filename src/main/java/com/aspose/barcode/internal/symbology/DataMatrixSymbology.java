package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.DataMatrixEncodeMode;
import com.aspose.barcode.DataMatrixSymbolSizes;
import com.aspose.barcode.internal.charsets.C40Charsets;
import com.aspose.barcode.internal.charsets.TextCharsets;
import com.aspose.barcode.internal.datamatrix.AsciiEncoder;
import com.aspose.barcode.internal.datamatrix.Base256Encoder;
import com.aspose.barcode.internal.datamatrix.C40Encoder;
import com.aspose.barcode.internal.datamatrix.EdifactEncoder;
import com.aspose.barcode.internal.datamatrix.TextEncoder;
import com.aspose.barcode.internal.datamatrix.X12Encoder;
import com.aspose.barcode.internal.settings2.DataMatrixSettings;
import com.google.zxing.Dimension;
import com.google.zxing.common.CharacterSetECI;
import com.google.zxing.datamatrix.encoder.DefaultPlacement;
import com.google.zxing.datamatrix.encoder.ErrorCorrection;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Data Matrix ECC 200 (ISO/IEC 16022). The data codewords come from the encoders of internal.datamatrix, chosen
 * by DataMatrixEncodeMode (AUTO: the shortest of the encodations that can carry the text; FULL and CUSTOM: Base 256),
 * the symbol is the smallest square one, or the one of the requested rows/columns (only one of them given: the
 * smallest symbol with that many), then pad codewords, ZXing's Reed-Solomon ECC 200 and module placement, and
 * the finder (solid left and bottom) and timing (alternating top and right) patterns of every data region.
 * The codetext is turned into bytes with the codetext encoding (ISO-8859-1, or UTF-8 for other text, when none is
 * set); an ECI designator first tells the reader the charset when the bytes are not ISO-8859-1 (non-ASCII text in
 * another charset). Output: one row of modules per line, '1' dark, '0' light, without quiet zone.
 */
public class DataMatrixSymbology extends Symbology {
    /** Rows of the symbol sizes, by the index of DataMatrixSymbolSizes.dataCapacities. */
    private static final int[] SYMBOL_ROWS = {
            10, 12, 14, 16, 18, 20, 22, 24, 26, 32, 36, 40, 44, 48, 52, 64, 72, 80, 88, 96, 104, 120, 132, 144,
            8, 8, 12, 12, 16, 16
    };
    /** Columns of the symbol sizes, by the index of DataMatrixSymbolSizes.dataCapacities. */
    private static final int[] SYMBOL_COLUMNS = {
            10, 12, 14, 16, 18, 20, 22, 24, 26, 32, 36, 40, 44, 48, 52, 64, 72, 80, 88, 96, 104, 120, 132, 144,
            18, 32, 26, 36, 36, 48
    };
    private static final int SQUARE_SIZES = 24;

    private static final int FNC1 = 232;
    private static final int ECI = 241;
    private static final int PAD = 129;
    private static final int UPPER_SHIFT = 235;
    private static final int CTX_UNLATCH = 254;
    private static final int EDIFACT_UNLATCH = 0x7C;
    /** The size index handed to Base256Encoder: the largest symbol whose capacity makes it store the length. */
    private static final int BASE256_SIZE_INDEX = 22;
    private static final int BASE256_MAX_BYTES = 1301;
    private static final String X12_CHARS = "\r*> 0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private enum Scheme { ASCII, C40, TEXT, X12, EDIFACT, BASE256 }

    public DataMatrixSymbology(DataMatrixSettings settings) {
        super(settings);
    }

    /**
     * Whether the codetext is GS1 data with the application identifiers in parentheses (FNC1 first and between
     * elements). Per the factory, the gs1Format flag of the settings asks for it as well.
     */
    protected boolean isGs1() {
        return ((DataMatrixSettings) settings).getGs1Format();
    }

    @Override
    public String encode(String codeText) {
        if (codeText == null) {
            codeText = "";
        }
        DataMatrixSettings dm = (DataMatrixSettings) settings;
        setChecksum("");
        setText("");

        List<String> segments = new ArrayList<String>();
        int[] prefix;
        if (isGs1()) {
            String data;
            try {
                data = Gs1ElementString.convert(codeText);
            } catch (IllegalArgumentException e) {
                throw fault(e.getMessage());
            }
            int start = 0;
            for (int i = 0; i <= data.length(); i++) {
                if (i == data.length() || data.charAt(i) == Gs1ElementString.GS) {
                    segments.add(data.substring(start, i));
                    start = i + 1;
                }
            }
            prefix = new int[]{FNC1};
        } else {
            Charset charset = TextBytes.charsetFor(dm.getEncoding(), codeText);
            String text = TextBytes.keepEncodable(this, codeText, charset);
            segments.add(TextBytes.latin1(text.getBytes(charset)));
            prefix = eci(charset, text);
        }

        int[] sizes = candidateSizes(dm.getRows(), dm.getColumns());
        DataMatrixEncodeMode mode = dm.getEncodeMode() == null ? DataMatrixEncodeMode.AUTO : dm.getEncodeMode();
        boolean explicit = mode != DataMatrixEncodeMode.AUTO;
        Scheme[] schemes = explicit ? new Scheme[]{scheme(mode)} : Scheme.values();

        Codewords best = null;
        int bestSize = -1;
        Codewords shortest = null;
        for (Scheme scheme : schemes) {
            Codewords candidate = build(scheme, segments, prefix, sizes, explicit);
            if (candidate == null) {
                continue;
            }
            if (shortest == null || candidate.data.length < shortest.data.length) {
                shortest = candidate;
            }
            for (int size : sizes) {
                int capacity = DataMatrixSymbolSizes.dataCapacities[size];
                if (candidate.fits(capacity)) {
                    if (best == null || capacity < DataMatrixSymbolSizes.dataCapacities[bestSize]
                            || (size == bestSize && candidate.data.length < best.data.length)) {
                        best = candidate;
                        bestSize = size;
                    }
                    break;
                }
            }
        }
        if (best == null) {
            throw tooLong(shortest, sizes, dm);
        }
        return draw(best.complete(DataMatrixSymbolSizes.dataCapacities[bestSize]), bestSize);
    }

    /**
     * The ECI designator (codeword 241 and the assignment number) when the bytes are not the default
     * interpretation ISO-8859-1, i.e. the text has non-ASCII characters and the charset is another one.
     */
    private static int[] eci(Charset charset, String text) {
        Charset announced = TextBytes.eciCharset(charset, text);
        if (announced == null) {
            return new int[0];
        }
        CharacterSetECI eci = CharacterSetECI.getCharacterSetECI(announced);
        int value = eci.getValue();
        if (value <= 126) {
            return new int[]{ECI, value + 1};
        }
        return new int[]{ECI, (value - 127) / 254 + 128, (value - 127) % 254 + 1};
    }

    private BarCodeException tooLong(Codewords shortest, int[] sizes, DataMatrixSettings dm) {
        int largest = sizes[sizes.length - 1];
        String needs = shortest == null ? "" : "needs " + shortest.data.length + " data codewords and ";
        if (dm.getRows() > 0 || dm.getColumns() > 0) {
            return fault("the codetext " + needs + "does not fit the requested size ("
                    + (sizes.length == 1 ? SYMBOL_ROWS[largest] + "x" + SYMBOL_COLUMNS[largest] + ", " : "up to ")
                    + DataMatrixSymbolSizes.dataCapacities[largest] + " data codewords)");
        }
        return fault("the codetext " + needs + "does not fit the largest Data Matrix symbol ("
                + DataMatrixSymbolSizes.dataCapacities[largest] + " data codewords)");
    }

    private static Scheme scheme(DataMatrixEncodeMode mode) {
        switch (mode) {
            case C40:
                return Scheme.C40;
            case TEXT:
                return Scheme.TEXT;
            case EDIFACT:
                return Scheme.EDIFACT;
            case ANSIX12:
                return Scheme.X12;
            case FULL:
            case CUSTOM:
                return Scheme.BASE256;
            case ASCII:
            default:
                return Scheme.ASCII;
        }
    }

    /**
     * The size indexes that may be used, by ascending capacity: the requested rows x columns, the sizes with the
     * requested rows or columns when only one is given, else the square sizes.
     */
    private int[] candidateSizes(int rows, int columns) {
        List<Integer> found = new ArrayList<Integer>();
        for (int i = 0; i < SYMBOL_ROWS.length; i++) {
            boolean match;
            if (rows > 0 || columns > 0) {
                match = (rows <= 0 || SYMBOL_ROWS[i] == rows) && (columns <= 0 || SYMBOL_COLUMNS[i] == columns);
            } else {
                match = i < SQUARE_SIZES;
            }
            if (match) {
                found.add(Integer.valueOf(i));
            }
        }
        if (found.isEmpty()) {
            throw fault("there is no Data Matrix ECC 200 symbol with " + (rows > 0 ? rows + " rows" : "")
                    + (rows > 0 && columns > 0 ? " and " : "") + (columns > 0 ? columns + " columns" : "")
                    + "; the sizes (rows x columns) are 10x10 to 26x26 in steps of 2, 32x32 to 52x52 in steps of 4,"
                    + " 64x64 to 96x96 in steps of 8, 104x104, 120x120, 132x132, 144x144, 8x18, 8x32, 12x26, 12x36, 16x36, 16x48");
        }
        int[] sizes = new int[found.size()];
        for (int i = 0; i < sizes.length; i++) {
            sizes[i] = found.get(i).intValue();
        }
        for (int i = 1; i < sizes.length; i++) {
            for (int j = i; j > 0 && DataMatrixSymbolSizes.dataCapacities[sizes[j]] < DataMatrixSymbolSizes.dataCapacities[sizes[j - 1]]; j--) {
                int t = sizes[j];
                sizes[j] = sizes[j - 1];
                sizes[j - 1] = t;
            }
        }
        return sizes;
    }

    /**
     * The data codewords of the segments in one encodation, or null when it cannot carry them (an explicit mode
     * is refused instead). Segments after the first follow FNC1 (GS1 separators); the prefix (FNC1 first for
     * GS1, or an ECI designator) comes before all.
     */
    private Codewords build(Scheme scheme, List<String> segments, int[] prefix, int[] sizes, boolean explicit) {
        for (String segment : segments) {
            String reason = cannotCarry(scheme, segment);
            if (reason != null) {
                if (explicit) {
                    throw fault(reason);
                }
                return null;
            }
        }
        List<Integer> out = new ArrayList<Integer>();
        for (int cw : prefix) {
            out.add(Integer.valueOf(cw));
        }
        Run last = null;
        int lastOffset = 0;
        for (int s = 0; s < segments.size(); s++) {
            int offset = out.size();
            Run run = encodeSegment(scheme, segments.get(s), offset, sizes);
            if (s < segments.size() - 1) {
                for (int cw : run.closed()) {
                    out.add(Integer.valueOf(cw));
                }
                out.add(Integer.valueOf(FNC1));
            } else {
                for (int cw : run.codewords) {
                    out.add(Integer.valueOf(cw));
                }
                last = run;
                lastOffset = offset;
            }
        }
        int[] data = new int[out.size()];
        for (int i = 0; i < data.length; i++) {
            data[i] = out.get(i).intValue();
        }
        return new Codewords(data, lastOffset + last.tail, last.implicitMax, last.unlatch);
    }

    private static String cannotCarry(Scheme scheme, String segment) {
        for (int i = 0; i < segment.length(); i++) {
            char c = segment.charAt(i);
            if (scheme == Scheme.X12 && X12_CHARS.indexOf(c) < 0) {
                return "character '" + c + "' cannot be encoded in ANSI X12 mode (CR, '*', '>', space, 0-9, A-Z)";
            }
            if (scheme == Scheme.EDIFACT && (c < 32 || c > 94)) {
                return "character '" + c + "' cannot be encoded in EDIFACT mode (ASCII 32-94)";
            }
        }
        if (scheme == Scheme.BASE256 && segment.length() > BASE256_MAX_BYTES) {
            return "the codetext is too long for Base 256 mode (at most " + BASE256_MAX_BYTES + " bytes)";
        }
        return null;
    }

    private Run encodeSegment(Scheme scheme, String segment, int offset, int[] sizes) {
        if (segment.length() == 0 || scheme == Scheme.ASCII) {
            return Run.ascii(ascii(segment));
        }
        switch (scheme) {
            case C40:
            case TEXT: {
                int[] capacities = relativeCapacities(sizes, offset, false);
                boolean c40 = scheme == Scheme.C40;
                byte[] cw = c40 ? new C40Encoder(capacities).encode(segment) : new TextEncoder(capacities).encode(segment);
                int values = c40Values(segment, c40 ? C40Charsets.BASIC_SET : TextCharsets.BASIC_SET);
                int pairs = values % 3 == 1 ? values / 3 : (values + 2) / 3;
                return Run.ctx(fixAsciiTail(unsigned(cw), 1 + 2 * pairs, segment), 1 + 2 * pairs, 1, CTX_UNLATCH);
            }
            case X12: {
                byte[] cw = new X12Encoder(relativeCapacities(sizes, offset, true)).encode(segment);
                return Run.ctx(unsigned(cw), 1 + 2 * (segment.length() / 3), 1, CTX_UNLATCH);
            }
            case EDIFACT: {
                byte[] cw = new EdifactEncoder(relativeCapacities(sizes, offset, true)).encode(segment);
                return Run.ctx(unsigned(cw), 1 + 3 * (segment.length() / 4), 2, EDIFACT_UNLATCH);
            }
            case BASE256:
            default: {
                int[] cw = unsigned(new Base256Encoder(BASE256_SIZE_INDEX).encode(segment));
                // Base256Encoder randomises as if its latch were the first codeword; move to the real position
                for (int k = 1; k < cw.length && offset > 0; k++) {
                    cw[k] = randomize255(unrandomize255(cw[k], k + 1), offset + k + 1);
                }
                return Run.ascii(cw);
            }
        }
    }

    /**
     * C40Encoder/TextEncoder end with the last byte in ASCII through AsciiEncoder, which takes a byte 232 for
     * FNC1; written as data instead (Upper Shift, 105).
     */
    private static int[] fixAsciiTail(int[] cw, int tail, String segment) {
        int at = tail < cw.length && cw[tail] == CTX_UNLATCH ? tail + 1 : tail;
        if (segment.charAt(segment.length() - 1) != FNC1 || at != cw.length - 1 || cw[at] != FNC1) {
            return cw;
        }
        int[] fixed = Arrays.copyOf(cw, cw.length + 1);
        fixed[at] = UPPER_SHIFT;
        fixed[at + 1] = FNC1 - 128 + 1;
        return fixed;
    }

    /**
     * The capacities (data codewords left after {@code offset}) of the candidate sizes for the encoders' own
     * end-of-symbol rules, ascending, ending with an unlimited one. X12Encoder and EdifactEncoder look from the
     * second entry on, so for them the first entry is repeated.
     */
    private static int[] relativeCapacities(int[] sizes, int offset, boolean repeatFirst) {
        List<Integer> capacities = new ArrayList<Integer>();
        for (int size : sizes) {
            int capacity = DataMatrixSymbolSizes.dataCapacities[size] - offset;
            if (capacity > 0) {
                capacities.add(Integer.valueOf(capacity));
            }
        }
        if (repeatFirst && !capacities.isEmpty()) {
            capacities.add(0, capacities.get(0));
        }
        capacities.add(Integer.valueOf(Integer.MAX_VALUE));
        int[] result = new int[capacities.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = capacities.get(i).intValue();
        }
        return result;
    }

    /**
     * The number of C40/Text values of the bytes (as C40Encoder encodes them): Upper Shift (2 values) for bytes
     * above 127, then 1 value for the basic set, 2 for the shift sets.
     */
    private static int c40Values(String segment, String basicSet) {
        int values = 0;
        for (int i = 0; i < segment.length(); i++) {
            int c = segment.charAt(i);
            if (c > 127) {
                values += 2;
                c -= 128;
            }
            values += c > 31 && basicSet.indexOf((char) c, 3) >= 3 ? 1 : 2;
        }
        return values;
    }

    /**
     * ASCII encodation; a byte 232 is data here (AsciiEncoder takes it for FNC1), so it is written with Upper Shift.
     */
    private static int[] ascii(String segment) {
        AsciiEncoder encoder = new AsciiEncoder();
        List<Integer> out = new ArrayList<Integer>();
        int start = 0;
        for (int i = 0; i <= segment.length(); i++) {
            if (i == segment.length() || segment.charAt(i) == FNC1) {
                for (byte b : encoder.encode(segment.substring(start, i))) {
                    out.add(Integer.valueOf(b & 0xFF));
                }
                if (i < segment.length()) {
                    out.add(Integer.valueOf(UPPER_SHIFT));
                    out.add(Integer.valueOf(FNC1 - 128 + 1));
                }
                start = i + 1;
            }
        }
        int[] result = new int[out.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = out.get(i).intValue();
        }
        return result;
    }

    private static int[] unsigned(byte[] bytes) {
        int[] result = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            result[i] = bytes[i] & 0xFF;
        }
        return result;
    }

    private static int randomize255(int value, int position) {
        int temp = value + ((149 * position) % 255) + 1;
        return temp <= 255 ? temp : temp - 256;
    }

    private static int unrandomize255(int value, int position) {
        int temp = value - ((149 * position) % 255) - 1;
        return temp >= 0 ? temp : temp + 256;
    }

    private static int randomize253(int value, int position) {
        int temp = value + ((149 * position) % 253) + 1;
        return temp <= 254 ? temp : temp - 254;
    }

    /**
     * Error correction, module placement and the finder/timing patterns of each data region.
     */
    private static String draw(int[] data, int size) {
        int rows = SYMBOL_ROWS[size];
        int columns = SYMBOL_COLUMNS[size];
        Dimension dimension = new Dimension(columns, rows);
        SymbolInfo info = SymbolInfo.lookup(data.length, SymbolShapeHint.FORCE_NONE, dimension, dimension, true);
        StringBuilder codewords = new StringBuilder(data.length);
        for (int cw : data) {
            codewords.append((char) cw);
        }
        String all = ErrorCorrection.encodeECC200(codewords.toString(), info);
        if (rows == 144) {
            all = skew144(all, data.length, info.getInterleavedBlockCount());
        }
        DefaultPlacement placement = new DefaultPlacement(all, info.getSymbolDataWidth(), info.getSymbolDataHeight());
        placement.place();

        boolean[][] matrix = new boolean[info.getSymbolHeight()][info.getSymbolWidth()];
        int regionWidth = info.matrixWidth;
        int regionHeight = info.matrixHeight;
        int regionsAcross = info.getSymbolDataWidth() / regionWidth;
        int regionsDown = info.getSymbolDataHeight() / regionHeight;
        for (int ry = 0; ry < regionsDown; ry++) {
            for (int rx = 0; rx < regionsAcross; rx++) {
                int top = ry * (regionHeight + 2);
                int left = rx * (regionWidth + 2);
                int bottom = top + regionHeight + 1;
                int right = left + regionWidth + 1;
                for (int x = left; x <= right; x++) {
                    matrix[bottom][x] = true;              // finder: solid bottom edge
                    matrix[top][x] = (x - left) % 2 == 0;  // timing: alternating top edge
                }
                for (int y = top; y <= bottom; y++) {
                    matrix[y][left] = true;                // finder: solid left edge
                    matrix[y][right] = (y - top) % 2 == 1 || y == bottom; // timing: alternating right edge
                }
                for (int y = 0; y < regionHeight; y++) {
                    for (int x = 0; x < regionWidth; x++) {
                        matrix[top + 1 + y][left + 1 + x] = placement.getBit(rx * regionWidth + x, ry * regionHeight + y);
                    }
                }
            }
        }
        StringBuilder out = new StringBuilder((info.getSymbolWidth() + 1) * info.getSymbolHeight());
        for (int y = 0; y < matrix.length; y++) {
            if (y > 0) {
                out.append('\n');
            }
            for (int x = 0; x < matrix[y].length; x++) {
                out.append(matrix[y][x] ? '1' : '0');
            }
        }
        return out.toString();
    }

    /**
     * 144x144: the error correction codewords continue the interleaving of the data codewords, whose last
     * (1558th) codeword is in block 8, so the first error correction codeword is block 8's, then 9's, then 0's ...
     * (the layout that the readers (ZXing's decoder among them) and other encoders use). ZXing's ErrorCorrection
     * starts with block 0; rotate.
     */
    private static String skew144(String all, int dataLength, int blocks) {
        char[] out = all.toCharArray();
        int errorLength = all.length() - dataLength;
        for (int e = 0; e < errorLength; e++) {
            int block = e % blocks;
            int row = e / blocks;
            out[dataLength + row * blocks + (block - dataLength % blocks + blocks) % blocks] = all.charAt(dataLength + e);
        }
        return new String(out);
    }

    /**
     * The codewords of one segment and how it ends: {@code tail} is where an ASCII tail without unlatch begins
     * (the end when the segment ends inside C40/Text/X12/EDIFACT with nothing after), {@code implicitMax} how many
     * symbol characters may follow {@code tail} for the return to ASCII to be implicit (unlimited when the segment
     * already ends in ASCII).
     */
    private static final class Run {
        final int[] codewords;
        final int tail;
        final int implicitMax;
        final int unlatch;

        private Run(int[] codewords, int tail, int implicitMax, int unlatch) {
            this.codewords = codewords;
            this.tail = tail;
            this.implicitMax = implicitMax;
            this.unlatch = unlatch;
        }

        static Run ascii(int[] codewords) {
            return new Run(codewords, codewords.length, Integer.MAX_VALUE, 0);
        }

        /**
         * A C40/Text/X12/EDIFACT run: after the latch and {@code tail - 1} packed codewords either the unlatch and
         * ASCII, or an ASCII tail without unlatch, or nothing.
         */
        static Run ctx(int[] codewords, int tail, int implicitMax, int unlatch) {
            if (tail > codewords.length) {
                throw new IllegalStateException("Data Matrix encoder produced " + codewords.length + " codewords, expected at least " + tail);
            }
            if (tail < codewords.length && codewords[tail] == unlatch) {
                return ascii(codewords);
            }
            return new Run(codewords, tail, implicitMax, unlatch);
        }

        /** The codewords ending in ASCII mode (the unlatch written where it was implicit). */
        int[] closed() {
            if (implicitMax == Integer.MAX_VALUE) {
                return codewords;
            }
            return withUnlatch(codewords, tail, unlatch);
        }
    }

    private static int[] withUnlatch(int[] codewords, int at, int unlatch) {
        int[] result = new int[codewords.length + 1];
        System.arraycopy(codewords, 0, result, 0, at);
        result[at] = unlatch;
        System.arraycopy(codewords, at, result, at + 1, codewords.length - at);
        return result;
    }

    /** All data codewords of the symbol before padding, with the open end of the last segment. */
    private static final class Codewords {
        final int[] data;
        final int tail;
        final int implicitMax;
        final int unlatch;

        Codewords(int[] data, int tail, int implicitMax, int unlatch) {
            this.data = data;
            this.tail = tail;
            this.implicitMax = implicitMax;
            this.unlatch = unlatch;
        }

        private boolean fitsAsIs(int capacity) {
            return data.length <= capacity && (implicitMax == Integer.MAX_VALUE || capacity - tail <= implicitMax);
        }

        boolean fits(int capacity) {
            return fitsAsIs(capacity) || data.length + 1 <= capacity;
        }

        /** The codewords of a symbol of {@code capacity}: unlatch where needed, then the pad codewords. */
        int[] complete(int capacity) {
            int[] body = fitsAsIs(capacity) ? data : withUnlatch(data, tail, unlatch);
            int[] result = Arrays.copyOf(body, capacity);
            for (int k = body.length; k < capacity; k++) {
                result[k] = k == body.length ? PAD : randomize253(PAD, k + 1);
            }
            return result;
        }
    }
}
