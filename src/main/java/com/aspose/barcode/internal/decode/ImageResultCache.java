package com.aspose.barcode.internal.decode;

import com.aspose.barcode.internal.data.ImageResult;
import com.aspose.barcode.internal.imaging.GrayImage;

/**
 * Base class that caches computed results per index and result type.
 */
@SuppressWarnings("WeakerAccess")
abstract class ImageResultCache {
    /**
     * getCached and putCached do not lock by themselves; getResult holds this lock across its
     * check-then-compute.
     */
    protected Object lock = new Object();
    protected com.aspose.barcode.internal.reader.Cancellable cancellation;
    protected RecognitionParameters context;
    /**
     * The outer key is the result type (1 gray image, 2 histogram) and the inner key is the image
     * or region index.
     */
    protected com.aspose.barcode.internal.collections.Dictionary<Integer, com.aspose.barcode.internal.collections.Dictionary<Integer, ImageResult>> cache = new com.aspose.barcode.internal.collections.Dictionary<>();

    /**
     * Constructor.
     *
     * @param context      Recognition parameters
     * @param cancellation Instance of cancellation handler
     */
    public ImageResultCache(RecognitionParameters context, com.aspose.barcode.internal.reader.Cancellable cancellation) {
        this.cancellation = cancellation;
        this.context = context;
    }

    /**
     * Returns null when either the result type or the index has no entry.
     */
    protected final ImageResult getCached(int index, int resultType) {
        ImageResult cached = null;
        com.aspose.barcode.internal.collections.Dictionary[] cacheRef = {null};
        final boolean notfound = !cache.tryGetValue(resultType, cacheRef);
        com.aspose.barcode.internal.collections.Dictionary typeCache = cacheRef[0];
        if (notfound) return cached;
        ImageResult[] cachedRef = {cached};
        boolean notFoundAtIndex = !typeCache.tryGetValue(index, cachedRef);
        cached = cachedRef[0];
        if (notFoundAtIndex) return null;
        return cached;
    }

    protected final void putCached(int index, int resultType, ImageResult data) {
        com.aspose.barcode.internal.collections.Dictionary[] cacheRef = {null};
        final boolean notfound = !cache.tryGetValue(resultType, cacheRef);
        com.aspose.barcode.internal.collections.Dictionary typeCache = cacheRef[0];
        if (notfound) {
            typeCache = new com.aspose.barcode.internal.collections.Dictionary<Integer, ImageResult>();
            cache.add(resultType, typeCache);
        }

        // Removing first makes this an overwrite, so the data stored last for an index wins.
        if (typeCache.containsKey(index))
            typeCache.remove(index);
        typeCache.add(index, data);
    }

    /**
     * Getting histogram of image. Image must be in grayscale format.
     *
     * @param gray Source grayscale image
     * @return Histogram of image
     */
    protected final int[] computeHistogram(GrayImage gray) {
        cancellation.checkCancelled(true);
        final int[] histogram = new int[256];
        final byte[] grayLine = gray.pixels;
        // & 0xFF turns the signed byte into 0..255; without it, gray levels above 127 would give
        // negative indexes.
        for (int i = 0; i < grayLine.length; ++i)
            histogram[grayLine[i] & 0xFF]++;

        return histogram;
    }

    /**
     * Getting histogram of the image
     *
     * @param index Region index
     * @return Histogram of the image
     */
    protected final com.aspose.barcode.internal.data.HistogramResult getHistogram(int index) {
        cancellation.checkCancelled(true);
        // The gray image comes from the cache or is computed. The histogram is then always
        // recomputed and stored under type 2, replacing any earlier one.
        ImageResult result = getCached(index, 1);
        if (null == result) result = computeResult(index, 1);
        int[] histogram = computeHistogram(((com.aspose.barcode.internal.data.GrayImageResult) result).image);

        cancellation.checkCancelled(true);
        final com.aspose.barcode.internal.data.HistogramResult counts = new com.aspose.barcode.internal.data.HistogramResult(histogram);
        putCached(index, 2, counts);
        return counts;
    }

    /**
     * Building of image results
     *
     * @param index      Image index
     * @param resultType Result type
     * @return Result object
     */
    protected abstract ImageResult computeResult(int index, int resultType);

    /**
     * Gets result count
     *
     * @return Result count
     */
    public abstract int getResultCount();

    /**
     * Getting low level result with histogram or grayscale buffer
     *
     * @param resultType 1 - grayscale image
     *                   2 - Histogram
     * @return Histogram or grayscale data
     */
    public ImageResult getResult(int index, int resultType) {
        ImageResult result;
        synchronized (lock) {
            ImageResult cached = getCached(index, resultType);
            // checkCancelled(false) serves as a test here. Once cancellation is reported, a
            // missing entry is not computed and result stays null.
            result = (null == cached && // not cached yet
                    !cancellation.checkCancelled(false)) // and allowed to compute
                    ? computeResult(index, resultType)
                    : cached;
        }
        // Checked again after the lock is released, so a cancellation raised while computing is
        // reported before the result is returned.
        cancellation.checkCancelled(true);
        return result;
    }
}
