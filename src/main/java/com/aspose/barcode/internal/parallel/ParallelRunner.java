package com.aspose.barcode.internal.parallel;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs an {@link ItemTask} on several workers concurrently and waits for all of them.
 * <p>Workers run on a shared pool of daemon threads (cached, so nested runs cannot starve); one worker runs on
 * the calling thread. The first exception thrown by a worker is rethrown to the caller after all workers ended.
 */
public class ParallelRunner {
    /** Runner limited to the number of available processors. */
    public static final ParallelRunner DEFAULT = new ParallelRunner(Runtime.getRuntime().availableProcessors());

    private static final ExecutorService POOL = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger counter = new AtomicInteger();

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "aspose-barcode-worker-" + counter.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });

    private final int maxWorkers;

    /**
     * @param maxWorkers upper limit of workers per run (values below 1 mean 1)
     */
    public ParallelRunner(int maxWorkers) {
        this.maxWorkers = Math.max(1, maxWorkers);
    }

    /**
     * Runs {@code task} on {@code min(count, maxWorkers)} workers. Worker {@code i} of {@code n} receives
     * {@code new WorkItem(lock, i, n)} with one lock object shared by the run. Returns when all workers ended.
     * Nothing runs when {@code count <= 0}.
     */
    public void forEachTaskLimited(int count, ItemTask task) {
        int workers = Math.min(count, maxWorkers);
        if (workers <= 0) {
            return;
        }
        Object lock = new Object();
        if (workers == 1) {
            task.runItem(new WorkItem(lock, 0, 1));
            return;
        }

        ArrayList<Future<?>> futures = new ArrayList<Future<?>>(workers - 1);
        Throwable failure = null;
        try {
            for (int i = 1; i < workers; i++) {
                final WorkItem item = new WorkItem(lock, i, workers);
                futures.add(POOL.submit(() -> task.runItem(item)));
            }
        } catch (RuntimeException e) { // rejected: finish the submitted ones, then report
            failure = e;
        }
        if (failure == null) {
            try {
                task.runItem(new WorkItem(lock, 0, workers));
            } catch (RuntimeException | Error e) {
                failure = e;
            }
        }

        boolean interrupted = false;
        for (Future<?> future : futures) {
            while (true) {
                try {
                    future.get();
                    break;
                } catch (InterruptedException e) {
                    interrupted = true; // workers share state with the caller: always wait for them
                } catch (ExecutionException e) {
                    if (failure == null) {
                        failure = e.getCause();
                    }
                    break;
                }
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }

        if (failure instanceof RuntimeException) {
            throw (RuntimeException) failure;
        }
        if (failure instanceof Error) {
            throw (Error) failure;
        }
        if (failure != null) {
            throw new RuntimeException(failure);
        }
    }
}
