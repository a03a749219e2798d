package com.aspose.barcode.internal.decoders;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.decode.DecoderSettings;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.aztec.AztecDetectorResult;
import com.google.zxing.aztec.AztecReader;
import com.google.zxing.aztec.detector.Detector;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.GridSampler;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.datamatrix.DataMatrixReader;
import com.google.zxing.maxicode.MaxiCodeReader;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;
import com.google.zxing.oned.Code128Reader;
import com.google.zxing.oned.EAN13Reader;
import com.google.zxing.oned.EAN8Reader;
import com.google.zxing.oned.ITFReader;
import com.google.zxing.oned.UPCAReader;
import com.google.zxing.oned.UPCEReader;
import com.google.zxing.oned.rss.RSS14Reader;
import com.google.zxing.pdf417.PDF417Reader;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The symbologies handed on to ZXing core's readers, one reader each, with the decode types that ask for it.
 */
enum SymbolFamily {
    QR(false, DecodeType.QR, DecodeType.GS_1_QR),
    DATA_MATRIX(false, DecodeType.DATA_MATRIX, DecodeType.GS_1_DATA_MATRIX),
    AZTEC(false, DecodeType.AZTEC),
    PDF_417(false, DecodeType.PDF_417, DecodeType.MACRO_PDF_417),
    /** ZXing reads MaxiCode only upright, so it is also tried on the turned views. */
    MAXI_CODE(true, DecodeType.MAXI_CODE),
    /** EAN-13 and the symbols drawn as EAN-13: ISBN, ISMN and UPC-A (an EAN-13 starting with 0). */
    EAN_13(true, DecodeType.EAN_13, DecodeType.ISBN, DecodeType.ISMN),
    /** UPC-A when none of the EAN-13 types is asked for. */
    UPC_A(true, DecodeType.UPCA),
    EAN_8(true, DecodeType.EAN_8),
    UPC_E(true, DecodeType.UPCE),
    /** Interleaved 2 of 5 and its fixed forms. */
    ITF(true, DecodeType.INTERLEAVED_2_OF_5, DecodeType.ITF_14, DecodeType.ITF_6,
            DecodeType.DEUTSCHE_POST_IDENTCODE, DecodeType.DEUTSCHE_POST_LEITCODE, DecodeType.OPC),
    CODE_128(true, DecodeType.CODE_128),
    /** GS1 DataBar Omnidirectional and Truncated. */
    DATABAR(true, DecodeType.DATABAR_OMNI_DIRECTIONAL, DecodeType.DATABAR_TRUNCATED);

    private final boolean orientationDependent;
    private final SingleDecodeType[] types;

    SymbolFamily(boolean orientationDependent, SingleDecodeType... types) {
        this.orientationDependent = orientationDependent;
        this.types = types;
    }

    /** True if ZXing reads the symbol only in about one orientation (up to a half turn for the linear ones). */
    boolean isOrientationDependent() {
        return orientationDependent;
    }

    /** True for the one-dimensional (linear) symbologies. */
    boolean isLinear() {
        return ordinal() >= EAN_13.ordinal();
    }

    /**
     * The quarter turns besides none under which to look for the symbol: one for the linear symbologies, which
     * ZXing reads both ways; all three for MaxiCode, and for DataBar, whose right-to-left reads are not used
     * (see {@link #readsBothWays()}).
     */
    int[] getTurns() {
        if (!orientationDependent) {
            return new int[0];
        }
        return isLinear() && readsBothWays() ? new int[]{1} : new int[]{1, 2, 3};
    }

    /**
     * False for DataBar: ZXing's DataBar reader collects the symbol's halves over several rows, and where it reads
     * them right to left, the points it gives do not locate the symbol. Its symbols are taken from the views in
     * which they read left to right.
     */
    boolean readsBothWays() {
        return this != DATABAR;
    }

    boolean isRequested(DecoderSettings settings) {
        if (this == UPC_A) {
            return settings.isRequested(types) && !EAN_13.isRequested(settings);
        }
        return settings.isRequested(types);
    }

    /** The families the reader's decode types ask for. */
    static List<SymbolFamily> requested(DecoderSettings settings) {
        List<SymbolFamily> families = new ArrayList<SymbolFamily>();
        for (SymbolFamily family : values()) {
            if (family.isRequested(settings)) {
                families.add(family);
            }
        }
        return families;
    }

    private Reader createReader() {
        switch (this) {
            case QR:
                return new QRCodeReader();
            case DATA_MATRIX:
                return new DataMatrixReader();
            case AZTEC:
                return new AztecReader();
            case MAXI_CODE:
                return new MaxiCodeReader();
            case EAN_13:
                return new EAN13Reader();
            case UPC_A:
                return new UPCAReader();
            case EAN_8:
                return new EAN8Reader();
            case UPC_E:
                return new UPCEReader();
            case ITF:
                return new ITFReader();
            case CODE_128:
                return new Code128Reader();
            case DATABAR:
                return new RSS14Reader();
            default:
                throw new IllegalStateException("No single reader for " + this);
        }
    }

    /**
     * All symbols of this family ZXing finds in the bitmap.
     *
     * @throws NotFoundException if there is none
     */
    Result[] decodeMultiple(BinaryBitmap bitmap, Map<DecodeHintType, ?> hints) throws NotFoundException {
        if (this == PDF_417) {
            return new PDF417Reader().decodeMultiple(bitmap, hints);
        }
        if (this == MAXI_CODE) {
            return decodeMaxiCodes(bitmap, hints);
        }
        if (this == QR && !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            // every triple of finder patterns: the single reader stops at the first three it confirms, which may
            // include a pattern the data of a large symbol holds, or a smaller symbol's
            return new QRCodeMultiReader().decodeMultiple(bitmap, hints);
        }
        List<Result> results = new ArrayList<Result>();
        decodeAround(bitmap, hints, 0, 0, 1f, 0, results);
        if (this == DATA_MATRIX || this == AZTEC) {
            // ZXing looks for these from the middle of the image: each block of it is searched as well, a small
            // one also at twice its size (modules of one or two pixels are too small for the detectors)
            for (int[] block : blocks(bitmap.getBlackMatrix())) {
                int found = results.size();
                BinaryBitmap part = bitmap.crop(block[0], block[1], block[2], block[3]);
                decodeAround(part, hints, block[0], block[1], 1f, MAX_DEPTH, results);
                if (results.size() == found && Math.max(block[2], block[3]) <= MAX_DOUBLED_BLOCK) {
                    try {
                        decodeAround(doubled(part.getBlackMatrix()), hints, block[0], block[1], 0.5f, MAX_DEPTH,
                                results);
                    } catch (NotFoundException e) {
                        // a small block too even to binarize on its own: nothing in it
                    }
                }
            }
        }
        if (results.isEmpty()) {
            throw NotFoundException.getNotFoundInstance();
        }
        return results.toArray(new Result[0]);
    }

    /** Blocks up to this many pixels each way are also read at twice their size. */
    private static final int MAX_DOUBLED_BLOCK = 300;

    /** The black and white pixels at twice their size, as ZXing reads them. */
    private static BinaryBitmap doubled(BitMatrix black) {
        int width = 2 * black.getWidth();
        int height = 2 * black.getHeight();
        int[] argb = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                argb[y * width + x] = black.get(x / 2, y / 2) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, argb)));
    }

    /** How many times the areas beside a symbol found are searched again, each within the last. */
    private static final int MAX_DEPTH = 4;
    /** Areas narrower or lower than this, in pixels, are not searched. */
    static final int MIN_AREA = 40;

    /**
     * Adds the symbol this family's reader finds in {@code bitmap}, its points scaled by {@code scale} and moved by
     * ({@code left}, {@code top}), then searches the areas left of, above, right of and below it. Symbols with the
     * same text at different places are different results; the same symbol found again is told apart later by its
     * place.
     */
    private void decodeAround(BinaryBitmap bitmap, Map<DecodeHintType, ?> hints, float left, float top, float scale,
            int depth, List<Result> results) {
        Result result;
        try {
            result = createReader().decode(bitmap, hints);
        } catch (ReaderException | IllegalArgumentException | IllegalStateException | IndexOutOfBoundsException e) {
            return;
        }
        ResultPoint[] points = this == AZTEC ? aztecCorners(bitmap, result.getResultPoints())
                : result.getResultPoints();
        float minX = Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;
        float maxX = 0f;
        float maxY = 0f;
        ResultPoint[] moved = points == null ? null : new ResultPoint[points.length];
        for (int i = 0; moved != null && i < points.length; i++) {
            ResultPoint p = points[i];
            if (p != null) {
                minX = Math.min(minX, p.getX());
                minY = Math.min(minY, p.getY());
                maxX = Math.max(maxX, p.getX());
                maxY = Math.max(maxY, p.getY());
                moved[i] = left == 0 && top == 0 && scale == 1f ? p
                        : new ResultPoint(p.getX() * scale + left, p.getY() * scale + top);
            }
        }
        Result placed = new Result(result.getText(), result.getRawBytes(), moved, result.getBarcodeFormat());
        placed.putAllMetadata(result.getResultMetadata());
        results.add(placed);
        if (minX > maxX || depth >= MAX_DEPTH) {
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (minX > MIN_AREA) {
            decodeAround(bitmap.crop(0, 0, (int) minX, height), hints, left, top, scale, depth + 1, results);
        }
        if (minY > MIN_AREA) {
            decodeAround(bitmap.crop(0, 0, width, (int) minY), hints, left, top, scale, depth + 1, results);
        }
        if (maxX < width - MIN_AREA) {
            decodeAround(bitmap.crop((int) maxX, 0, width - (int) maxX, height), hints, left + (int) maxX * scale,
                    top, scale, depth + 1, results);
        }
        if (maxY < height - MIN_AREA) {
            decodeAround(bitmap.crop(0, (int) maxY, width, height - (int) maxY), hints, left,
                    top + (int) maxY * scale, scale, depth + 1, results);
        }
    }

    /**
     * The corners of the Aztec symbol ZXing read in {@code bitmap}, from the symbol's own top-left clockwise. ZXing
     * gives them from the corner its search around the bull's eye met first, and samples the grid from the corner
     * the orientation marks show: the order is the one under which the grid sampled from the corners is the one
     * ZXing's detector sampled. As ZXing gave them if its detector finds other corners.
     */
    private static ResultPoint[] aztecCorners(BinaryBitmap bitmap, ResultPoint[] points) {
        try {
            BitMatrix black = bitmap.getBlackMatrix();
            AztecDetectorResult found = new Detector(black).detect(false);
            ResultPoint[] p = found.getPoints();
            if (points == null || points.length != 4 || !Arrays.equals(p, points)) {
                return points;
            }
            BitMatrix bits = found.getBits();
            int n = bits.getWidth();
            int best = 0;
            int most = -1;
            for (int s = 0; s < 4; s++) {
                ResultPoint lt = p[s];
                ResultPoint rt = p[(s + 1) % 4];
                ResultPoint rb = p[(s + 2) % 4];
                ResultPoint lb = p[(s + 3) % 4];
                BitMatrix grid = GridSampler.getInstance().sampleGrid(black, n, n, 0, 0, n, 0, n, n, 0, n,
                        lt.getX(), lt.getY(), rt.getX(), rt.getY(), rb.getX(), rb.getY(), lb.getX(), lb.getY());
                int same = 0;
                for (int y = 0; y < n; y++) {
                    for (int x = 0; x < n; x++) {
                        same += grid.get(x, y) == bits.get(x, y) ? 1 : 0;
                    }
                }
                if (same > most) {
                    most = same;
                    best = s;
                }
            }
            return new ResultPoint[]{p[best], p[(best + 1) % 4], p[(best + 2) % 4], p[(best + 3) % 4]};
        } catch (ReaderException e) {
            return points;
        }
    }

    /**
     * ZXing reads a MaxiCode only as the one dark thing of the image it is given (it samples the grid over the
     * enclosing rectangle of the dark pixels). So the view is tried whole, and then each part of it, or of one of
     * its blocks, that blank rows and columns set apart from the rest (the symbol apart from its caption, or from
     * other symbols). A row or column of modules may be all light, so a part is also a run of such neighbouring
     * parts, as nearly square as a MaxiCode. The results carry the corners of the symbol's rectangle as their
     * points (left-top, right-top, right-bottom, left-bottom).
     */
    private static Result[] decodeMaxiCodes(BinaryBitmap bitmap, Map<DecodeHintType, ?> hints)
            throws NotFoundException {
        Result whole = decodeMaxiCode(bitmap, hints, 0, 0);
        if (whole != null) {
            return new Result[]{whole};
        }
        BitMatrix black = bitmap.getBlackMatrix();
        int width = black.getWidth();
        int height = black.getHeight();
        List<Result> results = new ArrayList<Result>();
        Set<List<Integer>> tried = new HashSet<List<Integer>>();
        List<int[]> areas = blocks(black);
        areas.add(0, new int[]{0, 0, width, height});
        for (int[] area : areas) {
            // blank lines that part a symbol from its caption: few, as the area is small (a block of a page)
            int minGap = Math.max(2, Math.max(area[2], area[3]) / 100);
            List<int[]> rowBands = bands(black, area[0], area[1], area[2], area[3], true, minGap);
            for (int i = 0; i < rowBands.size(); i++) {
                for (int j = i; j < rowBands.size(); j++) {
                    int top = rowBands.get(i)[0];
                    int h = rowBands.get(j)[1] - top;
                    List<int[]> columnBands = bands(black, area[0], top, area[2], h, false, minGap);
                    for (int k = 0; k < columnBands.size(); k++) {
                        for (int l = k; l < columnBands.size(); l++) {
                            int left = columnBands.get(k)[0];
                            int w = columnBands.get(l)[1] - left;
                            if (w < MIN_MAXICODE_SIZE || h < MIN_MAXICODE_SIZE || (w == width && h == height)
                                    || h < w * 0.75f || h > w * 1.25f
                                    || !tried.add(Arrays.asList(left, top, w, h))) {
                                continue;
                            }
                            Result result = decodeMaxiCode(bitmap.crop(left, top, w, h), hints, left, top);
                            if (result != null) {
                                results.add(result);
                            }
                        }
                    }
                }
            }
        }
        if (results.isEmpty()) {
            throw NotFoundException.getNotFoundInstance();
        }
        return results.toArray(new Result[0]);
    }

    /** Smallest block, in pixels each way, in which a MaxiCode (30 x 33 modules) is looked for. */
    private static final int MIN_MAXICODE_SIZE = 30;

    private static Result decodeMaxiCode(BinaryBitmap part, Map<DecodeHintType, ?> hints, int left, int top) {
        try {
            Result result = new MaxiCodeReader().decode(part, hints);
            int[] box = part.getBlackMatrix().getEnclosingRectangle();
            float l = left + box[0];
            float t = top + box[1];
            float r = l + box[2];
            float b = t + box[3];
            Result located = new Result(result.getText(), result.getRawBytes(), new ResultPoint[]{
                    new ResultPoint(l, t), new ResultPoint(r, t), new ResultPoint(r, b), new ResultPoint(l, b)},
                    result.getBarcodeFormat());
            located.putAllMetadata(result.getResultMetadata());
            return located;
        } catch (ReaderException e) {
            return null;
        }
    }

    /**
     * The blocks of the image that blank rows and columns set apart, within the lines framing the whole image if
     * it is framed: {left, top, width, height} each, with the blank lines around it up to its neighbours.
     */
    static List<int[]> blocks(BitMatrix black) {
        int left = 0;
        int top = 0;
        int right = black.getWidth();
        int bottom = black.getHeight();
        int gap = Math.max(2, Math.max(right, bottom) / 100);
        boolean framed = true;
        while (framed && right - left > 2 && bottom - top > 2) {
            framed = false;
            if (isDark(black, left, top, right - left, 1)) {
                top++;
                framed = true;
            }
            if (isDark(black, left, bottom - 1, right - left, 1)) {
                bottom--;
                framed = true;
            }
            if (isDark(black, left, top, 1, bottom - top)) {
                left++;
                framed = true;
            }
            if (isDark(black, right - 1, top, 1, bottom - top)) {
                right--;
                framed = true;
            }
        }
        List<int[]> blocks = new ArrayList<int[]>();
        split(black, new int[]{left, top, right - left, bottom - top}, true, false, gap, blocks);
        return blocks;
    }

    /**
     * Adds the blocks into which blank rows (or columns) split {@code area}, {left, top, width, height}, each with
     * its margins, and splits each of them again the other way, until neither way changes it. A symbol beside a
     * taller one so gets a block of its own, not the height of its neighbour.
     *
     * @param stale whether the last split, the other way, left the area as it was
     */
    private static void split(BitMatrix black, int[] area, boolean byRows, boolean stale, int gap,
            List<int[]> blocks) {
        int start = area[byRows ? 1 : 0];
        int end = start + area[byRows ? 3 : 2];
        List<int[]> bands = bands(black, area[0], area[1], area[2], area[3], byRows, gap);
        for (int i = 0; i < bands.size(); i++) {
            int[] range = margined(bands, i, start, end, gap);
            int[] block = byRows ? new int[]{area[0], range[0], area[2], range[1] - range[0]}
                    : new int[]{range[0], area[1], range[1] - range[0], area[3]};
            boolean same = range[0] == start && range[1] == end;
            if (same && stale) {
                return;
            }
            if (!same) {
                if (contains(blocks, block)) {
                    continue;
                }
                blocks.add(block);
            }
            split(black, block, !byRows, same, gap, blocks);
        }
    }

    private static boolean contains(List<int[]> blocks, int[] block) {
        for (int[] known : blocks) {
            if (Arrays.equals(known, block)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Band {@code i} of {@code bands} with a quiet zone of half its size (at least {@code gap}) each side, as far as
     * its neighbours and the area from {@code start} to {@code end} leave room: {start, end (exclusive)}.
     */
    private static int[] margined(List<int[]> bands, int i, int start, int end, int gap) {
        int[] band = bands.get(i);
        int margin = Math.max(gap, (band[1] - band[0]) / 2);
        return new int[]{Math.max(i == 0 ? start : bands.get(i - 1)[1], band[0] - margin),
                Math.min(i == bands.size() - 1 ? end : bands.get(i + 1)[0], band[1] + margin)};
    }

    /** Whether every pixel of the area is dark. */
    private static boolean isDark(BitMatrix black, int left, int top, int width, int height) {
        for (int y = top; y < top + height; y++) {
            for (int x = left; x < left + width; x++) {
                if (!black.get(x, y)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The runs of rows (or columns) of the area that hold dark pixels, apart from each other by at least
     * {@code minGap} blank ones: {start, end (exclusive)} each.
     */
    private static List<int[]> bands(BitMatrix black, int left, int top, int width, int height, boolean byRows,
            int minGap) {
        int count = byRows ? height : width;
        List<int[]> bands = new ArrayList<int[]>();
        int start = -1;
        int lastDark = -1;
        for (int i = 0; i < count; i++) {
            boolean dark = false;
            int across = byRows ? width : height;
            for (int j = 0; j < across && !dark; j++) {
                dark = byRows ? black.get(left + j, top + i) : black.get(left + i, top + j);
            }
            if (!dark) {
                continue;
            }
            if (start >= 0 && i - lastDark > minGap) {
                bands.add(new int[]{(byRows ? top : left) + start, (byRows ? top : left) + lastDark + 1});
                start = -1;
            }
            if (start < 0) {
                start = i;
            }
            lastDark = i;
        }
        if (start >= 0) {
            bands.add(new int[]{(byRows ? top : left) + start, (byRows ? top : left) + lastDark + 1});
        }
        return bands;
    }
}
