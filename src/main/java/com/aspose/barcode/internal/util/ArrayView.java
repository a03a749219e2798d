package com.aspose.barcode.internal.util;

import java.lang.reflect.Array;

/**
 * A view of a whole Java array (primitive or object) with the .NET {@code Array} operations the ported code uses:
 * {@code CopyTo(dest, index)} and {@code Clone()}.
 */
public class ArrayView {
    private final Object array;

    protected ArrayView(Object array) {
        this.array = array;
    }

    public static ArrayView wrap(byte[] array) {
        return new ArrayView(array);
    }

    public static ArrayView wrap(int[] array) {
        return new ArrayView(array);
    }

    /** The wrapped array itself (not a copy); may be null. */
    public Object getArray() {
        return array;
    }

    /** Number of elements of the wrapped array. */
    public int length() {
        return Array.getLength(array);
    }

    /**
     * Copies all elements of this array into {@code dest}, starting at {@code destIndex} of {@code dest}.
     *
     * @throws ArrayIndexOutOfBoundsException if {@code dest} is too short
     * @throws ArrayStoreException if the element types differ
     */
    public void copyTo(ArrayView dest, int destIndex) {
        System.arraycopy(array, 0, dest.array, destIndex, length());
    }

    /** A shallow copy of the wrapped array (same runtime type), or null if the wrapped array is null. */
    public Object copy() {
        if (array == null) {
            return null;
        }
        int length = length();
        Object result = Array.newInstance(array.getClass().getComponentType(), length);
        System.arraycopy(array, 0, result, 0, length);
        return result;
    }
}
