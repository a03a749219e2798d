package com.aspose.barcode.barcoderecognition;

/**
 * Thrown when barcode recognition fails (no image, unsupported pixel format, engine error).
 */
public class BarCodeRecognitionException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public BarCodeRecognitionException(String message) {
        super(message);
    }

    public BarCodeRecognitionException(String message, RuntimeException innerException) {
        super(message, innerException);
    }
}
