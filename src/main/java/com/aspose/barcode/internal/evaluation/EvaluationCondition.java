package com.aspose.barcode.internal.evaluation;

/**
 * A condition under which an evaluation copy works without restriction.
 */
public interface EvaluationCondition {
    /**
     * @return true when the condition holds, so that the evaluation restriction does not apply.
     */
    boolean isMet();
}
