package com.aspose.barcode.internal.system;

import com.aspose.barcode.internal.util.ArrayView;

import java.util.Arrays;
import java.util.Comparator;

/**
 * .NET {@code Array} static helpers ({@code Array.Sort}) over wrapped arrays.
 */
public class ArrayExtensions {
    protected ArrayExtensions() {
    }

    /** Wraps an int array so it can be passed to {@link #sort(ArrayView)} or a {@code copyTo(ArrayView, int)}. */
    public static ArrayView wrap(int[] array) {
        return ArrayView.wrap(array);
    }

    /**
     * Sorts the wrapped array in place in ascending order.
     *
     * @throws NotSupportedException if the wrapped array is not an {@code int[]}
     */
    public static void sort(ArrayView view) {
        Object array = view.getArray();
        if (array == null) {
            throw new NullArgumentException("array");
        }
        if (array instanceof int[]) {
            Arrays.sort((int[]) array);
        } else {
            throw new NotSupportedException("Sorting of " + array.getClass().getSimpleName() + " is not supported.");
        }
    }

    /** Sorts in place in natural order; as in .NET, nulls sort before all other values. */
    public static <T extends Comparable<? super T>> void sortObjects(T[] array) {
        Arrays.sort(array, Comparator.nullsFirst(Comparator.<T>naturalOrder()));
    }
}
