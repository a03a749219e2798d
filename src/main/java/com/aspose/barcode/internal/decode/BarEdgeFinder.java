package com.aspose.barcode.internal.decode;

import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.imaging.GrayImage;

/**
 * Finds the ends of a bar: from a dark pixel of it, the last dark pixel (gray level below the threshold) in one
 * direction along a column or a row.
 */
final class BarEdgeFinder {
    private BarEdgeFinder() {
    }

    /** The last dark pixel from {@code p} up ({@code step} -1) or down (+1) its column. */
    static Point findVerticalEdge(Point p, int step, GrayImage image, int threshold) {
        return findEdge(p, 0, step, image, threshold);
    }

    /** The last dark pixel from {@code p} left ({@code step} -1) or right (+1) along its row. */
    static Point findHorizontalEdge(Point p, int step, GrayImage image, int threshold) {
        return findEdge(p, step, 0, image, threshold);
    }

    private static Point findEdge(Point p, int stepX, int stepY, GrayImage image, int threshold) {
        int x = p.getX();
        int y = p.getY();
        while (x + stepX >= 0 && x + stepX < image.width && y + stepY >= 0 && y + stepY < image.height
                && image.getPixel(x + stepX, y + stepY) < threshold) {
            x += stepX;
            y += stepY;
        }
        return new Point(x, y);
    }

    static double distance(Point a, Point b) {
        return Math.hypot(a.getX() - b.getX(), a.getY() - b.getY());
    }
}
