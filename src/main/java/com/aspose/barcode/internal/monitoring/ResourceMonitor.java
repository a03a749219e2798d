package com.aspose.barcode.internal.monitoring;

import com.aspose.barcode.internal.metering.UsageTracker;

/**
 * Counts the image data the reader is given into the metered consumption.
 */
public final class ResourceMonitor {
    private static final ResourceMonitor INSTANCE = new ResourceMonitor();

    private ResourceMonitor() {
    }

    public static ResourceMonitor getInstance() {
        return INSTANCE;
    }

    public void track(double megabytes) {
        UsageTracker.getInstance().addMegabytes(megabytes);
    }
}
