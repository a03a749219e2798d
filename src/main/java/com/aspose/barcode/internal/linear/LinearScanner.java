package com.aspose.barcode.internal.linear;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.SourceImage;
import com.aspose.barcode.internal.geometry.Point2;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.kernel.KernelResult;
import com.aspose.barcode.internal.reader.Cancellable;
import com.aspose.barcode.internal.result.ResultQuadrangle;
import com.aspose.barcode.internal.scan.ScanLine.ScanCell;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads a gray image with the linear readers: the multi-pass reader (Code 39, Codabar, Code 11, Matrix 2 of 5)
 * and the single-pass reader (MSI, Standard, IATA and DataLogic 2 of 5, Italian Post 25) scan its rows and, as
 * the rotated pass, its columns, then decode the candidates they found. Pharmacode is read on its own.
 */
public final class LinearScanner {
    /** Scan lines per direction, about. */
    private static final int LINES = 150;
    /**
     * The light run before and after a Pharmacode is at least this many of its spaces wide (or reaches the end of
     * the line); a run of bars with less around it is part of a longer bar pattern.
     */
    private static final float QUIET_SPACES = 3f;
    /** Pharmacode bars are at least this many pixels tall. */
    public static final int MIN_PHARMACODE_HEIGHT = 12;

    private LinearScanner() {
    }

    /**
     * The barcodes of {@code types} in {@code image}, the most reliable first, their corners moved by
     * ({@code left}, {@code top}).
     */
    public static List<KernelResult> read(GrayImage image, BaseDecodeType types, ChecksumValidation validation,
            int left, int top, Cancellable cancel) {
        SourceImage source = new SourceImage(image);
        // About 150 lines along the longer side: a 900 x 600 image gives a 6 px step.
        ImageScan scan = new ImageScan(cancel, Math.max(2, Math.max(image.width, image.height) / LINES));
        DecodeSettings settings = new DecodeSettings(validation);
        List<LinearReader> readers = readers(types, scan, settings);
        if (readers.isEmpty()) {
            return new ArrayList<KernelResult>();
        }
        // The scan lines are read into cells once and shared by all readers: index 0 holds rows, 1
        // holds columns.
        List<List<List<ScanCell>>> lines = new ArrayList<List<List<ScanCell>>>();
        for (boolean vertical : new boolean[]{false, true}) {
            List<List<ScanCell>> direction = new ArrayList<List<ScanCell>>();
            for (int line = scan.step / 2; line < source.lineCount(vertical); line += scan.step) {
                direction.add(cells(source, vertical, line));
            }
            lines.add(direction);
        }
        List<DecodeResult> found = new ArrayList<DecodeResult>();
        for (LinearReader reader : readers) {
            List<DecodedRegion> regions = new ArrayList<DecodedRegion>();
            for (int v = 0; v < 2; v++) {
                for (int i = 0; i < lines.get(v).size(); i++) {
                    cancel.checkCancelled(true);
                    for (DecodedRegion region : reader.findBothWays(lines.get(v).get(i), v == 1)) {
                        region.line = scan.step / 2 + i * scan.step;
                        region.vertical = v == 1;
                        regions.add(region);
                    }
                }
            }
            found.addAll(reader.decodeAll(regions, source, types, scan, settings));
        }
        // Higher reliability first, then a higher sum of confidence and quality.
        Collections.sort(found, (a, b) -> a.reliability != b.reliability ? b.reliability - a.reliability
                : Double.compare(b.confidence + b.quality, a.confidence + a.quality));
        List<KernelResult> results = new ArrayList<KernelResult>();
        for (DecodeResult r : found) {
            results.add(toKernelResult(r.decodeType, r.codeText, r.checksum, r.additionalText, r.quality, r.region,
                    left, top));
        }
        return results;
    }

    /** A reader for each decoder of {@code types}, a multi-pass or a single-pass one as the decoder's type. */
    private static List<LinearReader> readers(BaseDecodeType types, ImageScan scan, DecodeSettings settings) {
        List<LinearReader> readers = new ArrayList<LinearReader>();
        for (LinearDecoder decoder : MultiPassDecoder.createDecoders(types, scan, settings)) {
            readers.add(new MultiPass(scan, settings, decoder));
        }
        for (LinearDecoder decoder : SinglePassDecoder.createDecoders(types, scan, settings)) {
            readers.add(new SinglePass(scan, settings, decoder));
        }
        return readers;
    }

    private static List<ScanCell> cells(SourceImage source, boolean vertical, int line) {
        float[] profile = source.profile(vertical, line, 1, 0, source.lineLength(vertical));
        return com.aspose.barcode.internal.scan.ScanLine.toCells(profile, 0,
                com.aspose.barcode.internal.scan.ScanLine.threshold(profile));
    }

    /**
     * The Pharmacodes in {@code image}: on a scan line, 2 to 16 bars between quiet zones (light runs three spaces
     * wide at least), the spaces of one width, each bar narrow (about half a space) or wide (about one and a half
     * spaces); the rightmost bar weighs 1 (narrow) or 2 (wide), each bar to its left twice as much. Read left to
     * right (top to bottom on columns); the same number at the same place on three scan lines at least, the bars
     * at least a space and twelve pixels tall, and ending together apart (see {@link #barsEnd}).
     */
    public static List<KernelResult> readPharmacode(GrayImage image, int left, int top, Cancellable cancel) {
        SourceImage source = new SourceImage(image);
        // per symbol: direction (1 = columns), value, start, end, first and last line, lines, space width
        List<float[]> symbols = new ArrayList<float[]>();
        for (int v = 0; v < 2; v++) {
            // Pharmacode samples every second line, not scan.step.
            for (int line = 0; line < source.lineCount(v == 1); line += 2) {
                cancel.checkCancelled(true);
                List<ScanCell> cells = cells(source, v == 1, line);
                // There must be room for at least a bar, a space and another bar from i on.
                for (int i = 0; i + 2 < cells.size(); i++) {
                    int end = pharmacodeEnd(cells, i);
                    if (end >= 0) {
                        long value = 0;
                        for (int k = i; k <= end; k += 2) {
                            // Bars are judged against the first space: shorter is narrow (1),
                            // longer is wide (2). Wide, narrow, wide gives ((2) * 2 + 1) * 2 + 2 =
                            // 12.
                            value = value * 2 + (cells.get(k).length < cells.get(i + 1).length ? 1 : 2);
                        }
                        ScanCell last = cells.get(end);
                        // The layout follows the comment above: the reading counts as one line,
                        // and index 7 holds the first space's width.
                        join(symbols, new float[]{v, value, cells.get(i).position, last.position + last.length, line,
                                line, 1, cells.get(i + 1).length});
                    }
                }
            }
        }
        List<KernelResult> results = new ArrayList<KernelResult>();
        for (float[] s : symbols) {
            if (s[6] >= 3 && s[5] - s[4] + 2 >= Math.max(MIN_PHARMACODE_HEIGHT, s[7]) && barsEnd(source, s)) {
                DecodeResult r = new DecodeResult(LinearDecoder.result(DecodeType.PHARMACODE,
                        Long.toString((long) s[1]), "", false));
                SegmentMetrics.applyBounds(r, Collections.singletonList(
                        new Segment(s[0] == 1, s[2], s[3], (int) s[4], (int) s[5] + 1)));
                results.add(toKernelResult(r.decodeType, r.codeText, "", "", 1, r.region, left, top));
            }
        }
        return results;
    }

    /**
     * Whether the bars of {@code s} (a symbol as {@link #readPharmacode} gathers them) end together, apart: beyond
     * its first line and beyond its last, up to a line with nothing as dark as its bars across it, the spaces
     * between its bars stay light and nothing dark stands in its quiet zones. The strokes of letters that read as
     * bars bend, join one another, or run on beside other letters.
     */
    private static boolean barsEnd(SourceImage source, float[] s) {
        boolean vertical = s[0] == 1;
        int from = (int) s[2];
        int to = (int) Math.ceil(s[3]);
        // Quiet zone in pixels: with 4 px spaces, 12 px.
        int quiet = Math.round(QUIET_SPACES * s[7]);
        float dark = 255;
        float light = 0;
        for (float gray : source.profile(vertical, (int) (s[4] + s[5]) / 2, 1, from, to)) {
            dark = Math.min(dark, gray);
            light = Math.max(light, gray);
        }
        // Example: dark 20 and light 220 give middle 120 and barGray 70; only pixels below 70
        // count as bar-dark.
        float middle = (dark + light) / 2;
        float barGray = dark + (light - dark) / 4;
        for (int way = -1; way <= 1; way += 2) {
            int last = (int) (way < 0 ? s[4] : s[5]);
            // the middle of each space on the symbol's last line this way
            List<Integer> spaces = new ArrayList<Integer>();
            float[] edge = source.profile(vertical, last, 1, from, to);
            int bar = -1;
            for (int i = 0; i < edge.length; i++) {
                // A space's middle is recorded only between two dark pixels more than one apart,
                // so the light runs outside the first and last bars are not included.
                if (edge[i] < middle) {
                    if (bar >= 0 && i - bar > 1) {
                        spaces.add(from + (bar + i) / 2);
                    }
                    bar = i;
                }
            }
            // The walk goes beyond the symbol's edge line until a line has no bar-dark pixel, or
            // the image ends.
            for (int line = last + way; line >= 0 && line < source.lineCount(vertical); line += way) {
                float darkest = 255;
                for (float gray : source.profile(vertical, line, 1, from, to)) {
                    darkest = Math.min(darkest, gray);
                }
                if (darkest > barGray) {
                    break;
                }
                for (int space : spaces) {
                    // A space turning dark means bars joined, as the strokes of letters do.
                    if (source.gray(vertical, line, space) < middle) {
                        return false;
                    }
                }
                for (int k = 1; k <= quiet; k++) {
                    if (from - k >= 0 && source.gray(vertical, line, from - k) < barGray
                            || to + k < source.lineLength(vertical) && source.gray(vertical, line, to + k) < barGray) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /** Adds {@code reading} to the symbol it continues (same number and place, a line or two before), or as new. */
    private static void join(List<float[]> symbols, float[] reading) {
        for (float[] s : symbols) {
            // Same direction and value, start within one space width, and at most 4 lines beyond
            // its last line, which at a step of 2 lets one missed reading pass.
            if (s[0] == reading[0] && s[1] == reading[1] && Math.abs(s[2] - reading[2]) <= reading[7]
                    && reading[4] - s[5] <= 4) {
                s[2] = Math.min(s[2], reading[2]);
                s[3] = Math.max(s[3], reading[3]);
                s[5] = reading[4];
                s[6]++;
                return;
            }
        }
        symbols.add(reading);
    }

    /**
     * The last bar of a Pharmacode whose first bar is {@code cells[first]}, or -1 if none starts there.
     */
    private static int pharmacodeEnd(List<ScanCell> cells, int first) {
        float space = cells.get(first + 1).length;
        // The first cell must be dark, with a light run of at least three spaces before it unless
        // it sits at the line's start.
        if (cells.get(first).color != 0 || first > 1 && cells.get(first - 1).length < QUIET_SPACES * space) {
            return -1;
        }
        int last = first;
        for (int k = first; k < cells.size() && last - first < 31; k += 2) {
            float bar = cells.get(k).length / space;
            // A narrow bar is 0.3 to 0.75 of the space, a wide one 1.15 to 1.85; anything in
            // between is ambiguous and rejected.
            if (bar < 0.3f || bar > 1.85f || bar > 0.75f && bar < 1.15f) {
                return -1;
            }
            last = k;
            // The bars stop at the line's end or at a space more than 30% off the first one.
            if (k + 1 == cells.size() || Math.abs(cells.get(k + 1).length - space) > 0.3f * space) {
                break;
            }
        }
        // After the last bar, either the line ends within one cell or a light run of at least
        // three spaces follows.
        boolean quiet = last + 2 >= cells.size() || cells.get(last + 1).length >= QUIET_SPACES * space;
        // At least two bars are needed.
        return last > first && quiet ? last : -1;
    }

    private static KernelResult toKernelResult(SingleDecodeType type, String codeText, String checksum,
            String additionalText, double quality, DecodeResult.Quad region, int left, int top) {
        KernelResult result = new KernelResult();
        result.decodeType = type;
        result.codeText = codeText;
        result.checksum = checksum;
        result.additionalText = additionalText;
        // Quality in 0 to 1 becomes a percentage.
        result.readingQuality = 100 * quality;
        DecodeResult.Corner[] c = {region.p1, region.p2, region.p3, region.p4};
        Point2[] p = new Point2[4];
        for (int i = 0; i < 4; i++) {
            // Corners are rounded and moved into the coordinates of the caller's image.
            p[i] = new Point2(Math.round(c[i].x) + left, Math.round(c[i].y) + top);
        }
        result.quadrangle = new ResultQuadrangle(p[0], p[1], p[2], p[3]);
        // The angle of the p1 to p2 edge; atan2 gives -180 to 180, which is moved into 0 to 360.
        double angle = Math.toDegrees(Math.atan2(c[1].y - c[0].y, c[1].x - c[0].x));
        result.angle = angle < 0 ? angle + 360 : angle;
        return result;
    }

    /** The multi-pass reader of one decoder. */
    private static final class MultiPass extends MultiPassDecoder {
        private final MultiPassConfig config;
        private final LinearDecoder decoder;

        MultiPass(ImageScan scan, DecodeSettings settings, LinearDecoder decoder) {
            super(scan, settings);
            this.decoder = decoder;
            config = new MultiPassConfig();
            configure(config, decoder);
            config.segmentScan = config.initialScan;
            scanState = config.initialScan;
        }

        MultiPass(MultiPass other) {
            super(other);
            decoder = other.decoder;
            config = other.config;
        }

        @Override
        protected MultiPassConfig getConfig() {
            return config;
        }

        @Override
        public LinearReader copy() {
            return new MultiPass(this);
        }

        @Override
        protected List<SymbologyDecoder> getDecoders(BaseDecodeType types) {
            return decoders(decoder, types);
        }
    }

    /** The single-pass reader of one decoder. */
    private static final class SinglePass extends SinglePassDecoder {
        private final LinearConfig config;
        private final LinearDecoder decoder;

        SinglePass(ImageScan scan, DecodeSettings settings, LinearDecoder decoder) {
            super(scan, settings);
            this.decoder = decoder;
            config = new LinearConfig() {
                /** The quiet zone of a rescan, in widest elements of the characters found. */
                @Override
                public int getQuietZone() {
                    // A rescan ends at a light run twice the widest element of the characters
                    // found.
                    return 2;
                }
            };
            configure(config, decoder);
            primaryScan = config.initialScan;
        }

        SinglePass(SinglePass other) {
            super(other);
            decoder = other.decoder;
            config = other.config;
        }

        @Override
        protected LinearConfig getConfig() {
            return config;
        }

        @Override
        public LinearReader copy() {
            return new SinglePass(this);
        }

        @Override
        protected List<SymbologyDecoder> getDecoders(BaseDecodeType types) {
            return decoders(decoder, types);
        }
    }

    private static List<SymbologyDecoder> decoders(LinearDecoder decoder, BaseDecodeType types) {
        List<SymbologyDecoder> decoders = new ArrayList<SymbologyDecoder>();
        // An empty list when the decoder reads none of the requested types.
        if (decoder.supports(types)) {
            decoders.add(decoder);
        }
        return decoders;
    }

    /** The scans of {@code config}: the table of {@code decoder}; its type the table's. */
    private static void configure(LinearConfig config, LinearDecoder decoder) {
        // Every scan uses only the decoder's own table.
        config.initialScan = new ScanParameters(Collections.singletonList(decoder.getTable()));
        config.primaryScan = config.initialScan;
        config.secondaryScan = config.initialScan;
        config.singleType = decoder.getTable().codeType;
    }
}
