package com.aspose.barcode.internal.system;

import com.aspose.barcode.internal.util.StringUtils;

/**
 * Alias of {@link StringUtils} (callers use {@code substring} and {@code trim}).
 */
public class StringExtensions extends StringUtils {
    protected StringExtensions() {
    }
}
