package com.aspose.barcode;

/**
 * Image format from a file extension, for the legacy {@link BarCodeGenerator}; hands on to {@link FormatResolver}.
 */
public class ImageFormatHelper {
    protected ImageFormatHelper() {
    }

    /**
     * See {@link FormatResolver#fromExtension(String)}.
     *
     * @throws BarCodeException for an extension that is not an image format the library writes
     */
    public static BarCodeImageFormat fromExtension(String extension) {
        return FormatResolver.fromExtension(extension);
    }
}
