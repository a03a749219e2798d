package com.aspose.barcode.internal.regions;

/**
 * Index arithmetic on {@link Direction}s.
 */
public final class DirectionHelper {
    private DirectionHelper() {
    }

    /** The perpendicular direction: horizontal and vertical pair up, and so do the two diagonals. */
    public static int getPerpendicular(int index) {
        return index ^ 1;
    }
}
