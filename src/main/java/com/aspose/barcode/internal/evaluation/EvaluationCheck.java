package com.aspose.barcode.internal.evaluation;

/**
 * Decides whether a product runs as an evaluation version, and gives the evaluation text.
 */
public abstract class EvaluationCheck {
    protected EvaluationCheck() {
    }

    /**
     * Whether the licence state is {@code licenseVersion}: for 1, a licence or accepted metered keys; for any
     * other value (0 = no licence), that licence state and no metered keys. Puts the evaluation text into
     * {@code text[0]} whatever the result.
     */
    public abstract boolean check(int licenseVersion, String[] text);

    /** True while neither a licence nor metered keys are in force: {@code check(0, ...)}. */
    public boolean isEvaluation() {
        return check(LicenseState.UNLICENSED, new String[1]);
    }
}
