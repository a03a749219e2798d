/*
 * Measures straight-line distance between image points; hypot avoids overflow when squaring
 * differences.
 */
package com.aspose.barcode.internal.imaging;

import android.graphics.PointF;

/**
 * Plane geometry of image points.
 */
public final class Geometry {
    private Geometry() {
    }

    public static double distance(PointF a, PointF b) {
        return Math.hypot(b.x - a.x, b.y - a.y);
    }
}
