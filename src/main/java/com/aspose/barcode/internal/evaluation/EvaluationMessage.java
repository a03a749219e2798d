package com.aspose.barcode.internal.evaluation;

/**
 * The message an evaluation copy adds to what it produces, unless it is licensed or an exemption condition holds.
 */
public abstract class EvaluationMessage {
    private EvaluationCondition condition;

    protected EvaluationMessage() {
    }

    /**
     * @return true if the product is licensed, so that the message is never added.
     */
    public abstract boolean isValid();

    /**
     * @return the message text.
     */
    public abstract String getText();

    /**
     * Sets the condition under which the message is not added (null: no exemption).
     */
    public void setCondition(EvaluationCondition condition) {
        this.condition = condition;
    }

    /**
     * @return true if the message must be added: the product is not licensed and the exemption condition is not met.
     */
    public boolean isRequired() {
        return !isValid() && (condition == null || !condition.isMet());
    }
}
