package com.aspose.barcode;

/**
 * Information about the processors of the device the library runs on.
 */
public final class ProcessorInfo {
    private ProcessorInfo() {
    }

    /**
     * The number of processors available to the virtual machine (at least 1).
     */
    public static int getProcessorCount() {
        return Math.max(1, Runtime.getRuntime().availableProcessors());
    }
}
