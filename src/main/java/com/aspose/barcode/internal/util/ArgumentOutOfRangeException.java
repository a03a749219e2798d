package com.aspose.barcode.internal.util;

import com.aspose.barcode.internal.lang.ArgumentException;

/**
 * Thrown when an argument is outside the allowed range (.NET {@code ArgumentOutOfRangeException}).
 * The constructor argument is the name of the offending parameter.
 */
public class ArgumentOutOfRangeException extends ArgumentException {
    private static final long serialVersionUID = 1L;

    /**
     * @param paramName name of the parameter whose value is out of range
     */
    public ArgumentOutOfRangeException(String paramName) {
        super(paramName == null ? "Specified argument was out of the range of valid values."
                : "Specified argument was out of the range of valid values. Parameter name: " + paramName);
    }
}
