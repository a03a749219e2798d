package com.aspose.barcode.internal.common;

import com.aspose.barcode.internal.lang.IntegerUtils;

/**
 * .NET {@code System.Int32} helpers; all members are inherited from {@link IntegerUtils}.
 */
public class IntHelper extends IntegerUtils {

    protected IntHelper() {
    }
}
