package com.aspose.barcode.internal.decode;

import com.aspose.barcode.internal.imaging.GrayImage;

/**
 * A gray image with the histogram of its gray levels (256 counts).
 */
class GrayHistogram {
    final GrayImage image;
    final int[] histogram;

    GrayHistogram(GrayImage image, int[] histogram) {
        this.image = image;
        this.histogram = histogram;
    }
}
