/*
 * Holds tuning values for the SVM-based barcode region detector: scan window sizes, a similarity
 * coefficient, a region likelihood threshold percent, a diagonal-search flag and a median filter
 * window size. Each of the four static getters builds a fresh instance through the package-private
 * constructor. That constructor maps a Preset integer to one apply method, which overwrites the
 * fields. Because every getter returns a new object, callers may adjust it through the setters
 * without affecting presets obtained later.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.lang.EnumBase;

import java.util.ArrayList;
import java.util.List;

public final class BarcodeSvmDetectorSettings {
    public List<Integer> getScanWindowSizes() {
        return scanWindowSizes;
    }

    /**
     * Stores the given list itself rather than a copy, so later changes to the caller's list show
     * up here. The preset methods rely on this by setting a new list and then adding to it through
     * the getter.
     */
    public void setScanWindowSizes(List<Integer> value) {
        scanWindowSizes = value;
    }

    private List<Integer> scanWindowSizes;

    public float getSimilarityCoef() {
        return similarityCoef;
    }

    public void setSimilarityCoef(float value) {
        similarityCoef = value;
    }

    private float similarityCoef;

    public float getRegionLikelihoodThresholdPercent() {
        return regionLikelihoodThresholdPercent;
    }

    public void setRegionLikelihoodThresholdPercent(float value) {
        regionLikelihoodThresholdPercent = value;
    }

    private float regionLikelihoodThresholdPercent;

    public boolean getSkipDiagonalSearch() {
        return skipDiagonalSearch;
    }

    public void setSkipDiagonalSearch(boolean value) {
        skipDiagonalSearch = value;
    }

    private boolean skipDiagonalSearch;

    public int getMedianFilterWindowSize() {
        return medianFilterWindowSize;
    }

    public void setMedianFilterWindowSize(int value) {
        medianFilterWindowSize = value;
    }

    /**
     * No preset method assigns this, so every preset instance keeps the int default of 0 until
     * setMedianFilterWindowSize is called.
     */
    private int medianFilterWindowSize;

    /**
     * Gets the BarcodeSvmDetectorSettings instance which tuned for high performance.
     */
    public static BarcodeSvmDetectorSettings getHighPerformance() {
        return new BarcodeSvmDetectorSettings(Preset.HIGH_PERFORMANCE);
    }

    /**
     * Gets the BarcodeSvmDetectorSettings instance which tuned for normal quality.
     */
    public static BarcodeSvmDetectorSettings getNormalQuality() {
        return new BarcodeSvmDetectorSettings(Preset.NORMAL_QUALITY);
    }

    /**
     * Gets the BarcodeSvmDetectorSettings instance which tuned for high quality.
     */
    public static BarcodeSvmDetectorSettings getHighQuality() {
        return new BarcodeSvmDetectorSettings(Preset.HIGH_QUALITY);
    }

    /**
     * Gets the BarcodeSvmDetectorSettings instance which tuned for max quality.
     */
    public static BarcodeSvmDetectorSettings getMaxQuality() {
        return new BarcodeSvmDetectorSettings(Preset.MAX_QUALITY);
    }

    /**
     * Integer constants that select a preset. The static block registers each one with EnumBase
     * under a display name, for example 2 under HighQuality.
     */
    static final class Preset extends EnumBase {
        private Preset() {
        }

        static {
            EnumBase.register(new EnumBase.Definition(Preset.class, Integer.class) {{
                addConstant("HighPerformance", Preset.HIGH_PERFORMANCE);
                addConstant("NormalQuality", Preset.NORMAL_QUALITY);
                addConstant("HighQuality", Preset.HIGH_QUALITY);
                addConstant("MaxQuality", Preset.MAX_QUALITY);
            }});
        }

        public static final int HIGH_PERFORMANCE = 0;
        public static final int NORMAL_QUALITY = 1;
        public static final int HIGH_QUALITY = 2;
        public static final int MAX_QUALITY = 3;
    }

    /**
     * Any value outside 0 to 3 falls into the default branch and gives the same settings as
     * NORMAL_QUALITY, so preset 7 yields window size 15 and threshold 0.3.
     */
    BarcodeSvmDetectorSettings(int preset) {
        switch (preset) {
            case Preset.HIGH_PERFORMANCE:
                applyHighPerformance();
                break;
            case Preset.NORMAL_QUALITY:
                applyNormalQuality();
                break;
            case Preset.HIGH_QUALITY:
                applyHighQuality();
                break;
            case Preset.MAX_QUALITY:
                applyMaxQuality();
                break;
            default:
                applyNormalQuality();
                break;
        }
    }

    /**
     * Differs from normal quality only in its 0.5 threshold where normal uses 0.3. Both keep a
     * single window of 15 and skip diagonal search.
     */
    private void applyHighPerformance() {
        setScanWindowSizes(new ArrayList<Integer>());
        getScanWindowSizes().add(15);
        setSimilarityCoef(0.8f);
        setRegionLikelihoodThresholdPercent(0.5f);
        setSkipDiagonalSearch(true);
    }

    private void applyNormalQuality() {
        setScanWindowSizes(new ArrayList<Integer>());
        getScanWindowSizes().add(15);
        setSimilarityCoef(0.8f);
        setRegionLikelihoodThresholdPercent(0.3f);
        setSkipDiagonalSearch(true);
    }

    /**
     * Compared with normal quality, this uses a smaller single window of 10 and turns diagonal
     * search on.
     */
    private void applyHighQuality() {
        setScanWindowSizes(new ArrayList<Integer>());
        getScanWindowSizes().add(10);
        setSimilarityCoef(0.8f);
        setRegionLikelihoodThresholdPercent(0.3f);
        setSkipDiagonalSearch(false);
    }

    /**
     * Goes further than high quality by lowering the similarity coefficient to 0.7 and the
     * threshold to 0.1, while keeping window 10 and diagonal search.
     */
    private void applyMaxQuality() {
        setScanWindowSizes(new ArrayList<Integer>());
        getScanWindowSizes().add(10);
        setSimilarityCoef(0.7f);
        setRegionLikelihoodThresholdPercent(0.1f);
        setSkipDiagonalSearch(false);
    }
}
