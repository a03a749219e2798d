package com.aspose.barcode.internal.processing;

import com.aspose.barcode.internal.io.BinaryData;
import com.aspose.barcode.internal.metering.UsageTracker;

/**
 * The step every saved image passes: it counts the bytes written into the metered consumption. It does not
 * change the bytes.
 */
public class BinaryProcessor {
    private final BinaryData data;

    public BinaryProcessor(BinaryData data) {
        this.data = data;
    }

    public void process() {
        UsageTracker.getInstance().addMegabytes(data.getLength() / (1024.0 * 1024.0));
    }
}
