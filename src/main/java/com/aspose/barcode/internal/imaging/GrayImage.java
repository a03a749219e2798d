package com.aspose.barcode.internal.imaging;

/**
 * An 8-bit gray image, row by row: {@code pixels[y * width + x]}, 0 = black, 255 = white.
 */
public class GrayImage extends ByteGrid {
    public final int width;
    public final int height;
    public final byte[] pixels;

    public GrayImage(int width, int height) {
        this(width, height, new byte[width * height]);
    }

    public GrayImage(int width, int height, byte[] pixels) {
        if (width < 0 || height < 0 || pixels.length < width * height) {
            throw new IllegalArgumentException("Image size " + width + "x" + height + " does not fit the pixels.");
        }
        this.width = width;
        this.height = height;
        this.pixels = pixels;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public byte getByRow(int x, int y) {
        return pixels[y * width + x];
    }

    /**
     * The gray level (0..255) at column x of row y.
     */
    public int getPixel(int x, int y) {
        return pixels[y * width + x] & 0xFF;
    }
}
