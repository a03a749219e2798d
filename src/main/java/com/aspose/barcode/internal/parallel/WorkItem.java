package com.aspose.barcode.internal.parallel;

/**
 * What one worker of a parallel run receives: its index among the workers, the number of workers, and the lock
 * object shared by all workers of the run (for guarding shared state).
 */
public class WorkItem {
    /** Lock shared by all workers of the same run. */
    public final Object lock;
    /** Index of this worker, 0 .. count - 1. */
    public final int index;
    /** Number of workers in the run. */
    public final int count;

    public WorkItem(Object lock, int index, int count) {
        this.lock = lock;
        this.index = index;
        this.count = count;
    }
}
