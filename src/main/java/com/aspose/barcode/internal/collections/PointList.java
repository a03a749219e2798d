package com.aspose.barcode.internal.collections;

import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.geometry.Point2;

/**
 * List of pixel positions. Elements are stored as {@link Point}; any other {@link Point2} is converted on add.
 */
public class PointList extends GenericList<Point> {
    private static final long serialVersionUID = 1L;

    public PointList() {
        super();
    }

    /**
     * Appends a point, converting it to a {@link Point} if needed.
     */
    public boolean add(Point2 point) {
        if (point == null || point instanceof Point)
            return add((Point) point);
        return add(new Point(point.getX(), point.getY()));
    }

    /**
     * Marks the list as complete: no more points will be added, so spare capacity is released.
     */
    public void complete() {
        trimToSize();
    }
}
