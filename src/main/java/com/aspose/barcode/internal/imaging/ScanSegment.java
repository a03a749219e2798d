package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.drawing.Point;

/**
 * A straight scan line of an image from {@link #start} to {@link #end}, both pixels included.
 */
public class ScanSegment {
    public final Point start;
    public final Point end;

    public ScanSegment(int x1, int y1, int x2, int y2) {
        start = new Point(x1, y1);
        end = new Point(x2, y2);
    }
}
