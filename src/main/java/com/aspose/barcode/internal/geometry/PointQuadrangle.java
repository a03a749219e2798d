package com.aspose.barcode.internal.geometry;

/**
 * Four integer corner points of a quadrangle, in order: left-top, right-top, right-bottom, left-bottom.
 */
public class PointQuadrangle {
    private final Point2[] points;

    public PointQuadrangle(android.graphics.Point leftTop, android.graphics.Point rightTop,
            android.graphics.Point rightBottom, android.graphics.Point leftBottom) {
        points = new Point2[]{new Point2(leftTop), new Point2(rightTop), new Point2(rightBottom), new Point2(leftBottom)};
    }

    /** The corners in boundary order (copies). */
    public Point2[] getPoints() {
        Point2[] result = new Point2[points.length];
        for (int i = 0; i < points.length; i++) {
            result[i] = points[i].copy();
        }
        return result;
    }
}
