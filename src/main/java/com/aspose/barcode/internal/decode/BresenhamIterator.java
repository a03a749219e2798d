package com.aspose.barcode.internal.decode;

import com.aspose.barcode.internal.drawing.Point;

/**
 * Walks the pixels of a straight line (Bresenham): {@link #current()} is the start until {@link #hasNext()} steps
 * to the next pixel; at the end {@code hasNext()} returns false and {@code current()} stays at the end.
 */
public class BresenhamIterator {
    private final int endX;
    private final int endY;
    private final int dx;
    private final int dy;
    private final int stepX;
    private final int stepY;
    private int x;
    private int y;
    private int error;

    public BresenhamIterator(Point start, Point end) {
        x = start.getX();
        y = start.getY();
        endX = end.getX();
        endY = end.getY();
        dx = Math.abs(endX - x);
        dy = -Math.abs(endY - y);
        stepX = x < endX ? 1 : -1;
        stepY = y < endY ? 1 : -1;
        error = dx + dy;
    }

    /** Steps to the next pixel; false if the line has ended. */
    public boolean hasNext() {
        if (x == endX && y == endY) {
            return false;
        }
        int doubled = 2 * error;
        if (doubled >= dy) {
            error += dy;
            x += stepX;
        }
        if (doubled <= dx) {
            error += dx;
            y += stepY;
        }
        return true;
    }

    public Point current() {
        return new Point(x, y);
    }
}
