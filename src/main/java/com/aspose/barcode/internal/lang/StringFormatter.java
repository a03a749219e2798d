package com.aspose.barcode.internal.lang;

import com.aspose.barcode.internal.util.StringUtils;

/**
 * Alias of {@link StringUtils} (callers use {@code format}).
 */
public class StringFormatter extends StringUtils {
    /**
     * The constructor is protected, so the class can be created only within the package or by a
     * subclass.
     */
    protected StringFormatter() {
    }
}
