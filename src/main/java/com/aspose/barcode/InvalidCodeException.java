package com.aspose.barcode;

/**
 * Thrown when the codetext cannot be encoded with the selected symbology or symbol size.
 */
public class InvalidCodeException extends BarCodeException {
    private static final long serialVersionUID = 1L;

    public InvalidCodeException(String message) {
        super(message);
    }

    public InvalidCodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
