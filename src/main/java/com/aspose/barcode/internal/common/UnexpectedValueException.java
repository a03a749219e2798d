package com.aspose.barcode.internal.common;

/**
 * Thrown when a value that should be impossible (e.g. an unknown enumeration member) is met. Unchecked.
 */
public class UnexpectedValueException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public UnexpectedValueException() {
        super("Unexpected value.");
    }

    public UnexpectedValueException(String message) {
        super(message);
    }
}
