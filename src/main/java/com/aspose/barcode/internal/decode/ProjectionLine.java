package com.aspose.barcode.internal.decode;

import com.aspose.barcode.internal.drawing.Point;

/**
 * The straight line through two points, onto which points are projected at right angles.
 */
class ProjectionLine {
    private final Point a;
    private final Point b;

    ProjectionLine(Point a, Point b) {
        this.a = a;
        this.b = b;
    }

    /** The point of the line nearest to {@code p}, rounded to pixels. */
    Point project(Point p) {
        double dx = b.getX() - a.getX();
        double dy = b.getY() - a.getY();
        double length = dx * dx + dy * dy;
        double t = length == 0 ? 0 : ((p.getX() - a.getX()) * dx + (p.getY() - a.getY()) * dy) / length;
        return new Point((int) Math.round(a.getX() + t * dx), (int) Math.round(a.getY() + t * dy));
    }
}
