package com.aspose.barcode.internal.system;

/**
 * Thrown when an operation or a value combination is not supported (.NET {@code NotSupportedException}).
 */
public class NotSupportedException extends UnsupportedOperationException {
    private static final long serialVersionUID = 1L;

    public NotSupportedException(String message) {
        super(message);
    }
}
