package com.aspose.barcode.internal.system;

import java.util.Objects;

/**
 * .NET {@code Object.Equals(a, b)} and {@code Object.ReferenceEquals(a, b)}.
 */
public class ObjectHelper {
    protected ObjectHelper() {
    }

    /**
     * True when both are null or {@code a.equals(b)}. As in .NET, arrays are compared by reference.
     */
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** True when both references denote the same object (or both are null). */
    public static boolean referenceEquals(Object a, Object b) {
        return a == b;
    }
}
