package com.aspose.barcode.internal.analysis;

/**
 * Chooses the gray level that splits a histogram into dark and light (Otsu's method).
 */
public final class ThresholdEstimator {
    private ThresholdEstimator() {
    }

    /**
     * The threshold between the dark and the light pixels of {@code histogram} (256 levels): the level that
     * maximizes the variance between the two classes (the middle one of equally good levels). 0 when the means of the two classes lie less than
     * {@code minContrast} levels apart (no dark marks on a light ground).
     */
    public static int estimate(int[] histogram, int minContrast) {
        long total = 0;
        long sum = 0;
        for (int level = 0; level < histogram.length; level++) {
            total += histogram[level];
            sum += (long) level * histogram[level];
        }
        long darkCount = 0;
        long darkSum = 0;
        double best = -1;
        int first = 0;
        int last = 0;
        double contrast = 0;
        for (int level = 0; level < histogram.length - 1; level++) {
            darkCount += histogram[level];
            darkSum += (long) level * histogram[level];
            long lightCount = total - darkCount;
            if (darkCount == 0 || lightCount == 0) {
                continue;
            }
            double darkMean = (double) darkSum / darkCount;
            double lightMean = (double) (sum - darkSum) / lightCount;
            double variance = (double) darkCount * lightCount * (lightMean - darkMean) * (lightMean - darkMean);
            if (variance > best) {
                best = variance;
                first = level;
                contrast = lightMean - darkMean;
            }
            if (variance == best) {
                last = level;
            }
        }
        return contrast < minContrast ? 0 : (first + last) / 2 + 1;
    }
}
