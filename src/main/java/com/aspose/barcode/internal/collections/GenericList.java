package com.aspose.barcode.internal.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * Growable list with the members of the .NET {@code List<T>} on top of {@link ArrayList}.
 *
 * @param <T> element type
 */
public class GenericList<T> extends ArrayList<T> implements Enumerable<T>, ICollection<T>, ItemCollection<T> {
    private static final long serialVersionUID = 1L;

    public GenericList() {
        super();
    }

    public GenericList(int capacity) {
        super(capacity);
    }

    /**
     * Appends an item to the end of the list.
     */
    public void addItem(T item) {
        add(item);
    }

    /**
     * @return the item at the given index
     */
    public T getItem(int index) {
        return get(index);
    }

    /**
     * @return true if the list contains the given item
     */
    public boolean containsItem(Object item) {
        return contains(item);
    }

    /**
     * Inserts an item at the given index.
     */
    public void insertItem(int index, T item) {
        add(index, item);
    }

    /**
     * Inserts all items of the sequence at the given index, keeping their order.
     */
    public void insertRange(int index, Enumerable<? extends T> items) {
        addAll(index, toCollection(items));
    }

    /**
     * Appends all items of the sequence to the end of the list.
     */
    public void addRange(Enumerable<? extends T> items) {
        addAll(toCollection(items));
    }

    /**
     * Removes the item at the given index.
     */
    public void removeAt(int index) {
        remove(index);
    }

    /**
     * Sorts the list in the natural order of its elements.
     */
    public void sort() {
        sort(null);
    }

    /**
     * Reverses the order of the elements in place.
     */
    public void reverse() {
        Collections.reverse(this);
    }

    @Override
    public Iterator<T> getEnumerator() {
        return iterator();
    }

    /**
     * @return an iterator over the elements of the list
     */
    public Iterator<T> iterate() {
        return iterator();
    }

    /** The sequence as a collection; addAll copies it first, so a list may be added to itself. */
    private static <E> Collection<? extends E> toCollection(Enumerable<? extends E> items) {
        if (items == null)
            throw new NullPointerException("collection");
        if (items instanceof Collection)
            return (Collection<? extends E>) items;
        ArrayList<E> copy = new ArrayList<E>();
        Iterator<? extends E> it = items.getEnumerator();
        while (it.hasNext())
            copy.add(it.next());
        return copy;
    }
}
