/*
 * Holds the options that steer barcode recognition: a set of on/off flags, a median smoothing
 * window size, and a detector settings object. Each static factory builds a new instance through
 * the private int constructor, which switches on a QualityPreset constant and calls one apply
 * method. Every apply method other than applyDefaults first calls applyDefaults and then overrides
 * a few fields, so any field a preset does not name keeps its default value. The public
 * constructor applies the defaults. The copy constructor and applyAll overwrite all fields through
 * copySettings, which shares the detector settings object by reference instead of copying it.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.lang.EnumBase;

/**
 * This class contains quality settings for barcode detection in the image.
 */
public final class QualitySettings {

    /**
     * Get parameters for high speed. In this case recognition could be low quality, but fast.
     *
     * @return Reference to quality settings instance for high performance
     */
    public static QualitySettings getHighPerformance() {
        // Each factory call returns a fresh instance, so a caller can change its flags without
        // affecting later calls or other callers.
        return new QualitySettings(QualityPreset.HIGH_PERFORMANCE);
    }

    /**
     * Get parameters for normal quality.
     *
     * @return Reference to quality settings instance
     */
    public static QualitySettings getNormalQuality() {
        // NORMAL_QUALITY maps to applyDefaults, so this gives the same values as the public
        // no-argument constructor.
        return new QualitySettings(QualityPreset.NORMAL_QUALITY);
    }

    /**
     * Get parameters for detection with high quality.
     *
     * @return Reference to quality settings instance
     */
    public static QualitySettings getHighQualityDetection() {
        // Differs from the normal preset only in the detector settings, which come from
        // BarcodeSvmDetectorSettings.getHighQuality().
        return new QualitySettings(QualityPreset.HIGH_QUALITY_DETECTION);
    }

    /**
     * Get parameters for detection with maximum quality.
     *
     * @return Reference to quality settings instance
     */
    public static QualitySettings getMaxQualityDetection() {
        // Differs from the normal preset only in the detector settings, which come from
        // BarcodeSvmDetectorSettings.getMaxQuality().
        return new QualitySettings(QualityPreset.MAX_QUALITY_DETECTION);
    }

    /**
     * Get parameters for detection with high quality and high accuracy.
     *
     * @return Reference to quality settings instance
     */
    public static QualitySettings getHighQuality() {
        // Unlike the two detection presets above, this one also switches on several image and
        // restoration flags as well as using high-quality detector settings.
        return new QualitySettings(QualityPreset.HIGH_QUALITY);
    }

    /**
     * Get parameters for more chance to find barcodes.
     *
     * @return Reference to quality settings instance
     */
    public static QualitySettings getMaxBarCodes() {
        // This is the widest preset: it enables the most optional passes and is the only preset
        // that turns the fast one-dimensional detector off.
        return new QualitySettings(QualityPreset.MAX_BAR_CODES);
    }

    /**
     * Each flag is written by the apply methods and by copySettings, so a new field needs a line
     * in copySettings and a default in applyDefaults.
     */
    private boolean allowInvertImage;
    private boolean allowIncorrectBarcodes;
    private boolean allowComplexBackground;
    private boolean allowMedianSmoothing;
    /**
     * Defaults to 3, and no preset changes it; the setter stores any int unchanged.
     */
    private int medianSmoothingWindowSize;
    private boolean allowRegularImage;
    private boolean allowDecreasedImage;
    private boolean allowWhiteSpotsRemoving;
    private boolean allowOneDAdditionalScan;
    /**
     * applyDefaults and every preset leave this flag untouched, so it stays false unless set
     * explicitly or copied in from another instance.
     */
    private boolean useOldBarcodeDetector;
    private boolean allowOneDFastBarcodesDetector;
    private boolean allowMicroWhiteSpotsRemoving;
    private boolean allowSaltAndPaperFiltering;
    private boolean allowDetectScanGap;
    private boolean allowDatamatrixIndustrialBarcodes;
    private boolean allowQRMicroQrRestoration;
    private boolean allowOneDWipedBarsRestoration;
    /**
     * Held by reference; the getter returns this same object, and copySettings passes it on
     * without making a copy.
     */
    private BarcodeSvmDetectorSettings detectorSettings;

    public boolean getAllowInvertImage() {
        return allowInvertImage;
    }

    public void setAllowInvertImage(boolean value) {
        this.allowInvertImage = value;
    }

    public boolean getAllowIncorrectBarcodes() {
        return allowIncorrectBarcodes;
    }

    public void setAllowIncorrectBarcodes(boolean value) {
        this.allowIncorrectBarcodes = value;
    }

    public boolean getAllowComplexBackground() {
        return allowComplexBackground;
    }

    public void setAllowComplexBackground(boolean value) {
        this.allowComplexBackground = value;
    }

    public boolean getAllowMedianSmoothing() {
        return allowMedianSmoothing;
    }

    public void setAllowMedianSmoothing(boolean value) {
        this.allowMedianSmoothing = value;
    }

    public int getMedianSmoothingWindowSize() {
        return medianSmoothingWindowSize;
    }

    public void setMedianSmoothingWindowSize(int value) {
        this.medianSmoothingWindowSize = value;
    }

    public boolean getAllowRegularImage() {
        return allowRegularImage;
    }

    public void setAllowRegularImage(boolean value) {
        this.allowRegularImage = value;
    }

    public boolean getAllowDecreasedImage() {
        return allowDecreasedImage;
    }

    public void setAllowDecreasedImage(boolean value) {
        this.allowDecreasedImage = value;
    }

    public boolean getAllowWhiteSpotsRemoving() {
        return allowWhiteSpotsRemoving;
    }

    public void setAllowWhiteSpotsRemoving(boolean value) {
        this.allowWhiteSpotsRemoving = value;
    }

    public boolean getAllowOneDAdditionalScan() {
        return allowOneDAdditionalScan;
    }

    public void setAllowOneDAdditionalScan(boolean value) {
        this.allowOneDAdditionalScan = value;
    }

    public boolean getUseOldBarcodeDetector() {
        return useOldBarcodeDetector;
    }

    public void setUseOldBarcodeDetector(boolean value) {
        this.useOldBarcodeDetector = value;
    }

    public boolean getAllowOneDFastBarcodesDetector() {
        return allowOneDFastBarcodesDetector;
    }

    public void setAllowOneDFastBarcodesDetector(boolean value) {
        this.allowOneDFastBarcodesDetector = value;
    }

    public boolean getAllowMicroWhiteSpotsRemoving() {
        return allowMicroWhiteSpotsRemoving;
    }

    public void setAllowMicroWhiteSpotsRemoving(boolean value) {
        this.allowMicroWhiteSpotsRemoving = value;
    }

    public boolean getAllowSaltAndPaperFiltering() {
        return allowSaltAndPaperFiltering;
    }

    public void setAllowSaltAndPaperFiltering(boolean value) {
        this.allowSaltAndPaperFiltering = value;
    }

    public boolean getAllowDetectScanGap() {
        return allowDetectScanGap;
    }

    public void setAllowDetectScanGap(boolean value) {
        this.allowDetectScanGap = value;
    }

    public boolean getAllowDatamatrixIndustrialBarcodes() {
        return allowDatamatrixIndustrialBarcodes;
    }

    public void setAllowDatamatrixIndustrialBarcodes(boolean value) {
        this.allowDatamatrixIndustrialBarcodes = value;
    }

    public boolean getAllowQRMicroQrRestoration() {
        return allowQRMicroQrRestoration;
    }

    public void setAllowQRMicroQrRestoration(boolean value) {
        this.allowQRMicroQrRestoration = value;
    }

    public boolean getAllowOneDWipedBarsRestoration() {
        return allowOneDWipedBarsRestoration;
    }

    public void setAllowOneDWipedBarsRestoration(boolean value) {
        this.allowOneDWipedBarsRestoration = value;
    }

    /**
     * Returns the stored object itself, so changes made to it are seen by every QualitySettings
     * that shares it.
     */
    public BarcodeSvmDetectorSettings getDetectorSettings() {
        return detectorSettings;
    }

    /**
     * Stores the given reference as is, including null.
     */
    public void setDetectorSettings(BarcodeSvmDetectorSettings value) {
        this.detectorSettings = value;
    }

    /**
     * Initialize QualitySettings
     */
    public QualitySettings() {
        // Gives the normal-quality values, the same as getNormalQuality().
        this.applyDefaults();
    }

    public QualitySettings(QualitySettings settings) {
        // The fields start at Java defaults and are then all overwritten from settings; a null
        // argument fails with a NullPointerException on the first getter call.
        QualitySettings.copySettings(settings, this);
    }

    /**
     * Overwrites every field of this instance, including useOldBarcodeDetector and the detector
     * settings reference.
     */
    public void applyAll(QualitySettings source) {
        QualitySettings.copySettings(source, this);
    }

    /**
     * Copies all eighteen fields one by one through the setters, so the target ends up matching
     * the source field for field, while the detector settings object ends up shared between source
     * and target.
     */
    static void copySettings(QualitySettings source, QualitySettings target) {
        target.setAllowInvertImage(source.getAllowInvertImage());
        target.setAllowIncorrectBarcodes(source.getAllowIncorrectBarcodes());
        target.setAllowComplexBackground(source.getAllowComplexBackground());
        target.setAllowMedianSmoothing(source.getAllowMedianSmoothing());
        target.setMedianSmoothingWindowSize(source.getMedianSmoothingWindowSize());
        target.setAllowRegularImage(source.getAllowRegularImage());
        target.setAllowDecreasedImage(source.getAllowDecreasedImage());
        target.setAllowWhiteSpotsRemoving(source.getAllowWhiteSpotsRemoving());
        target.setAllowOneDAdditionalScan(source.getAllowOneDAdditionalScan());
        target.setUseOldBarcodeDetector(source.getUseOldBarcodeDetector());
        target.setAllowOneDFastBarcodesDetector(source.getAllowOneDFastBarcodesDetector());
        target.setAllowMicroWhiteSpotsRemoving(source.getAllowMicroWhiteSpotsRemoving());
        target.setAllowSaltAndPaperFiltering(source.getAllowSaltAndPaperFiltering());
        target.setAllowDetectScanGap(source.getAllowDetectScanGap());
        target.setAllowDatamatrixIndustrialBarcodes(source.getAllowDatamatrixIndustrialBarcodes());
        target.setAllowQRMicroQrRestoration(source.getAllowQRMicroQrRestoration());
        target.setAllowOneDWipedBarsRestoration(source.getAllowOneDWipedBarsRestoration());
        target.setDetectorSettings(source.getDetectorSettings());
    }

    /**
     * Reached only from the static factories, each of which passes one of the six QualityPreset
     * values.
     */
    private QualitySettings(int preset) {
        switch (preset) {
            case QualityPreset.HIGH_PERFORMANCE:
                applyHighPerformance();
                break;
            case QualityPreset.NORMAL_QUALITY:
                applyDefaults();
                break;
            case QualityPreset.HIGH_QUALITY_DETECTION:
                applyHighQualityDetection();
                break;
            case QualityPreset.MAX_QUALITY_DETECTION:
                applyMaxQualityDetection();
                break;
            case QualityPreset.HIGH_QUALITY:
                applyHighQuality();
                break;
            case QualityPreset.MAX_BAR_CODES:
                applyMaxBarCodes();
                break;
            // Any value outside 0 to 5 falls back to the normal-quality defaults.
            default:
                applyDefaults();
                break;
        }
    }

    /**
     * Sets seventeen of the eighteen fields; useOldBarcodeDetector is the only one it leaves
     * alone.
     */
    private void applyDefaults() {
        this.setAllowInvertImage(false);
        this.setAllowIncorrectBarcodes(false);
        this.setAllowComplexBackground(false);
        this.setAllowMedianSmoothing(false);
        this.setMedianSmoothingWindowSize(3);
        this.setAllowRegularImage(true);
        this.setAllowDecreasedImage(true);
        this.setAllowWhiteSpotsRemoving(false);
        this.setAllowOneDAdditionalScan(true);
        this.setAllowOneDFastBarcodesDetector(true);
        this.setAllowMicroWhiteSpotsRemoving(true);
        this.setAllowSaltAndPaperFiltering(true);
        this.setAllowDetectScanGap(true);
        this.setAllowDatamatrixIndustrialBarcodes(false);
        this.setAllowQRMicroQrRestoration(false);
        this.setAllowOneDWipedBarsRestoration(false);
        this.setDetectorSettings(BarcodeSvmDetectorSettings.getNormalQuality());
    }

    private void applyHighQualityDetection() {
        // applyDefaults must run first; if the order were swapped, the defaults would overwrite
        // the high-quality detector settings.
        this.applyDefaults();
        this.setDetectorSettings(BarcodeSvmDetectorSettings.getHighQuality());
    }

    private void applyMaxQualityDetection() {
        this.applyDefaults();
        this.setDetectorSettings(BarcodeSvmDetectorSettings.getMaxQuality());
    }

    /**
     * Compared with the defaults, this turns off the decreased image, the additional
     * one-dimensional scan, micro white spot removal and salt-and-paper filtering; the regular
     * image and fast detector calls repeat their default value of true.
     */
    private void applyHighPerformance() {
        this.applyDefaults();
        this.setAllowRegularImage(true);
        this.setAllowDecreasedImage(false);
        this.setAllowOneDAdditionalScan(false);
        this.setAllowOneDFastBarcodesDetector(true);
        this.setAllowMicroWhiteSpotsRemoving(false);
        this.setAllowSaltAndPaperFiltering(false);
        this.setDetectorSettings(BarcodeSvmDetectorSettings.getHighPerformance());
    }

    /**
     * Turns on inversion, median smoothing with the default window of 3, white spot removal and
     * the three restoration flags, while leaving incorrect barcodes and complex background off.
     */
    private void applyHighQuality() {
        this.applyDefaults();
        this.setAllowInvertImage(true);
        this.setAllowMedianSmoothing(true);
        this.setAllowWhiteSpotsRemoving(true);
        this.setAllowDatamatrixIndustrialBarcodes(true);
        this.setAllowQRMicroQrRestoration(true);
        this.setAllowOneDWipedBarsRestoration(true);
        this.setDetectorSettings(BarcodeSvmDetectorSettings.getHighQuality());
    }

    /**
     * Goes further than applyHighQuality by also allowing incorrect barcodes and complex
     * backgrounds, turning off the fast one-dimensional detector and using max-quality detector
     * settings; the additional scan call repeats its default of true.
     */
    private void applyMaxBarCodes() {
        this.applyDefaults();
        this.setAllowInvertImage(true);
        this.setAllowIncorrectBarcodes(true);
        this.setAllowComplexBackground(true);
        this.setAllowMedianSmoothing(true);
        this.setAllowWhiteSpotsRemoving(true);
        this.setAllowOneDAdditionalScan(true);
        this.setAllowOneDFastBarcodesDetector(false);
        this.setAllowDatamatrixIndustrialBarcodes(true);
        this.setAllowQRMicroQrRestoration(true);
        this.setAllowOneDWipedBarsRestoration(true);
        this.setDetectorSettings(BarcodeSvmDetectorSettings.getMaxQuality());
    }

    /**
     * Integer codes that the private constructor's switch maps to apply methods; the values run
     * from 0 to 5 with no gaps.
     */
    private static final class QualityPreset extends EnumBase {
        /**
         * This preset means that quality parameters will be set for the highest performance.
         * In this case recognition could be not very quality, but faster.
         */
        public static final int HIGH_PERFORMANCE = 0;
        /**
         * This preset means that quality parameters will be set for the normal quality.
         */
        public static final int NORMAL_QUALITY = 1;
        /**
         * This preset means that quality parameters will be set for the high quality detection.
         */
        public static final int HIGH_QUALITY_DETECTION = 2;
        /**
         * This preset means that quality parameters will be set for the max quality detection.
         */
        public static final int MAX_QUALITY_DETECTION = 3;
        /**
         * This preset means that quality parameters will be set for the high quality recognition.
         */
        public static final int HIGH_QUALITY = 4;
        /**
         * This preset means that quality parameters will be set for maximum number of barcodes.
         */
        public static final int MAX_BAR_CODES = 5;

        static {
            // A static initializer registers the six codes with EnumBase, each under a display
            // name and widened to long.
            EnumBase.register(new EnumBase.SimpleEnum(QualityPreset.class, Integer.class) {
                {
                    addConstant("HighPerformance", (long) HIGH_PERFORMANCE);
                    addConstant("NormalQuality", (long) NORMAL_QUALITY);
                    addConstant("HighQualityDetection", (long) HIGH_QUALITY_DETECTION);
                    addConstant("MaxQualityDetection", (long) MAX_QUALITY_DETECTION);
                    addConstant("HighQuality", (long) HIGH_QUALITY);
                    addConstant("MaxBarCodes", (long) MAX_BAR_CODES);
                }
            });
        }
    }
}
