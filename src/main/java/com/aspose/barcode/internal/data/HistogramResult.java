package com.aspose.barcode.internal.data;

/**
 * Image result holding a histogram of pixel values (256 bins for a gray image).
 */
public class HistogramResult extends ImageResult {
    /** Counts per pixel value. */
    public final int[] histogram;

    public HistogramResult(int[] histogram) {
        this.histogram = histogram;
    }
}
