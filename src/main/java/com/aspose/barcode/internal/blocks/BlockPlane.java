package com.aspose.barcode.internal.blocks;

/**
 * One value per block, row by row: {@code values[y * width + x]}.
 */
public class BlockPlane {
    public final double[] values;
    private final int width;

    public BlockPlane(int width, int height) {
        this.width = width;
        this.values = new double[width * height];
    }

    public double getValue(int x, int y) {
        return values[y * width + x];
    }
}
