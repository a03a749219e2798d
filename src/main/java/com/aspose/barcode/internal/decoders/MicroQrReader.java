package com.aspose.barcode.internal.decoders;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.decode.BitArray;
import com.aspose.barcode.internal.kernel.KernelResult;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.StringUtils;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;
import com.google.zxing.qrcode.detector.FinderPattern;
import com.google.zxing.qrcode.detector.FinderPatternFinder;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Finds a Micro QR symbol (ISO/IEC 18004) in a binarized region and reads it: the single finder pattern (found with
 * ZXing's finder pattern cross-checks), the symbol's quarter turn and size from the timing patterns, the modules
 * sampled into a {@link com.aspose.barcode.internal.decode.BitMatrix}, the format information, the codewords
 * unmasked into a {@link BitArray}, Reed-Solomon correction with ZXing's decoder over the QR field, and the numeric,
 * alphanumeric, byte and kanji segments of M1 to M4.
 */
final class MicroQrReader {
    /** Per symbol number (M1, M2-L, M2-M, M3-L, M3-M, M4-L, M4-M, M4-Q): version, data bits, check codewords. */
    private static final int[] VERSIONS = {1, 2, 2, 3, 3, 4, 4, 4};
    private static final int[] DATA_BITS = {20, 40, 32, 84, 68, 128, 112, 80};
    private static final int[] CHECK_WORDS = {2, 5, 6, 6, 8, 8, 10, 14};
    private static final String ALPHANUMERIC = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ $%*+-./:";
    private static final int FORMAT_MASK = 0x4445;
    private static final int[] POWERS_OF_10 = {1, 10, 100, 1000};
    /** Quarter turns clockwise: the directions of the symbol's rows (x, y) and columns (x, y) in the image. */
    private static final int[][] TURNS = {{1, 0, 0, 1}, {0, 1, -1, 0}, {-1, 0, 0, -1}, {0, -1, 1, 0}};

    private MicroQrReader() {
    }

    static KernelResult read(BitMatrix black, boolean detectEncoding) {
        List<FinderPattern> centres = new Finder(black).search();
        centres.sort((a, b) -> b.getCount() - a.getCount());
        for (FinderPattern centre : centres) {
            KernelResult result = readAt(black, (int) centre.getX(), (int) centre.getY(), detectEncoding);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    /** Reads the symbol whose finder pattern is centred at (x, y), trying each quarter turn and size. */
    private static KernelResult readAt(BitMatrix black, int x, int y, boolean detectEncoding) {
        // the finder pattern's outer edges: past its dark centre, the light ring and the dark ring
        double left = x + 1 - ringEdge(black, x, y, -1, 0);
        double right = x + ringEdge(black, x, y, 1, 0);
        double top = y + 1 - ringEdge(black, x, y, 0, -1);
        double bottom = y + ringEdge(black, x, y, 0, 1);
        if (right - left < 7 || bottom - top < 7) {
            return null;
        }
        for (int[] turn : TURNS) {
            // origin, U along the rows, V down the columns: module (r, c) centred at origin + (c + .5) U + (r + .5) V
            double[] frame = {turn[0] + turn[2] > 0 ? left : right, turn[1] + turn[3] > 0 ? top : bottom,
                    turn[0], turn[1], turn[2], turn[3]};
            double moduleU = (turn[0] != 0 ? right - left : bottom - top) / 7;
            double moduleV = (turn[2] != 0 ? right - left : bottom - top) / 7;
            for (int size = 17; size >= 11; size -= 2) {
                if (!timing(black, frame, moduleU, moduleV, size)) {
                    continue;
                }
                // the module size along each edge from the far end of its timing pattern
                double u = edge(black, frame, moduleU, moduleV, size, true) / size;
                double v = edge(black, frame, moduleU, moduleV, size, false) / size;
                com.aspose.barcode.internal.decode.BitMatrix grid =
                        new com.aspose.barcode.internal.decode.BitMatrix(size);
                for (int row = 0; row < size; row++) {
                    for (int column = 0; column < size; column++) {
                        grid.setBitValue(row, column, module(black, frame, u, v, row, column));
                    }
                }
                int[] corrected = new int[1];
                String text = decode(grid, detectEncoding, corrected);
                if (text != null) {
                    double[] corners = new double[8];
                    int[][] at = {{0, 0}, {0, size}, {size, size}, {size, 0}};
                    for (int k = 0; k < 4; k++) {
                        corners[2 * k] = frame[0] + at[k][1] * u * frame[2] + at[k][0] * v * frame[4];
                        corners[2 * k + 1] = frame[1] + at[k][1] * u * frame[3] + at[k][0] * v * frame[5];
                    }
                    return MicroQrDotCodeDecoder.result(DecodeType.MICRO_QR, text, corners, corrected[0]);
                }
            }
        }
        return null;
    }

    /** Steps from (x, y) to the first light pixel past the finder pattern's dark ring; 0 if there is none. */
    private static int ringEdge(BitMatrix black, int x, int y, int dx, int dy) {
        int changes = 0;
        boolean dark = true;
        for (int k = 0; ; k++) {
            int px = x + k * dx;
            int py = y + k * dy;
            if (px < 0 || py < 0 || px >= black.getWidth() || py >= black.getHeight()) {
                return 0;
            }
            if (black.get(px, py) != dark) {
                dark = !dark;
                if (++changes == 3) {
                    return k;
                }
            }
        }
    }

    private static boolean module(BitMatrix black, double[] frame, double u, double v, int row, int column) {
        return dark(black, frame, (column + 0.5) * u, (row + 0.5) * v);
    }

    /** The pixel {@code along} pixels from the origin along the rows and {@code down} along the columns. */
    private static boolean dark(BitMatrix black, double[] frame, double along, double down) {
        int x = (int) Math.floor(frame[0] + along * frame[2] + down * frame[4]);
        int y = (int) Math.floor(frame[1] + along * frame[3] + down * frame[5]);
        return x >= 0 && y >= 0 && x < black.getWidth() && y < black.getHeight() && black.get(x, y);
    }

    /** The timing patterns of a symbol of {@code size} modules: dark on even modules from 8 on, light past it. */
    private static boolean timing(BitMatrix black, double[] frame, double u, double v, int size) {
        for (int k = 7; k <= size; k++) {
            boolean dark = k < size && k % 2 == 0;
            if (module(black, frame, u, v, 0, k) != dark || module(black, frame, u, v, k, 0) != dark) {
                return false;
            }
        }
        return true;
    }

    /** The length in pixels of the symbol's top edge ({@code top}) or left edge: to its last dark module's end. */
    private static double edge(BitMatrix black, double[] frame, double u, double v, int size, boolean top) {
        double length = (size - 0.5) * (top ? u : v);
        while (top ? dark(black, frame, length, v / 2) : dark(black, frame, u / 2, length)) {
            length++;
        }
        return length;
    }

    /**
     * Reads the sampled modules.
     *
     * @param corrected receives the codewords the error correction repaired
     * @return the text, or null if the modules are not a readable Micro QR symbol
     */
    private static String decode(com.aspose.barcode.internal.decode.BitMatrix grid, boolean detectEncoding,
            int[] corrected) {
        int size = grid.getWidth();
        int format = 0;
        for (int k = 1; k <= 15; k++) {
            format = format << 1 | (k <= 8 ? (grid.getBit(8, k) ? 1 : 0) : (grid.getBit(16 - k, 8) ? 1 : 0));
        }
        int info = -1;
        for (int value = 0, best = 4; value < 32; value++) {
            int distance = Integer.bitCount(format ^ formatBits(value));
            if (distance < best) {
                best = distance;
                info = value;
            }
        }
        int number = info >> 2;
        if (info < 0 || 2 * VERSIONS[number] + 9 != size) {
            return null;
        }
        int mask = info & 3;
        // the data region, two columns at a time from the right, upwards and downwards in turn
        BitArray bits = new BitArray(size * size);
        int count = 0;
        for (int x = size - 1, pass = 0; x > 0; x -= 2, pass++) {
            for (int k = 0; k < size; k++) {
                int row = pass % 2 == 0 ? size - 1 - k : k;
                for (int column = x; column >= x - 1; column--) {
                    if (row > 0 && column > 0 && (row > 8 || column > 8)) {
                        bits.setBit(count++, grid.getBit(row, column) != masked(mask, row, column));
                    }
                }
            }
        }
        int dataBits = DATA_BITS[number];
        int checkWords = CHECK_WORDS[number];
        int dataWords = (dataBits + 7) / 8;
        int[] codewords = new int[dataWords + checkWords];
        for (int i = 0; i < codewords.length; i++) {
            // the last data codeword of M1 and M3 has 4 bits, the high ones of its value
            int length = i < dataWords ? Math.min(8, dataBits - 8 * i) : 8;
            int from = i < dataWords ? 8 * i : dataBits + 8 * (i - dataWords);
            codewords[i] = bits(bits, from, length) << (8 - length);
        }
        try {
            corrected[0] = new ReedSolomonDecoder(GenericGF.QR_CODE_FIELD_256).decodeWithECCount(codewords, checkWords);
        } catch (ReedSolomonException e) {
            return null;
        }
        if (number == 0 && corrected[0] > 0) {
            return null; // M1 only detects errors
        }
        BitArray data = new BitArray(dataBits);
        for (int i = 0; i < dataBits; i++) {
            data.setBit(i, (codewords[i / 8] >> (7 - i % 8) & 1) != 0);
        }
        try {
            return segments(data, VERSIONS[number], detectEncoding);
        } catch (IllegalStateException e) {
            return null;
        }
    }

    /** The 15 format bits of a symbol number and mask (5 bits): BCH(15, 5) code, masked. */
    private static int formatBits(int value) {
        int remainder = value << 10;
        for (int bit = 14; bit >= 10; bit--) {
            if ((remainder >> bit & 1) != 0) {
                remainder ^= 0x537 << (bit - 10);
            }
        }
        return (value << 10 | remainder) ^ FORMAT_MASK;
    }

    private static boolean masked(int mask, int row, int column) {
        switch (mask) {
            case 0:
                return row % 2 == 0;
            case 1:
                return (row / 2 + column / 3) % 2 == 0;
            case 2:
                return (row * column % 2 + row * column % 3) % 2 == 0;
            default:
                return ((row + column) % 2 + row * column % 3) % 2 == 0;
        }
    }

    private static int bits(BitArray bits, int from, int length) {
        if (from + length > bits.getSize()) {
            throw new IllegalStateException("the data ends inside a segment");
        }
        int value = 0;
        for (int i = from; i < from + length; i++) {
            value = value << 1 | (bits.getBit(i) ? 1 : 0);
        }
        return value;
    }

    /**
     * The segments of version M{@code version}: mode indicator of version - 1 bits (numeric only in M1), character
     * count, data; the terminator (2 x version + 1 zero bits, or the zero bits left) ends them.
     */
    private static String segments(BitArray data, int version, boolean detectEncoding) {
        StringBuilder text = new StringBuilder();
        int pos = 0;
        while (pos < data.getSize()) {
            int rest = Math.min(data.getSize() - pos, 2 * version + 1);
            if (bits(data, pos, rest) == 0) {
                break;
            }
            int mode = bits(data, pos, version - 1);
            pos += version - 1;
            if (mode > 3) {
                return null;
            }
            int lengthBits = mode == 0 ? version + 2 : mode == 3 ? version : version + 1;
            int count = bits(data, pos, lengthBits);
            pos += lengthBits;
            if (mode == 0) {
                for (; count > 0; count -= 3) {
                    // three digits in 10 bits, the last two in 7, the last one in 4
                    int digits = Math.min(3, count);
                    int value = bits(data, pos, digits * 3 + 1);
                    pos += digits * 3 + 1;
                    if (value >= POWERS_OF_10[digits]) {
                        return null;
                    }
                    text.append(Integer.toString(value + POWERS_OF_10[digits]).substring(1));
                }
            } else if (mode == 1) {
                for (; count > 0; count -= 2) {
                    int length = count > 1 ? 11 : 6;
                    int value = bits(data, pos, length);
                    pos += length;
                    if (value >= (count > 1 ? 45 * 45 : 45)) {
                        return null;
                    }
                    if (count > 1) {
                        text.append(ALPHANUMERIC.charAt(value / 45));
                    }
                    text.append(ALPHANUMERIC.charAt(value % 45));
                }
            } else {
                // bytes, or kanji: 13 bits each for the two Shift JIS bytes
                byte[] bytes = new byte[mode == 2 ? count : 2 * count];
                for (int i = 0; i < count; i++) {
                    int value = bits(data, pos, mode == 2 ? 8 : 13);
                    pos += mode == 2 ? 8 : 13;
                    if (mode == 2) {
                        bytes[i] = (byte) value;
                    } else {
                        int pair = (value / 0xC0) << 8 | value % 0xC0;
                        pair += pair < 0x1F00 ? 0x8140 : 0xC140;
                        bytes[2 * i] = (byte) (pair >> 8);
                        bytes[2 * i + 1] = (byte) pair;
                    }
                }
                Charset charset = mode == 3 ? StringUtils.SHIFT_JIS_CHARSET
                        : detectEncoding ? StringUtils.guessCharset(bytes, null) : StandardCharsets.ISO_8859_1;
                text.append(new String(bytes, charset));
            }
        }
        return text.toString();
    }

    /**
     * ZXing's finder pattern search reduced to its cross-checks: every row's runs of dark and light in the
     * proportions 1:1:3:1:1 are handed to them; the centres they confirm are kept with how often they were seen.
     */
    private static final class Finder extends FinderPatternFinder {
        Finder(BitMatrix image) {
            super(image);
        }

        List<FinderPattern> search() {
            BitMatrix image = getImage();
            int width = image.getWidth();
            int[] runs = new int[width];
            int[] ends = new int[width];
            for (int y = 0; y < image.getHeight(); y++) {
                int n = 0;
                for (int x = 0; x < width; n++) {
                    boolean dark = image.get(x, y);
                    int start = x;
                    while (x < width && image.get(x, y) == dark) {
                        x++;
                    }
                    runs[n] = x - start;
                    ends[n] = x;
                }
                for (int i = image.get(0, y) ? 0 : 1; i + 4 < n; i += 2) {
                    int[] state = Arrays.copyOfRange(runs, i, i + 5);
                    if (foundPatternCross(state)) {
                        handlePossibleCenter(state, y, ends[i + 4]);
                    }
                }
            }
            return new ArrayList<FinderPattern>(getPossibleCenters());
        }
    }
}
