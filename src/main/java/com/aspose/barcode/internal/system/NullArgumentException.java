package com.aspose.barcode.internal.system;

import com.aspose.barcode.internal.lang.ArgumentException;

/**
 * Thrown when a null reference is passed to a method that does not accept it (.NET {@code ArgumentNullException}).
 * The constructor argument is the name of the offending parameter.
 */
public class NullArgumentException extends ArgumentException {
    private static final long serialVersionUID = 1L;

    /**
     * @param paramName name of the parameter that was null
     */
    public NullArgumentException(String paramName) {
        super(paramName == null ? "Value cannot be null."
                : "Value cannot be null. Parameter name: " + paramName);
    }
}
