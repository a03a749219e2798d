package com.aspose.barcode.internal.system;

import java.util.Objects;

/**
 * Equality of possibly-null objects (.NET {@code Object.Equals(a, b)}).
 */
public class ObjectComparer {
    protected ObjectComparer() {
    }

    /** True when both are null or {@code a.equals(b)}. */
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
