package com.aspose.barcode.internal.drawing;

import com.aspose.barcode.internal.geometry.Point2;

/**
 * Mutable integer point. It is a {@link Point2}, so point lists can hand it to code that works with Point2.
 */
public class Point extends Point2 {
    public Point() {
    }

    public Point(int x, int y) {
        super(x, y);
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    @Override
    public Point copy() {
        return new Point(x, y);
    }

    public static boolean notEquals(Point a, Point b) {
        return Point2.notEqual(a, b);
    }
}
