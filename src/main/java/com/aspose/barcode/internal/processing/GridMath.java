package com.aspose.barcode.internal.processing;

/**
 * Arithmetic of images cut into square cells.
 */
public final class GridMath {
    private GridMath() {
    }

    /** The number of cells of {@code cellSize} that cover {@code length}, the last one possibly partial. */
    public static int countCells(int length, int cellSize) {
        return (length + cellSize - 1) / cellSize;
    }
}
