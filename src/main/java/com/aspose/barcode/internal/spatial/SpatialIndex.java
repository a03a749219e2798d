package com.aspose.barcode.internal.spatial;

import com.aspose.barcode.internal.collections.Enumerable;
import com.aspose.barcode.internal.geometry.ScaledRectangle;

/**
 * Index of bounded items that answers rectangle queries.
 *
 * @param <T> the item type
 */
public interface SpatialIndex<T> {
    /**
     * Returns the items whose bounding boxes intersect {@code area} enlarged by {@code margin} on every side.
     * Each item is returned once.
     */
    Enumerable<T> query(ScaledRectangle area, int margin);
}
