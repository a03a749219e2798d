package com.aspose.barcode.internal.conditions;

/**
 * A condition evaluated on demand.
 */
public interface Condition {
    /** True when the condition currently holds. */
    boolean isSatisfied();
}
