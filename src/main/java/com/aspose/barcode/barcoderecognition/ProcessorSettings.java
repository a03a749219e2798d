/*
 * Holds mutable settings for how many processor cores and extra threads recognition may use;
 * instances are created only inside the package, and every value can be changed later through the
 * setters.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.ProcessorInfo;

/**
 * This class contains processor settings: the cores and threads used for recognition.
 */
public class ProcessorSettings {
    private boolean useAllCores;
    private int useOnlyThisCoresCount;
    private int maxAdditionalAllowedThreads;

    /**
     * Both counts start at the processor count reported by ProcessorInfo, so on an 8-core machine
     * each starts at 8; only the flag comes from the caller.
     */
    ProcessorSettings(boolean useAllCores) {
        setUseAllCores(useAllCores);
        setUseOnlyThisCoresCount(ProcessorInfo.getProcessorCount());
        setMaxAdditionalAllowedThreads(ProcessorInfo.getProcessorCount());
    }

    public boolean getUseAllCores() {
        return this.useAllCores;
    }

    public void setUseAllCores(boolean value) {
        this.useAllCores = value;
    }

    public int getUseOnlyThisCoresCount() {
        return this.useOnlyThisCoresCount;
    }

    /**
     * No range check is made, so zero or negative values are stored as given.
     */
    public void setUseOnlyThisCoresCount(int value) {
        this.useOnlyThisCoresCount = value;
    }

    public int getMaxAdditionalAllowedThreads() {
        return this.maxAdditionalAllowedThreads;
    }

    public void setMaxAdditionalAllowedThreads(int value) {
        this.maxAdditionalAllowedThreads = value;
    }
}
