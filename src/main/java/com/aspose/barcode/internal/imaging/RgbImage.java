package com.aspose.barcode.internal.imaging;

/**
 * An opaque color image, row by row: {@code pixels[y * width + x]} holds 0xAARRGGBB.
 */
public class RgbImage {
    public final int width;
    public final int height;
    public final int[] pixels;

    public RgbImage(int width, int height) {
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Image size " + width + "x" + height + " is negative.");
        }
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }
}
