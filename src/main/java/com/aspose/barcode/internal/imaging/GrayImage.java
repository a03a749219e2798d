package com.aspose.barcode.internal.imaging;

/**
 * An 8-bit gray image, row by row: {@code pixels[y * width + x]}, 0 = black, 255 = white.
 */
public class GrayImage extends ByteGrid {
    public final int width;
    public final int height;
    public final byte[] pixels;

    public GrayImage(int width, int height) {
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Image size " + width + "x" + height + " is negative.");
        }
        this.width = width;
        this.height = height;
        this.pixels = new byte[width * height];
    }

    /** The gray level (0 to 255) at (x, y). */
    public int getPixel(int x, int y) {
        return pixels[y * width + x] & 0xFF;
    }

    @Override
    public byte getByRow(int x, int y) {
        return pixels[y * width + x];
    }
}
