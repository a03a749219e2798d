package com.aspose.barcode.internal.common;

/**
 * .NET {@code System.Object} helpers.
 */
public class ObjectUtils {

    protected ObjectUtils() {
    }

    /** .NET {@code Object.GetType()}: the runtime class of a non-null object. */
    public static Class<?> getType(Object obj) {
        if (obj == null) {
            throw new NullPointerException("obj");
        }
        return obj.getClass();
    }
}
