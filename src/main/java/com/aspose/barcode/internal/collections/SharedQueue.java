package com.aspose.barcode.internal.collections;

/**
 * Thread-safe {@link Queue}, shared by parallel workers.
 *
 * @param <T> element type
 */
public class SharedQueue<T> extends Queue<T> {
    public SharedQueue() {
        super();
    }

    /**
     * Each method locks this instance alone. A size() check followed by dequeue() is atomic only
     * if the caller holds the queue's lock across both.
     */
    @Override
    public synchronized void addItem(T item) {
        super.addItem(item);
    }

    @Override
    public synchronized T dequeue() {
        return super.dequeue();
    }

    @Override
    public synchronized int size() {
        return super.size();
    }
}
