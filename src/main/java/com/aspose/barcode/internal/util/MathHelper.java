package com.aspose.barcode.internal.util;

/**
 * .NET {@code System.Math} wrapper; all members are inherited from {@link IntMath}.
 */
public class MathHelper extends IntMath {

    protected MathHelper() {
    }
}
