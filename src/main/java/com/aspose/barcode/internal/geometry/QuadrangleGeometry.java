package com.aspose.barcode.internal.geometry;

/**
 * Containment tests for quadrangles. A quadrangle is treated as the closed polygon through its four corners,
 * so points on its boundary are inside.
 */
public class QuadrangleGeometry {
    protected QuadrangleGeometry() {
    }

    /** True if the point lies inside the quadrangle or on its boundary. */
    public static boolean contains(PointQuadrangle quad, Point2 point) {
        return containsPoint(quad.getPoints(), point, 0.0);
    }

    /**
     * True if {@code inner} lies within {@code outer}: every corner of inner is inside outer or within
     * {@code tolerance} of its boundary, and no edge of inner crosses an edge of outer by more than the tolerance.
     */
    public static boolean contains(PointQuadrangle outer, PointQuadrangle inner, double tolerance) {
        Point2[] o = outer.getPoints();
        Point2[] in = inner.getPoints();
        for (Point2 p : in) {
            if (!containsPoint(o, p, tolerance)) {
                return false;
            }
        }
        for (int i = 0; i < in.length; i++) {
            Point2 a = in[i];
            Point2 b = in[(i + 1) % in.length];
            for (int j = 0; j < o.length; j++) {
                if (crosses(a, b, o[j], o[(j + 1) % o.length], tolerance)) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean containsPoint(Point2[] polygon, Point2 p, double tolerance) {
        int n = polygon.length;
        double px = p.getX();
        double py = p.getY();
        boolean inside = false;
        for (int i = 0, j = n - 1; i < n; j = i++) {
            if (isOnSegment(p, polygon[j], polygon[i])) {
                return true;
            }
            double xi = polygon[i].getX();
            double yi = polygon[i].getY();
            double xj = polygon[j].getX();
            double yj = polygon[j].getY();
            if (tolerance > 0.0 && distanceToSegment(px, py, xj, yj, xi, yi) <= tolerance) {
                return true;
            }
            if ((yi > py) != (yj > py)) {
                double xCross = xj + (py - yj) * (xi - xj) / (yi - yj);
                if (px < xCross) {
                    inside = !inside;
                }
            }
        }
        return inside;
    }

    /** Exact test (integer arithmetic) whether p lies on the closed segment a-b. */
    private static boolean isOnSegment(Point2 p, Point2 a, Point2 b) {
        long cross = ((long) b.getX() - a.getX()) * ((long) p.getY() - a.getY())
                - ((long) b.getY() - a.getY()) * ((long) p.getX() - a.getX());
        return cross == 0
                && p.getX() >= Math.min(a.getX(), b.getX()) && p.getX() <= Math.max(a.getX(), b.getX())
                && p.getY() >= Math.min(a.getY(), b.getY()) && p.getY() <= Math.max(a.getY(), b.getY());
    }

    private static double distanceToSegment(double px, double py, double ax, double ay, double bx, double by) {
        double dx = bx - ax;
        double dy = by - ay;
        double lengthSquared = dx * dx + dy * dy;
        double t = lengthSquared == 0.0 ? 0.0 : ((px - ax) * dx + (py - ay) * dy) / lengthSquared;
        t = Math.max(0.0, Math.min(1.0, t));
        double cx = ax + t * dx - px;
        double cy = ay + t * dy - py;
        return Math.sqrt(cx * cx + cy * cy);
    }

    /** Signed distance of p from the line through a and b, or 0 when a and b coincide. */
    private static double sideOf(Point2 a, Point2 b, Point2 p) {
        double dx = (double) b.getX() - a.getX();
        double dy = (double) b.getY() - a.getY();
        double length = Math.sqrt(dx * dx + dy * dy);
        if (length == 0.0) {
            return 0.0;
        }
        return (dx * ((double) p.getY() - a.getY()) - dy * ((double) p.getX() - a.getX())) / length;
    }

    /** True if segment a-b properly crosses segment c-d, each endpoint being off the other line by more than tolerance. */
    private static boolean crosses(Point2 a, Point2 b, Point2 c, Point2 d, double tolerance) {
        double c1 = sideOf(c, d, a);
        double c2 = sideOf(c, d, b);
        double c3 = sideOf(a, b, c);
        double c4 = sideOf(a, b, d);
        return (c1 > tolerance && c2 < -tolerance || c1 < -tolerance && c2 > tolerance)
                && (c3 > tolerance && c4 < -tolerance || c3 < -tolerance && c4 > tolerance);
    }
}
