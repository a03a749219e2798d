package com.aspose.barcode.internal.regions;

/**
 * The four directions the region detector scores, in the order of its response indices: 0 horizontal, 1 vertical,
 * 2 main diagonal (135 degrees), 3 anti-diagonal (45 degrees).
 */
public enum Direction {
    Horizontal, Vertical, Angle135, Angle45;

    public static Direction[] getAll() {
        return values();
    }
}
