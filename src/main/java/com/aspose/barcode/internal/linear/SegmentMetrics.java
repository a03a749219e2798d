package com.aspose.barcode.internal.linear;

import com.aspose.barcode.internal.bitmap.SourceImage;
import com.aspose.barcode.internal.tuples.Pair;

import java.util.List;

/**
 * Measures of the bars and spaces of a rescan, and the bounds of what they read.
 */
final class SegmentMetrics {
    private SegmentMetrics() {
    }

    /** The widths of the elements, in whole pixels. */
    static Integer[] toWidths(List<Segment> segments) {
        Integer[] widths = new Integer[segments.size()];
        for (int i = 0; i < widths.length; i++) {
            widths[i] = Math.max(1, Math.round(segments.get(i).length()));
        }
        return widths;
    }

    /**
     * The widths of the elements in {@code parts}-ths of a pixel: between their sub-pixel edges, or, when
     * {@code strict}, their whole pixels.
     */
    static Integer[] toAlternateWidths(List<Segment> segments, boolean strict, int parts) {
        Integer[] widths = new Integer[segments.size()];
        for (int i = 0; i < widths.length; i++) {
            float length = segments.get(i).length();
            widths[i] = Math.max(1, Math.round((strict ? Math.round(length) : length) * parts));
        }
        return widths;
    }

    static boolean isOutOfRange(Integer[] widths, int min, int max) {
        for (int w : widths) {
            if (w < min || w > max) {
                return true;
            }
        }
        return false;
    }

    static Integer[] normalizeWidths(Integer[] widths, int min, int max) {
        Integer[] normal = new Integer[widths.length];
        for (int i = 0; i < widths.length; i++) {
            normal[i] = Math.max(min, Math.min(max, widths[i]));
        }
        return normal;
    }

    /**
     * Sets the region of {@code result} to the rectangle of {@code segments}, its corners in reading order (left
     * top of the symbol first) as the scan direction of the first segment and the result's direction give it.
     */
    static void applyBounds(DecodeResult result, List<Segment> segments) {
        float[] r = segments.get(0).bounds();
        for (Segment s : segments) {
            float[] b = s.bounds();
            r = new float[]{Math.min(r[0], b[0]), Math.min(r[1], b[1]), Math.max(r[2], b[2]), Math.max(r[3], b[3])};
        }
        float[][] corners = {{r[0], r[1]}, {r[2], r[1]}, {r[2], r[3]}, {r[0], r[3]}};
        int first = (segments.get(0).vertical ? 1 : 0) + (result.reversed ? 2 : 0);
        DecodeResult.Corner[] p = new DecodeResult.Corner[4];
        for (int i = 0; i < 4; i++) {
            float[] c = corners[(first + i) % 4];
            p[i] = new DecodeResult.Corner(c[0], c[1]);
        }
        result.region = new DecodeResult.Quad(p[0], p[1], p[2], p[3]);
    }

    /** Mean contrast of the elements (0 to 1). */
    static float quality(List<Segment> segments) {
        float sum = 0;
        for (Segment s : segments) {
            sum += s.contrast;
        }
        return segments.isEmpty() ? 0 : sum / segments.size();
    }

    /** Thickness of the band the elements were read in, in lines. */
    static float thickness(List<Segment> segments) {
        int thickness = 0;
        for (Segment s : segments) {
            thickness = Math.max(thickness, s.thickness());
        }
        return thickness;
    }

    /** Width of the narrow elements. */
    static float moduleSize(List<Segment> segments) {
        return classes(lengths(segments))[0];
    }

    /** How regular the widths are (see {@link #classes}). */
    static float confidence(List<Segment> segments) {
        return classes(lengths(segments))[2];
    }

    /** Mean gray level and span of the gray levels on the line through the middle of {@code region}. */
    static Pair<Double, Double> measureContrast(DecodeResult.Quad region, SourceImage image) {
        float[] stats = grayStats(image, (region.p1.x + region.p4.x) / 2, (region.p1.y + region.p4.y) / 2,
                (region.p2.x + region.p3.x) / 2, (region.p2.y + region.p3.y) / 2);
        return new Pair<Double, Double>((double) stats[0], (double) stats[1]);
    }

    /** Mean and span of the gray levels on the line from (x0, y0) to (x1, y1), a sample per pixel. */
    static float[] grayStats(SourceImage image, float x0, float y0, float x1, float y1) {
        int count = Math.max(1, Math.round(Math.max(Math.abs(x1 - x0), Math.abs(y1 - y0))));
        float sum = 0;
        int min = 255;
        int max = 0;
        for (int i = 0; i < count; i++) {
            float t = (i + 0.5f) / count;
            int x = clamp(x0 + (x1 - x0) * t, image.lineCount(true));
            int y = clamp(y0 + (y1 - y0) * t, image.lineCount(false));
            int gray = image.gray(false, y, x);
            sum += gray;
            min = Math.min(min, gray);
            max = Math.max(max, gray);
        }
        return new float[]{sum / count, max - min};
    }

    private static int clamp(float value, int size) {
        return Math.max(0, Math.min(size - 1, (int) value));
    }

    /**
     * The widths split into a narrow and a wide class (two-means): the narrow and wide class centres, the
     * regularity (1 less the mean distance of a width to its centre relative to the widths) and the worst
     * element's agreement with its centre (1 less its relative distance).
     */
    static float[] classes(float[] widths) {
        if (widths.length == 0) {
            return new float[]{0, 0, 0, 0};
        }
        float narrow = Float.MAX_VALUE;
        float wide = 0;
        for (float w : widths) {
            narrow = Math.min(narrow, w);
            wide = Math.max(wide, w);
        }
        float total = 0;
        float deviation = 0;
        float worst = 0;
        for (int round = 0; round < 4; round++) {
            float split = (narrow + wide) / 2;
            float[] sum = new float[2];
            int[] count = new int[2];
            for (float w : widths) {
                int c = w < split ? 0 : 1;
                sum[c] += w;
                count[c]++;
            }
            narrow = count[0] > 0 ? sum[0] / count[0] : narrow;
            wide = count[1] > 0 ? sum[1] / count[1] : wide;
        }
        for (float w : widths) {
            float centre = w < (narrow + wide) / 2 ? narrow : wide;
            total += w;
            deviation += Math.abs(w - centre);
            worst = Math.max(worst, Math.abs(w - centre) / centre);
        }
        return new float[]{narrow, wide, 1 - deviation / total, Math.max(0, 1 - worst)};
    }

    private static float[] lengths(List<Segment> segments) {
        float[] lengths = new float[segments.size()];
        for (int i = 0; i < lengths.length; i++) {
            lengths[i] = segments.get(i).length();
        }
        return lengths;
    }
}
