package com.aspose.barcode.internal.lattice;

/**
 * A trained linear filter of the region detector: a support-vector weight per feature component and a bias.
 */
public class SvmFilter {
    /**
     * The arrays are kept as given, not copied, so later changes by the caller change the filter.
     */
    final double[] weights;
    final double bias;

    public SvmFilter(double[] weights, double bias) {
        this.weights = weights;
        this.bias = bias;
    }
}
