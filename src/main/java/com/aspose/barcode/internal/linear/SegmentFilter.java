package com.aspose.barcode.internal.linear;

import com.aspose.barcode.internal.bitmap.SourceImage;
import com.aspose.barcode.internal.reader.Cancellable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Choice of the barcode candidates worth decoding.
 */
final class SegmentFilter {
    /** Gray levels along a candidate must span at least this much. */
    private static final int MIN_CONTRAST = 48;

    private SegmentFilter() {
    }

    /**
     * The candidates without those that lie within a better one (found on more lines, then longer) by
     * {@code alongShare} of their length and {@code acrossShare} of their thickness.
     */
    static List<Segment> removeOverlapping(List<Segment> segments, float alongShare, float acrossShare) {
        List<Segment> kept = new ArrayList<Segment>();
        for (Segment s : byRank(segments)) {
            boolean inside = false;
            for (Segment k : kept) {
                inside |= k.vertical == s.vertical
                        && overlap(k.start, k.end, s.start, s.end) >= alongShare * s.length()
                        && overlap(k.lineFrom, k.lineTo + 1, s.lineFrom, s.lineTo + 1) >= acrossShare * s.thickness();
            }
            if (!inside) {
                kept.add(s);
            }
        }
        return kept;
    }

    /** The {@code count} best candidates. */
    static List<Segment> limitCount(List<Segment> segments, int count) {
        List<Segment> ranked = byRank(segments);
        return new ArrayList<Segment>(ranked.subList(0, Math.min(count, ranked.size())));
    }

    /** The candidates that are valid segments of the image (see {@link #isValidSegment}). */
    static List<Segment> filterByImage(List<Segment> segments, SourceImage image, boolean strict, int minLength,
            Cancellable cancel) {
        List<Segment> valid = new ArrayList<Segment>();
        for (Segment s : segments) {
            cancel.checkCancelled(true);
            if (isValidSegment(s, image, strict, minLength, MIN_CONTRAST)) {
                valid.add(s);
            }
        }
        return valid;
    }

    /**
     * True if {@code s} is at least {@code minLength} pixels long (half of it unless {@code strict}) and the gray
     * levels along its middle span at least {@code minContrast}.
     */
    static boolean isValidSegment(Segment s, SourceImage image, boolean strict, int minLength, int minContrast) {
        if (s.length() < (strict ? minLength : minLength / 2f)) {
            return false;
        }
        float[] b = s.bounds();
        float middle = (s.lineFrom + s.lineTo + 1) / 2f;
        float[] stats = s.vertical ? SegmentMetrics.grayStats(image, middle, b[1], middle, b[3])
                : SegmentMetrics.grayStats(image, b[0], middle, b[2], middle);
        return stats[1] >= minContrast;
    }

    private static List<Segment> byRank(List<Segment> segments) {
        List<Segment> ranked = new ArrayList<Segment>(segments);
        Collections.sort(ranked,
                (a, b) -> a.lines != b.lines ? b.lines - a.lines : Float.compare(b.length(), a.length()));
        return ranked;
    }

    static float overlap(float from1, float to1, float from2, float to2) {
        return Math.max(0, Math.min(to1, to2) - Math.max(from1, from2));
    }
}
