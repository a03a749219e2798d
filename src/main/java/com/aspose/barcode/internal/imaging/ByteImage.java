package com.aspose.barcode.internal.imaging;

/**
 * A grid of bytes (for example a mask), row by row: {@code data[row * cols + col]}.
 */
public class ByteImage {
    public final int cols;
    public final int rows;
    public final byte[] data;

    public ByteImage(int cols, int rows) {
        this.cols = cols;
        this.rows = rows;
        this.data = new byte[cols * rows];
    }
}
