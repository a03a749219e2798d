package com.aspose.barcode;

import java.util.Locale;

/**
 * Picks the image format from a file extension.
 */
public class FormatResolver {
    protected FormatResolver() {
    }

    /**
     * The format of a file extension, with or without its leading dot, in any case:
     * ".png"; ".jpg" or ".jpeg"; ".webp".
     *
     * @throws BarCodeException for any other extension
     */
    public static BarCodeImageFormat fromExtension(String extension) {
        String ext = extension == null ? "" : extension.trim().toLowerCase(Locale.ROOT);
        if (ext.startsWith(".")) {
            ext = ext.substring(1);
        }
        switch (ext) {
            case "png":
                return BarCodeImageFormat.PNG;
            case "jpg":
            case "jpeg":
                return BarCodeImageFormat.JPEG;
            case "webp":
                return BarCodeImageFormat.WEBP;
            case "":
                throw new BarCodeException("The file name has no extension: use .png, .jpg, .jpeg or .webp.");
            default:
                throw new BarCodeException("Unsupported image file extension '" + extension
                        + "': use .png, .jpg, .jpeg or .webp.");
        }
    }
}
