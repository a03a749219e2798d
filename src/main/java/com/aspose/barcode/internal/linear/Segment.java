package com.aspose.barcode.internal.linear;

/**
 * A stretch of the scanned image: along the scan lines from {@code start} to {@code end} (pixels), across them
 * from line {@code lineFrom} to {@code lineTo}. A barcode candidate (the band of lines it was found on), a bar or
 * space of a rescan (sub-pixel edges, the band of its candidate), or a bar traced across the lines.
 */
class Segment {
    /** The scan lines are columns. */
    final boolean vertical;
    float start;
    float end;
    int lineFrom;
    int lineTo;
    /** A bar (for the bars and spaces of a rescan). */
    boolean dark;
    /** Gray level between dark and light where it was read. */
    float level;
    /** How clearly dark or light: 0 at the level, 1 at the far end of the gray range. */
    float contrast;
    /** Scan lines it was found on (candidates). */
    int lines = 1;

    Segment(boolean vertical, float start, float end, int lineFrom, int lineTo) {
        this.vertical = vertical;
        this.start = start;
        this.end = end;
        this.lineFrom = lineFrom;
        this.lineTo = lineTo;
    }

    float length() {
        return end - start;
    }

    int thickness() {
        return lineTo - lineFrom + 1;
    }

    /** Its rectangle on the image: left, top, right, bottom. */
    float[] bounds() {
        return vertical ? new float[]{lineFrom, start, lineTo + 1, end} : new float[]{start, lineFrom, end, lineTo + 1};
    }
}
