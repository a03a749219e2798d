package com.aspose.barcode.internal.collections;

/**
 * Aggregates over lists of {@link Float}.
 */
public final class FloatListMath {
    private FloatListMath() {
    }

    /**
     * Sum of the values, accumulated in double precision as .NET {@code Enumerable.Sum} does for floats.
     */
    public static float sum(GenericList<Float> values) {
        double result = 0;
        for (Float value : values)
            result += value;
        return (float) result;
    }
}
