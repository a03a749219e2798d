package com.aspose.barcode.internal.ints;

import com.aspose.barcode.internal.collections.Enumerable;
import com.aspose.barcode.internal.collections.GenericList;

import java.util.Iterator;

/**
 * List of int values.
 */
public class IntList extends GenericList<Integer> {
    private static final long serialVersionUID = 1L;

    public IntList() {
        super();
    }

    /**
     * Creates a list holding a copy of the given values.
     */
    public IntList(int[] values) {
        super(values.length);
        for (int value : values)
            add(value);
    }

    /**
     * Creates a list holding the values of the given sequence.
     */
    public IntList(Enumerable<Integer> values) {
        super();
        Iterator<Integer> it = values.getEnumerator();
        while (it.hasNext())
            add(it.next());
    }

    /**
     * Appends a value.
     */
    public void addInt(int value) {
        add(value);
    }

    /**
     * @return the value at the given index
     */
    public int getInt(int index) {
        return get(index);
    }
}
