package com.aspose.barcode.internal.evaluation;

/**
 * An evaluation message with a fixed text. No licence can be set in this library, so it is never valid.
 */
public class SimpleEvaluationMessage extends EvaluationMessage {
    private final String text;

    public SimpleEvaluationMessage(String text) {
        this.text = text == null ? "" : text;
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public String getText() {
        return text;
    }
}
