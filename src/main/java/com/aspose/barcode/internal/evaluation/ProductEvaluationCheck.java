package com.aspose.barcode.internal.evaluation;

import com.aspose.barcode.internal.metering.MeteredState;

/**
 * The evaluation check of one product, with its evaluation text. The rule is the one the legacy generator's
 * {@code checkLicense}/{@code verifyLicense} spell out: version 1 holds with a licence or with metered keys,
 * any other version holds when the licence state equals it and no metered keys are in force.
 */
public class ProductEvaluationCheck extends EvaluationCheck {
    private final String text;

    public ProductEvaluationCheck(String text) {
        this.text = text;
    }

    /** The evaluation text. */
    public String getText() {
        return text;
    }

    @Override
    public boolean check(int licenseVersion, String[] out) {
        if (out != null && out.length > 0) {
            out[0] = text;
        }
        if (licenseVersion == LicenseState.LICENSED) {
            return LicenseState.getState() == LicenseState.LICENSED || MeteredState.getState() == 1;
        }
        return LicenseState.getState() == licenseVersion && MeteredState.getState() == 0;
    }
}
