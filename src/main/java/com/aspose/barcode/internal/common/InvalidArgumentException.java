package com.aspose.barcode.internal.common;

import com.aspose.barcode.internal.lang.ArgumentException;

/**
 * Thrown when an argument value is not valid; the constructor argument is the full message.
 */
public class InvalidArgumentException extends ArgumentException {
    private static final long serialVersionUID = 1L;

    public InvalidArgumentException(String message) {
        super(message);
    }
}
