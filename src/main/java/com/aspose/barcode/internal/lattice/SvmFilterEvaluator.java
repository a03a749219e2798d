package com.aspose.barcode.internal.lattice;

import java.util.List;

/**
 * Applies an {@link SvmFilter} to feature vectors.
 */
public class SvmFilterEvaluator {
    private final SvmFilter filter;

    public SvmFilterEvaluator(SvmFilter filter) {
        this.filter = filter;
    }

    /**
     * The filter's decision value for each feature vector: bias plus the weighted sum of the vector's components
     * from {@code offset} on.
     */
    public double[] evaluate(List<double[]> features, int offset) {
        // An empty list gives an empty array.
        double[] scores = new double[features.size()];
        for (int i = 0; i < scores.length; i++) {
            double[] feature = features.get(i);
            double score = filter.bias;
            // The loop stops at the shorter of the weights and the remaining components: three
            // weights, a vector of length 4 and offset 2 use only components 2 and 3.
            for (int j = 0; j < filter.weights.length && offset + j < feature.length; j++) {
                score += filter.weights[j] * feature[offset + j];
            }
            scores[i] = score;
        }
        return scores;
    }
}
