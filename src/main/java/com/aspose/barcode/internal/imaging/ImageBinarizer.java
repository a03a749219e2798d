package com.aspose.barcode.internal.imaging;

/**
 * Gray histograms and global thresholding of gray images.
 */
public final class ImageBinarizer {
    private ImageBinarizer() {
    }

    /** The number of pixels of each gray level 0 to 255. */
    public static int[] computeHistogram(GrayImage image) {
        int[] histogram = new int[256];
        for (byte pixel : image.pixels) {
            histogram[pixel & 0xFF]++;
        }
        return histogram;
    }

    /**
     * The image in black (0: levels below {@code threshold}, read unsigned) and white (255).
     */
    public static GrayImage binarize(GrayImage image, byte threshold) {
        GrayImage result = new GrayImage(image.width, image.height);
        int limit = threshold & 0xFF;
        for (int i = 0; i < image.pixels.length; i++) {
            result.pixels[i] = (byte) ((image.pixels[i] & 0xFF) < limit ? 0 : 255);
        }
        return result;
    }
}
