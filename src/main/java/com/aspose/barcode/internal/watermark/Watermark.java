package com.aspose.barcode.internal.watermark;

import com.aspose.barcode.internal.conditions.Condition;

import java.util.ArrayList;
import java.util.List;

/**
 * The evaluation mark. No licence can be set in this library, so a mark is always enabled; a barcode for which
 * one of the added conditions is satisfied is exempt and gets no mark.
 */
public abstract class Watermark {
    private final List<Condition> conditions = new ArrayList<>();
    private final List<Object> observers = new ArrayList<>();

    protected Watermark() {
    }

    /** True: without a licence the mark is always on. */
    public boolean isEnabled() {
        return true;
    }

    /**
     * Adds an exemption. A condition of the same class as one added before replaces it, so a caller that adds
     * its condition on every build keeps only one.
     */
    public void addCondition(Condition condition) {
        conditions.removeIf(c -> c.getClass() == condition.getClass());
        conditions.add(condition);
    }

    /**
     * Registers an object to be told about licence changes. No licence can be set in this library, so the
     * state never changes and observers are never called.
     */
    public void addObserver(Object observer) {
        observers.add(observer);
    }

    /** True when the mark is enabled and no exemption holds. */
    protected boolean applies() {
        if (!isEnabled()) {
            return false;
        }
        for (Condition condition : conditions) {
            if (condition.isSatisfied()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Gets line {@code index} of the mark's text into {@code text[0]}.
     *
     * @return false, leaving {@code text} unchanged, when the mark does not apply or has no such line
     */
    public abstract boolean tryGetText(int index, String[] text);
}
