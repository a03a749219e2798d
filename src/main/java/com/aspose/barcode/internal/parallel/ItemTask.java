package com.aspose.barcode.internal.parallel;

/**
 * Work run by each worker of a {@link ParallelRunner} run.
 */
public interface ItemTask {
    /** Runs this worker's share of the work; the same instance is called concurrently by all workers. */
    void runItem(WorkItem workItem);
}
