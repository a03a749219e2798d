package com.aspose.barcode.internal.shapes;

import com.aspose.barcode.internal.geometry.ScaledRectangle;

/**
 * An object with an axis-aligned bounding box.
 */
public interface Bounded {
    ScaledRectangle getBoundingBox();
}
