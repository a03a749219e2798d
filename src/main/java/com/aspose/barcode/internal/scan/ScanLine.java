package com.aspose.barcode.internal.scan;

import java.util.ArrayList;
import java.util.List;

/**
 * A scan line of gray levels as the linear readers see it: its run-length cells of dark and light pixels.
 */
public final class ScanLine {
    /** Lines whose gray levels span less than this hold no bars. */
    public static final int MIN_CONTRAST = 40;

    private ScanLine() {
    }

    /** One run of dark or light pixels along a scan line. */
    public static final class ScanCell {
        /** 0 = dark (a bar), 1 = light (a space). */
        public byte color;
        public int length;
        /** Position of the first pixel along the line. */
        public int position;

        public ScanCell(byte color, int length, int position) {
            this.color = color;
            this.length = length;
            this.position = position;
        }
    }

    /** The gray level between dark and light on {@code profile}: the middle of its range, or -1 if it is flat. */
    public static float threshold(float[] profile) {
        float min = 255;
        float max = 0;
        for (float v : profile) {
            min = Math.min(min, v);
            max = Math.max(max, v);
        }
        return max - min < MIN_CONTRAST ? -1 : (min + max) / 2;
    }

    /**
     * The cells of {@code profile} (gray levels along a line starting at position {@code offset}), dark where the
     * level is below {@code threshold}; none if the threshold is negative.
     */
    public static List<ScanCell> toCells(float[] profile, int offset, float threshold) {
        List<ScanCell> cells = new ArrayList<ScanCell>();
        if (threshold < 0) {
            return cells;
        }
        int start = 0;
        for (int i = 1; i <= profile.length; i++) {
            if (i == profile.length || (profile[i] < threshold) != (profile[start] < threshold)) {
                cells.add(new ScanCell((byte) (profile[start] < threshold ? 0 : 1), i - start, offset + start));
                start = i;
            }
        }
        return cells;
    }
}
