package com.aspose.barcode.internal.imaging;

/**
 * A rectangular grid of byte values (for example gray levels) addressed by column x and row y.
 */
public abstract class ByteGrid {
    protected ByteGrid() {
    }

    /**
     * The value at column {@code x} of row {@code y}, for walking along a row.
     */
    public abstract byte getByRow(int x, int y);

    /**
     * The value at column {@code x} of row {@code y}, for walking along a column.
     */
    public byte getByColumn(int x, int y) {
        return getByRow(x, y);
    }
}
