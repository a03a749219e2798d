package com.aspose.barcode;

/**
 * Thrown when a barcode cannot be generated (invalid parameters, codetext or symbology).
 */
public class BarCodeException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public BarCodeException() {
        super();
    }

    public BarCodeException(String message) {
        super(message);
    }

    public BarCodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
