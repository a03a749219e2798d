/*
 * Wraps an array as an Enumerable: asEnumerable refuses a null array, and the wrapper answers
 * getEnumerator and iterator alike from a list view over that same array.
 */
package com.aspose.barcode.internal.system;

import com.aspose.barcode.internal.collections.Enumerable;

import java.util.Arrays;
import java.util.Iterator;

/**
 * Array adapters.
 */
public class ArrayHelper {
    protected ArrayHelper() {
    }

    /** A live, read-only enumerable over the elements of {@code array}, in order. */
    public static <T> Enumerable<T> asEnumerable(T[] array) {
        if (array == null) {
            throw new NullArgumentException("array");
        }
        return new ArrayEnumerable<T>(array);
    }

    private static final class ArrayEnumerable<T> implements Enumerable<T>, Iterable<T> {
        private final T[] array;

        ArrayEnumerable(T[] array) {
            this.array = array;
        }

        @Override
        public Iterator<T> getEnumerator() {
            return iterator();
        }

        @Override
        public Iterator<T> iterator() {
            // Each call starts a new iterator at the first element; the list view shares the
            // array, so no elements are copied.
            return Arrays.asList(array).iterator();
        }
    }
}
