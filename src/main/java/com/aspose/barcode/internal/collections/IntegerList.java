package com.aspose.barcode.internal.collections;

import com.aspose.barcode.internal.util.ArrayView;

import java.util.Iterator;

/**
 * List of {@link Integer} values with the numeric aggregates of the .NET LINQ operators.
 */
public class IntegerList extends GenericList<Integer> {
    private static final long serialVersionUID = 1L;

    public IntegerList() {
        super();
    }

    /**
     * @return the largest value
     * @throws IllegalStateException if the list is empty
     */
    public int max() {
        Iterator<Integer> it = iterator();
        if (!it.hasNext())
            throw new IllegalStateException("Sequence contains no elements");
        int result = it.next();
        while (it.hasNext()) {
            int value = it.next();
            if (value > result)
                result = value;
        }
        return result;
    }

    /**
     * @return the smallest value
     * @throws IllegalStateException if the list is empty
     */
    public int min() {
        Iterator<Integer> it = iterator();
        if (!it.hasNext())
            throw new IllegalStateException("Sequence contains no elements");
        int result = it.next();
        while (it.hasNext()) {
            int value = it.next();
            if (value < result)
                result = value;
        }
        return result;
    }

    /**
     * @return the sum of all values (0 for an empty list)
     * @throws ArithmeticException if the sum overflows an int
     */
    public int sum() {
        int result = 0;
        for (int value : this)
            result = Math.addExact(result, value);
        return result;
    }

    /**
     * Copies all values into {@code array} starting at {@code arrayIndex}.
     *
     * @throws IndexOutOfBoundsException if the destination is too short
     */
    public void copyTo(int[] array, int arrayIndex) {
        if (array == null)
            throw new NullPointerException("array");
        int count = size();
        checkRange(array.length, arrayIndex, count);
        for (int i = 0; i < count; i++)
            array[arrayIndex + i] = get(i);
    }

    /**
     * Copies all values into the wrapped {@code int[]} (or {@code Integer[]}) starting at {@code arrayIndex}.
     *
     * @throws IndexOutOfBoundsException if the destination is too short
     */
    public void copyTo(ArrayView array, int arrayIndex) {
        Object dest = array.getArray();
        if (dest instanceof int[]) {
            copyTo((int[]) dest, arrayIndex);
        } else if (dest instanceof Object[]) {
            Object[] values = (Object[]) dest;
            int count = size();
            checkRange(values.length, arrayIndex, count);
            for (int i = 0; i < count; i++)
                values[arrayIndex + i] = get(i);
        } else {
            throw new IllegalArgumentException("Destination array type mismatch.");
        }
    }

    private static void checkRange(int length, int arrayIndex, int count) {
        if (arrayIndex < 0 || arrayIndex > length - count)
            throw new IndexOutOfBoundsException("Destination array is not long enough to copy all the items.");
    }
}
