package com.aspose.barcode.internal.linear;

import java.util.List;

/**
 * Trimming of the bars and spaces of a rescan.
 */
final class SegmentTrimmer {
    private SegmentTrimmer() {
    }

    /**
     * {@code segments} without the spaces at either end and the elements there narrower than {@code minWidth} or
     * wider than {@code maxWidth} (specks, blots); with {@code whole}, none at all if such an element is inside.
     */
    static List<Segment> trim(List<Segment> segments, int minWidth, int maxWidth, boolean whole) {
        int first = 0;
        int last = segments.size() - 1;
        while (first <= last && !(segments.get(first).dark && fits(segments.get(first), minWidth, maxWidth))) {
            first++;
        }
        while (last >= first && !(segments.get(last).dark && fits(segments.get(last), minWidth, maxWidth))) {
            last--;
        }
        List<Segment> trimmed = segments.subList(first, last + 1);
        for (Segment s : trimmed) {
            if (whole && !fits(s, minWidth, maxWidth)) {
                return trimmed.subList(0, 0);
            }
        }
        return trimmed;
    }

    private static boolean fits(Segment s, int minWidth, int maxWidth) {
        return Math.round(s.length()) >= minWidth && Math.round(s.length()) <= maxWidth;
    }
}
