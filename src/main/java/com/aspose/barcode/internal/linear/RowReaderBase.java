package com.aspose.barcode.internal.linear;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Common part of the row readers.
 */
class RowReaderBase {
    /**
     * The characters of {@code other} not already in {@code found}: none of those starts within {@code distance}
     * pixels of it with the same text.
     */
    static Collection<DecodedRegion> merge(List<DecodedRegion> found, List<DecodedRegion> other, float distance) {
        List<DecodedRegion> added = new ArrayList<DecodedRegion>();
        for (DecodedRegion region : other) {
            boolean known = false;
            for (DecodedRegion existing : found) {
                known |= existing.data.equals(region.data)
                        && Math.abs(existing.startPosition.getValue() - region.startPosition.getValue()) <= distance;
            }
            if (!known) {
                added.add(region);
            }
        }
        return added;
    }
}
