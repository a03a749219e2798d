package com.aspose.barcode.internal.decode;

/**
 * Enum PreprocessMode consists of supported types for preprocessing
 * of input image for better recognition/or quality of recognition.
 */
public enum PreprocessMode {
    /**
     * Input image will be converted to gray.
     */
    Gray(0),

    /**
     * Input image colors will be quantized.
     */
    ColorQuantization(1),

    /***
     * Input image will be processed with median smoothing.
     */
    MedianSmoothing(2),

    /**
     * Input image will be processed as ARGB image.
     */
    ARGBImage(3);

    private final int code;

    /**
     * Returns list of all modes.
     *
     * @return PreprocessMode[] code
     **/
    public static PreprocessMode[] getAllModes() {
        return values().clone();
    }

    /**
     * Returns PreprocessMode according the name value.
     *
     * @return PreprocessMode fromName
     **/
    public static PreprocessMode fromName(String value) {
        return Enum.valueOf(PreprocessMode.class, value);
    }

    PreprocessMode(int code) {
        this.code = code;
    }

    /**
     * Getter for property code of PreprocessMode.
     *
     * @return Value of property code.
     */
    public int getCode() {
        return this.code;
    }
}
