package com.aspose.barcode.internal.decode;

import com.aspose.barcode.internal.drawing.FloatPoint;

/**
 * Transformation of the coordinates of points.
 */
public abstract class PointTransform {
    /**
     * Package-private, so only classes in this package can subclass.
     */
    PointTransform() {
    }

    /**
     * Applies the transformation to the coordinates, changing the array in place.
     *
     * @param result Array of coordinates.
     */
    public abstract void apply(float[] result);

    public FloatPoint transformPoint(float xCoord, float yCoord) {
        // A fresh array lets apply change values in place without affecting the caller.
        float[] result = new float[]{ xCoord, yCoord };
        this.apply(result);
        return new FloatPoint(result[0], result[1]);
    }
}
