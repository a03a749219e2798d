/*
 * Caches, for each region of the image source, its gray image and its histogram, which one
 * conversion by the region converter yields together. A request for either type converts the
 * region once and stores both results, so the cache's result count is the source's region count.
 */
package com.aspose.barcode.internal.decode;

import com.aspose.barcode.internal.data.GrayImageResult;
import com.aspose.barcode.internal.data.HistogramResult;
import com.aspose.barcode.internal.data.ImageResult;
import com.aspose.barcode.internal.image.ImageSource;
import com.aspose.barcode.internal.reader.Cancellable;

/**
 * The gray image (result type 1) and histogram (result type 2) of each region of the image, each computed once.
 */
class RegionImageCache extends ImageResultCache {
    static final int GRAY_IMAGE = 1;
    static final int HISTOGRAM = 2;

    private final ImageSource source;
    private final RegionGrayConverter converter;

    RegionImageCache(ImageSource source, RecognitionParameters context, Cancellable cancellation) {
        super(context, cancellation);
        this.source = source;
        this.converter = new RegionGrayConverter(source, context, cancellation);
    }

    @Override
    protected ImageResult computeResult(int index, int resultType) {
        // Any other type is rejected before the region is converted, so no conversion is spent on
        // it.
        if (resultType != GRAY_IMAGE && resultType != HISTOGRAM) {
            throw new IllegalArgumentException("Unknown result type " + resultType);
        }
        GrayHistogram gray = converter.convert(index);
        ImageResult image = new GrayImageResult(gray.image);
        ImageResult histogram = new HistogramResult(gray.histogram);
        // Both results are stored, not just the one asked for, so the other one needs no second
        // conversion.
        putCached(index, GRAY_IMAGE, image);
        putCached(index, HISTOGRAM, histogram);
        return resultType == GRAY_IMAGE ? image : histogram;
    }

    @Override
    public int getResultCount() {
        return source.getRegionCount();
    }
}
