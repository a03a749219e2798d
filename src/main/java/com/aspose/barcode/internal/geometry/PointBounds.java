package com.aspose.barcode.internal.geometry;

import com.aspose.barcode.internal.drawing.Rectangle;

/**
 * Axis-aligned bounds of a set of integer points.
 */
public class PointBounds {
    private final int minX;
    private final int minY;
    private final int maxX;
    private final int maxY;

    public PointBounds(Point2[] points) {
        if (points == null || points.length == 0) {
            minX = minY = maxX = maxY = 0;
            return;
        }
        int x0 = Integer.MAX_VALUE;
        int y0 = Integer.MAX_VALUE;
        int x1 = Integer.MIN_VALUE;
        int y1 = Integer.MIN_VALUE;
        for (Point2 p : points) {
            x0 = Math.min(x0, p.getX());
            y0 = Math.min(y0, p.getY());
            x1 = Math.max(x1, p.getX());
            y1 = Math.max(y1, p.getY());
        }
        minX = x0;
        minY = y0;
        maxX = x1;
        maxY = y1;
    }

    /** The smallest rectangle whose corners span all points: from (minX, minY) to (maxX, maxY). */
    public Rectangle getBoundingBox() {
        return new Rectangle(minX, minY, maxX - minX, maxY - minY);
    }
}
