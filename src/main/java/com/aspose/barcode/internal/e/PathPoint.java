package com.aspose.barcode.internal.e;

import com.aspose.barcode.internal.drawing.FloatPoint;

/**
 * An end point of a {@link Path}.
 */
public class PathPoint extends FloatPoint {
    public PathPoint(float x, float y) {
        super(x, y);
    }
}
