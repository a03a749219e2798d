package com.aspose.barcode.internal.lang;

/**
 * Thrown when an argument passed to a method is not valid (.NET {@code ArgumentException}). Unchecked.
 */
public class ArgumentException extends IllegalArgumentException {
    private static final long serialVersionUID = 1L;

    public ArgumentException(String message) {
        super(message);
    }
}
