package com.aspose.barcode.internal.data;

import com.aspose.barcode.internal.imaging.GrayImage;

/**
 * A cached gray image of one image region.
 */
public class GrayImageResult extends ImageResult {
    public final GrayImage image;

    public GrayImageResult(GrayImage image) {
        this.image = image;
    }
}
