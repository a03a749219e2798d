package com.aspose.barcode.internal.collections;

import java.util.ArrayDeque;
import java.util.NoSuchElementException;

/**
 * First-in, first-out collection (the .NET {@code Queue<T>}).
 *
 * @param <T> element type
 */
public class Queue<T> {
    protected final ArrayDeque<T> items = new ArrayDeque<T>();

    public Queue() {
    }

    /**
     * Adds an item to the end of the queue.
     */
    public void addItem(T item) {
        items.addLast(item);
    }

    /**
     * Removes and returns the item at the beginning of the queue.
     *
     * @throws NoSuchElementException if the queue is empty
     */
    public T dequeue() {
        if (items.isEmpty())
            throw new NoSuchElementException("Queue empty.");
        return items.removeFirst();
    }

    /**
     * @return the number of items in the queue
     */
    public int size() {
        return items.size();
    }
}
