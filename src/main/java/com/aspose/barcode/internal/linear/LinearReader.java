package com.aspose.barcode.internal.linear;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.SourceImage;
import com.aspose.barcode.internal.parallel.ParallelRunner;
import com.aspose.barcode.internal.parallel.WorkItem;
import com.aspose.barcode.internal.reader.Cancellable;
import com.aspose.barcode.internal.scan.ScanLine.ScanCell;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A reader of linear symbologies: it finds the characters of its decode tables on the scan lines of an image,
 * makes barcode candidates of the rows of characters, reads each candidate's bars and spaces again and decodes
 * their widths.
 */
abstract class LinearReader {
    /** Characters in a row that make a candidate on a scan line. */
    private static final int MIN_CHARACTERS = 2;
    /** Neighbouring scan lines averaged by a rescan. */
    private static final int RESCAN_THICKNESS = 3;

    protected final ImageScan scan;
    protected final DecodeSettings settings;

    LinearReader(ImageScan scan, DecodeSettings settings) {
        this.scan = scan;
        this.settings = settings;
    }

    LinearReader(LinearReader other) {
        this(other.scan, other.settings);
    }

    /** The characters on a scan line (a row), found by the current scan parameters. */
    public abstract List<DecodedRegion> findBarcodes(List<ScanCell> cells);

    /** The characters on a scan line of the rotated pass (a column), found by the first scan's parameters. */
    public abstract List<DecodedRegion> findBarcodesRotated(List<ScanCell> cells);

    /** The barcodes of the characters {@code regions} found on the scan lines of {@code orig}. */
    public abstract List<DecodeResult> decodeAll(List<DecodedRegion> regions, SourceImage orig, BaseDecodeType types,
            ImageScan scan, DecodeSettings settings);

    protected abstract SingleDecodeType getSingleDecodeType();

    /** A copy for another thread. */
    public abstract LinearReader copy();

    /** The decoders of this reader for {@code types}. */
    protected abstract List<SymbologyDecoder> getDecoders(BaseDecodeType types);

    /**
     * The characters on {@code cells} ({@link #findBarcodesRotated} on the rotated pass), read both ways: those
     * read from the last cell backwards are given the cells they lie on.
     */
    List<DecodedRegion> findBothWays(List<ScanCell> cells, boolean rotated) {
        // The cells reversed, so symbols drawn right to left are read as well.
        List<ScanCell> backwards = new ArrayList<ScanCell>(cells);
        Collections.reverse(backwards);
        List<DecodedRegion> found = new ArrayList<DecodedRegion>(
                rotated ? findBarcodesRotated(cells) : findBarcodes(cells));
        for (DecodedRegion r : rotated ? findBarcodesRotated(backwards) : findBarcodes(backwards)) {
            // Back to forward cell indexes: with 20 cells, a region at backwards index 3 spanning
            // 5 cells lies on cells 12 to 16.
            r.cellIndex = cells.size() - r.cellIndex - r.cellCount;
            ScanCell last = cells.get(r.cellIndex + r.cellCount - 1);
            // The positions are taken from the forward cells; the end position is the last pixel
            // itself, not one past it.
            r.startPosition.setValue(cells.get(r.cellIndex).position);
            r.endPosition.setValue(last.position + last.length - 1);
            found.add(r);
        }
        return found;
    }

    /**
     * The barcode candidates of {@code regions}: on each scan line the rows of at least two characters of one
     * table (an inter-character space between them at most), joined across scan lines up to two apart where they
     * overlap by half their length; a candidate spans the band of its lines. Candidates of one line are left out.
     */
    protected List<Segment> extractSegments(List<DecodedRegion> regions, SourceImage orig, LinearReader reader,
            DecodeSettings settings, Cancellable cancel) {
        List<DecodedRegion> sorted = new ArrayList<DecodedRegion>(regions);
        // Sorted by direction, line and cell, so the regions of one scan line are contiguous and
        // in cell order, as the grouping loop and chains need.
        Collections.sort(sorted, Comparator.<DecodedRegion, Boolean>comparing(r -> r.vertical)
                .thenComparingInt(r -> r.line).thenComparingInt(r -> r.cellIndex));
        List<Segment> candidates = new ArrayList<Segment>();
        for (int from = 0, to; from < sorted.size(); from = to) {
            cancel.checkCancelled(true);
            // The empty loop only advances to the end of the run of regions with the same line and
            // direction.
            for (to = from + 1; to < sorted.size() && sorted.get(to).line == sorted.get(from).line
                    && sorted.get(to).vertical == sorted.get(from).vertical; to++) {
            }
            List<DecodedRegion> line = sorted.subList(from, to);
            int[][] chains = chains(line);
            for (int i = 0; i < line.size(); i++) {
                // Only the end of a maximal row (one that no longer row continues) becomes a
                // piece, so a row yields a single candidate piece.
                if (chains[0][i] >= MIN_CHARACTERS && chains[2][i] == 0) {
                    DecodedRegion first = line.get(chains[1][i]);
                    // The end is made exclusive, one past the last character's last pixel.
                    join(candidates, new Segment(first.vertical, first.startPosition.getValue(),
                            line.get(i).endPosition.getValue() + 1, first.line, first.line));
                }
            }
        }
        List<Segment> found = new ArrayList<Segment>();
        for (Segment c : candidates) {
            // A candidate seen on a single scan line is dropped; lines counts the scan lines it
            // was joined across.
            if (c.lines > 1) {
                // The band is widened by half a step each way, since the true symbol edges lie
                // between scan lines, and clamped to the image.
                c.lineFrom = Math.max(0, c.lineFrom - scan.step / 2);
                c.lineTo = Math.min(orig.lineCount(c.vertical) - 1, c.lineTo + scan.step / 2);
                found.add(c);
            }
        }
        return found;
    }

    private void join(List<Segment> candidates, Segment piece) {
        for (Segment c : candidates) {
            // Pieces arrive in ascending line order within a direction, so this accepts lines up
            // to two steps below the candidate; the overlap must be half of the shorter extent.
            // The first candidate that matches takes the piece.
            if (c.vertical == piece.vertical && piece.lineFrom - c.lineTo <= 2 * scan.step
                    && SegmentFilter.overlap(c.start, c.end, piece.start, piece.end)
                    >= Math.min(c.length(), piece.length()) / 2) {
                // A second piece on the same line widens the candidate without counting another
                // line.
                c.lines += c.lineTo == piece.lineFrom ? 0 : 1;
                c.start = Math.min(c.start, piece.start);
                c.end = Math.max(c.end, piece.end);
                c.lineTo = piece.lineTo;
                return;
            }
        }
        candidates.add(piece);
    }

    /**
     * The rows of characters of one scan line ({@code line} sorted by cell), cut at quiet zones: for each character
     * the number of characters of the longest row ending with it, the index of the row's first character, and 1 if
     * a longer row continues it.
     */
    private static int[][] chains(List<DecodedRegion> line) {
        int[][] chains = new int[3][line.size()];
        for (int i = 0; i < line.size(); i++) {
            DecodedRegion r = line.get(i);
            chains[0][i] = 1;
            chains[1][i] = i;
            // Only regions starting within twice this character's cell count behind it are looked
            // at; a gap of one cell allows the inter-character space.
            for (int j = i - 1; j >= 0 && r.cellIndex - line.get(j).cellIndex <= 2 * r.cellCount; j--) {
                DecodedRegion p = line.get(j);
                int gap = r.cellIndex - p.cellIndex - p.cellCount;
                // a space wider than half a character is a quiet zone: the symbols beside it are apart
                boolean quiet = 2 * (r.startPosition.getValue() - p.endPosition.getValue() - 1)
                        > p.endPosition.getValue() - p.startPosition.getValue() + 1;
                // The longest row wins; marking j tells extractSegments that j's row goes on.
                if (p.codeType == r.codeType && (gap == 0 || gap == 1) && !quiet && chains[0][j] + 1 > chains[0][i]) {
                    chains[0][i] = chains[0][j] + 1;
                    chains[1][i] = chains[1][j];
                    chains[2][j] = 1;
                }
            }
        }
        return chains;
    }

    /**
     * The bars and spaces of candidate {@code seg} read again, from its first bar to its last.
     *
     * @param part      the scan line read: at part/5 of the candidate's band
     * @param strict    the row of characters found must span half the candidate at least
     * @param quietZone a light element this many times the widest of the characters found ends the symbol
     * @param minCount  fewer elements than this are no symbol
     * @param extend    the elements run on from the characters found to the quiet zones (or the line's end)
     * @param line      the scan line read instead, or -1
     * @param shift     lines the scan line is moved by
     * @param threshold gray level between dark and light, or -1 for the middle of the line's range
     * @return empty if the characters are not found again
     */
    protected List<Segment> rescan(Segment seg, SourceImage orig, LinearReader reader, int part, boolean strict,
            float quietZone, float minCount, boolean extend, int line, float shift, double threshold,
            Cancellable cancel) {
        cancel.checkCancelled(true);
        List<Segment> elements = new ArrayList<Segment>();
        int at = line >= 0 ? line : seg.lineFrom + (seg.lineTo - seg.lineFrom) * part / 5;
        // The shifted line is clamped to the image.
        at = Math.max(0, Math.min(orig.lineCount(seg.vertical) - 1, at + Math.round(shift)));
        // Half the candidate's length plus 16 pixels is added before it, clamped at 0, so a start
        // slightly off still falls inside the profile.
        int from = Math.max(0, (int) (seg.start - seg.length() / 2 - 16));
        int to = (int) (seg.end + seg.length() / 2 + 16);
        float[] profile = orig.profile(seg.vertical, at, RESCAN_THICKNESS, from, to);
        float level = threshold >= 0 ? (float) threshold : com.aspose.barcode.internal.scan.ScanLine.threshold(profile);
        List<ScanCell> cells = com.aspose.barcode.internal.scan.ScanLine.toCells(profile, from, level);
        // The profile runs along the line whatever the candidate's direction, so it is read as a
        // row.
        List<DecodedRegion> found = reader.findBothWays(cells, false);
        // chains needs the regions in cell order.
        Collections.sort(found, Comparator.comparingInt(r -> r.cellIndex));
        int[][] chains = chains(found);
        int best = -1;
        for (int i = 0; i < found.size(); i++) {
            // The row overlapping the candidate most is kept; on a tie the earlier one stays.
            best = best < 0 || overlap(found, chains, i, seg) > overlap(found, chains, best, seg) ? i : best;
        }
        if (best < 0) {
            return elements;
        }
        int first = found.get(chains[1][best]).cellIndex;
        int last = found.get(best).cellIndex + found.get(best).cellCount - 1;
        // The span in pixels from the first cell's start to the last cell's end.
        int span = cells.get(last).position + cells.get(last).length - cells.get(first).position;
        if (strict && span < seg.length() / 2) {
            return elements;
        }
        int widest = 0;
        for (int i = first; i <= last; i++) {
            widest = Math.max(widest, cells.get(i).length);
        }
        // The elements run on until a light cell at least widest * quietZone long: with widest 6
        // and quietZone 2, a 12 px space ends the symbol.
        while (extend && first > 0 && !isQuiet(cells.get(first - 1), widest * quietZone)) {
            first--;
        }
        while (extend && last < cells.size() - 1 && !isQuiet(cells.get(last + 1), widest * quietZone)) {
            last++;
        }
        // The range is twice the largest distance of the profile from the level, and at least 1 so
        // the division below never is by zero.
        float range = Math.max(1, 2 * Math.abs(level - profile[0]));
        for (float v : profile) {
            range = Math.max(range, 2 * Math.abs(v - level));
        }
        for (int i = first; i <= last; i++) {
            ScanCell cell = cells.get(i);
            // Element bounds are sub-pixel edges, not whole cell borders.
            Segment element = new Segment(seg.vertical, edge(profile, from, cell.position, level),
                    edge(profile, from, cell.position + cell.length, level), seg.lineFrom, seg.lineTo);
            element.dark = cell.color == 0;
            element.level = level;
            float mean = 0;
            for (int p = cell.position; p < cell.position + cell.length; p++) {
                mean += profile[p - from] / cell.length;
            }
            // Example: level 128 and farthest value 28 give range 200, so a bar with a mean of 48
            // has contrast 2 * 80 / 200 = 0.8; contrast is capped at 1.
            element.contrast = Math.min(1, 2 * Math.abs(mean - level) / range);
            elements.add(element);
        }
        // Too few elements give an empty list, the same as not finding the characters.
        return elements.size() < minCount ? new ArrayList<Segment>() : elements;
    }

    /** How far the row of characters ending with character {@code i} overlaps candidate {@code seg}. */
    private static float overlap(List<DecodedRegion> found, int[][] chains, int i, Segment seg) {
        return SegmentFilter.overlap(seg.start, seg.end, found.get(chains[1][i]).startPosition.getValue(),
                found.get(i).endPosition.getValue() + 1);
    }

    private static boolean isQuiet(ScanCell cell, float length) {
        return cell.color != 0 && cell.length >= length;
    }

    /**
     * The sub-pixel position of the edge before pixel {@code position}: where the gray levels of it and the
     * pixel before cross {@code level}; the pixel border at the profile's ends.
     */
    private static float edge(float[] profile, int from, int position, float level) {
        int i = position - from;
        // At the profile's ends, or where the two pixels are equally gray, no crossing can be
        // placed, so the pixel border is used.
        if (i <= 0 || i >= profile.length || profile[i] == profile[i - 1]) {
            return position;
        }
        // Linear interpolation between the two pixels: with 200 before, 40 at the pixel and level
        // 160, t = 0.25 and the edge lies at position - 0.25. The clamp keeps it within half a
        // pixel of the border.
        return position - 0.5f + Math.max(0, Math.min(1, (level - profile[i - 1]) / (profile[i] - profile[i - 1])));
    }

    /**
     * The bar {@code seg} traced across the scan lines: from the scan line at part/5 of its band, moved by
     * {@code offset} pixels along, the dark pixels up to {@code limit} lines each way (one way, towards the
     * higher lines, unless {@code bothWays}); not {@code strict}, the trace may step a pixel aside to follow a
     * slanted bar. Null if {@code seg} is a space.
     */
    protected Segment rescanSingle(Segment seg, SourceImage orig, LinearReader reader, int part, boolean strict,
            int offset, int limit, boolean bothWays, Cancellable cancel) {
        cancel.checkCancelled(true);
        if (!seg.dark) {
            return null;
        }
        int length = orig.lineLength(seg.vertical);
        // The trace starts at the middle of the bar plus offset, clamped to the line.
        int start = Math.max(0, Math.min(length - 1, Math.round((seg.start + seg.end) / 2) + offset));
        int line = seg.lineFrom + (seg.lineTo - seg.lineFrom) * part / 5;
        int[] ends = {line, line};
        // way -1 runs only when bothWays; 1 always runs.
        for (int way = bothWays ? -1 : 1; way <= 1; way += 2) {
            int position = start;
            int lines = orig.lineCount(seg.vertical);
            for (int l = line + way; l >= 0 && l < lines && Math.abs(l - line) <= limit; l += way) {
                int next = position;
                // When strict the loop does not run and the trace stays on one pixel; otherwise it
                // moves to the darkest of the pixel and its two neighbours.
                for (int p = Math.max(0, position - 1); !strict && p <= Math.min(length - 1, position + 1); p++) {
                    next = orig.gray(seg.vertical, l, p) < orig.gray(seg.vertical, l, next) ? p : next;
                }
                // The first pixel not darker than the segment's level ends the trace this way.
                if (orig.gray(seg.vertical, l, next) >= seg.level) {
                    break;
                }
                position = next;
                ends[way < 0 ? 0 : 1] = l;
            }
        }
        // The bar runs across the scan lines, so the direction is flipped: its extent is the lines
        // traced (end exclusive), and its line is the pixel position it was traced at.
        Segment bar = new Segment(!seg.vertical, ends[0], ends[1] + 1, start, start);
        bar.dark = true;
        bar.level = seg.level;
        return bar;
    }

    /**
     * The elements of a rescan without the spaces at either end; empty if fewer than three remain or, when
     * {@code strict}, if they span less than half of {@code original}.
     */
    protected List<Segment> refineSegments(List<Segment> rescanned, Segment original, boolean strict) {
        List<Segment> refined = SegmentTrimmer.trim(rescanned, 0, Integer.MAX_VALUE, false);
        // Fewer than three elements can hold no symbol.
        if (refined.size() < 3 || strict
                && refined.get(refined.size() - 1).end - refined.get(0).start < original.length() / 2) {
            return new ArrayList<Segment>();
        }
        return new ArrayList<Segment>(refined);
    }

    /** The most reliable (then most confident) reading of {@code widths} by {@code decoders}; null if none reads it. */
    protected SymbologyDecoder.Result decodeWidths(List<SymbologyDecoder> decoders, Integer[] widths,
            BaseDecodeType types, ImageScan scan) {
        SymbologyDecoder.Result best = null;
        for (SymbologyDecoder decoder : decoders) {
            scan.cancellation.checkCancelled(true);
            SymbologyDecoder.Result result = decoder.decode(widths, types);
            // Higher reliability first, then higher confidence; on a full tie the earlier
            // decoder's result stays.
            if (result != null && (best == null || result.reliability > best.reliability
                    || result.reliability == best.reliability && result.confidence > best.confidence)) {
                best = result;
            }
        }
        return best;
    }

    /** Decoding of candidates on parallel workers, each worker taking every n-th candidate. */
    protected abstract static class DecodeTaskBase {
        protected final LinearReader self;
        protected final List<Segment> segments;
        protected final SourceImage orig;
        protected final BaseDecodeType types;
        protected final ImageScan scan;
        protected final DecodeSettings settings;
        protected final List<DecodeResult> results = new ArrayList<DecodeResult>();

        public DecodeTaskBase(LinearReader self, List<Segment> segments, SourceImage orig, BaseDecodeType types,
                ImageScan scan, DecodeSettings settings) {
            this.self = self;
            this.segments = segments;
            this.orig = orig;
            this.types = types;
            this.scan = scan;
            this.settings = settings;
        }

        /** Runs the workers and returns what they decoded. */
        public List<DecodeResult> execute() {
            ParallelRunner.DEFAULT.forEachTaskLimited(segments.size(), this::run);
            return results;
        }

        public abstract void run(WorkItem item);
    }
}
