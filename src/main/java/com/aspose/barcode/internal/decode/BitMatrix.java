package com.aspose.barcode.internal.decode;

/**
 * <p>Represents a 2D matrix of bits</p>
 *
 * @see BitArray
 */
public class BitMatrix {
    private final int height;
    private final int width;
    private final BitArray[] rows;

    /**
     * Creates an empty square bit matrix.
     *
     * @param dimension height = width = dimension
     */
    public BitMatrix(int dimension) {
        com.aspose.barcode.internal.diagnostics.Debug.assertTrue(dimension >= 1);
        width = dimension;
        height = dimension;
        rows = new BitArray[dimension];
        for (int i = 0; i < dimension; i++)
            rows[i] = new BitArray(dimension);
    }

    public com.aspose.barcode.internal.collections.ObjectList[] getRowRuns() {
        // One run-length list per row, in row order.
        com.aspose.barcode.internal.collections.ObjectList[] lineRunLengths = new com.aspose.barcode.internal.collections.ObjectList[height];
        for (int y = 0; y < height; y++)
            lineRunLengths[y] = rows[y].getRunLengths();

        return lineRunLengths;
    }

    public byte[][] toByteArrays() {
        byte[][] byteArrays = new byte[height][];
        for (int iy = 0; iy < height; iy++)
            byteArrays[iy] = new byte[width];

        for (int iy = 0; iy < height; iy++)
            for (int ix = 0; ix < width; ix++) {
                // Indexed [row][column], with 1 for a set (black) bit and 0 otherwise.
                byteArrays[iy][ix] = (byte) (rows[iy].readBit(ix) ? 1 : 0);
            }
        return byteArrays;
    }

    /**
     * Creates a bit matrix of the given size
     *
     * @param width  The number of columns
     * @param height The number of Rows
     */
    public BitMatrix(int width, int height) {
        com.aspose.barcode.internal.diagnostics.Debug.assertTrue(height >= 1 && width >= 1);

        this.width = width;
        this.height = height;
        this.rows = new BitArray[height];
        for (int i = 0; i < height; i++)
            rows[i] = new BitArray(width);
    }

    /**
     * <p>Sets the given bit to value 1.</p>
     *
     * @param x The row index
     * @param y The bit index within the row
     */
    public void setBit(int x, int y) {
        // x selects the row, so x must be below the height. An x outside the rows array throws
        // ArrayIndexOutOfBoundsException here, unlike getBit.
        rows[x].setBit(y, true);
    }

    /**
     * <p>Sets the given bit to value 0.</p>
     *
     * @param x The row index
     * @param y The bit index within the row
     */
    public void clearBit(int x, int y) {
        rows[x].setBit(y, false);
    }

    /**
     * <p>Flips the given bit.</p>
     *
     * @param x The row index
     * @param y The bit index within the row
     */
    public void flipBit(int x, int y) {
        rows[x].setBit(y, !rows[x].getBit(y));
    }

    /**
     * @return The height of the matrix (i.e. number of rows)
     */
    public int getHeight() {
        return height;
    }

    /**
     * @return The width of the matrix (i.e. number of columns)
     */
    public int getWidth() {
        return width;
    }


    /**
     * Gets the requested bit, where true means black.
     * Returns false for all coordinates outside its rectangle
     *
     * @param x The row index
     * @param y The bit index within the row
     * @return value of given bit
     */
    public boolean getBit(int x, int y) {
        // The only accessor that bounds-checks. Rows are indexed by x, so x runs up to height - 1
        // and y up to that row's size.
        if (x < 0 || x >= rows.length || y < 0 || y >= rows[x].getSize())
            return false;
        return rows[x].getBit(y);
    }

    /**
     * Sets the given bit in bit matrix.
     *
     * @param x     The row index
     * @param y     The bit index within the row
     * @param value boolean value
     */
    public void setBitValue(int x, int y, boolean value) {
        rows[x].setBit(y, value);
    }

    /**
     * The first index is checked against the height and the second against the width, so ix is the
     * row. Edge rows and columns count as outer: in a 5x5 matrix only ix and iy from 1 to 3 are
     * inner.
     */
    public boolean isInnerPixel(int ix, int iy) {
        return ix > 0 && ix + 1 < getHeight() && iy > 0 && iy + 1 < getWidth();
    }
}
