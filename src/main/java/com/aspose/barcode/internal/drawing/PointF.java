package com.aspose.barcode.internal.drawing;

/**
 * Float point; same as {@link FloatPoint}.
 */
public class PointF extends FloatPoint {
    public PointF(float x, float y) {
        super(x, y);
    }
}
