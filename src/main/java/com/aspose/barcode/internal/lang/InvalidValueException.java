package com.aspose.barcode.internal.lang;

/**
 * Thrown when a value met during processing is not valid for the current state. Unchecked.
 */
public class InvalidValueException extends RuntimeException {
    /**
     * The fixed value keeps the serialized form compatible when the class is recompiled.
     */
    private static final long serialVersionUID = 1L;

    public InvalidValueException(String message) {
        super(message);
    }
}
