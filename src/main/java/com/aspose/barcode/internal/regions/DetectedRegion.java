package com.aspose.barcode.internal.regions;

import com.aspose.barcode.internal.geometry.ScaledRectangle;

/**
 * A region of the image that likely holds a barcode, and its dominant direction as an angle in radians.
 */
public class DetectedRegion {
    public ScaledRectangle bounds;
    public float angle;

    public DetectedRegion(ScaledRectangle bounds, float angle) {
        this.bounds = bounds;
        this.angle = angle;
    }
}
