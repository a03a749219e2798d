package com.aspose.barcode.internal.system;

import com.aspose.barcode.internal.util.IntMath;

/**
 * .NET {@code System.Math} wrapper; all members are inherited from {@link IntMath}.
 */
public class MathExtensions extends IntMath {

    protected MathExtensions() {
    }
}
