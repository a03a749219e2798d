package com.aspose.barcode.internal.metering;

/**
 * The one count of processed data, in megabytes, that metered licensing reports.
 */
public final class UsageTracker {
    private static final UsageTracker INSTANCE = new UsageTracker();
    private double megabytes;

    private UsageTracker() {
    }

    public static UsageTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void addMegabytes(double value) {
        megabytes += value;
    }

    public synchronized double getMegabytes() {
        return megabytes;
    }
}
