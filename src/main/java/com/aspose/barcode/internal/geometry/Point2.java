package com.aspose.barcode.internal.geometry;

/**
 * Integer point with value semantics (a port of a .NET {@code Point} struct):
 * {@link #copy()} and {@link #copyTo(Point2)} emulate struct assignment.
 */
public class Point2 {
    protected int x;
    protected int y;

    public Point2() {
    }

    public Point2(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public Point2(android.graphics.Point point) {
        this(point.x, point.y);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    /** Returns a new point with the same coordinates. */
    public Point2 copy() {
        return new Point2(x, y);
    }

    /** Copies the coordinates of this point into {@code target}. */
    public void copyTo(Point2 target) {
        target.x = x;
        target.y = y;
    }

    /** Converts to an Android point. */
    public static android.graphics.Point toPoint(Point2 point) {
        return new android.graphics.Point(point.x, point.y);
    }

    public static boolean notEqual(Point2 a, Point2 b) {
        return a.x != b.x || a.y != b.y;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Point2)) {
            return false;
        }
        Point2 other = (Point2) obj;
        return x == other.x && y == other.y;
    }

    @Override
    public int hashCode() {
        return x ^ y;
    }

    @Override
    public String toString() {
        return "{X=" + x + ",Y=" + y + "}";
    }
}
