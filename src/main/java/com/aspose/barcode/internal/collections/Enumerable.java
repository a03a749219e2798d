package com.aspose.barcode.internal.collections;

import java.util.Iterator;

/**
 * Sequence that can be enumerated (the .NET {@code IEnumerable<T>} contract).
 * <p>Also usable in a for-each loop: {@link #iterator()} defaults to {@link #getEnumerator()}.</p>
 *
 * @param <T> element type
 */
public interface Enumerable<T> extends Iterable<T> {
    /**
     * @return an iterator over the elements of this sequence
     */
    Iterator<T> getEnumerator();

    @Override
    default Iterator<T> iterator() {
        return getEnumerator();
    }
}
