package com.aspose.barcode.internal.core;

/**
 * Thrown when the requested barcode size cannot be satisfied (e.g. the image would be too small). Unchecked.
 */
public class SizeException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public SizeException() {
        super("Required size is not allowed.");
    }

    public SizeException(String message) {
        super(message);
    }
}
