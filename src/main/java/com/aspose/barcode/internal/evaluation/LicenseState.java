package com.aspose.barcode.internal.evaluation;

/**
 * The licence state of the process. This library has no way to set a licence, so the state is always
 * {@link #UNLICENSED}.
 */
public final class LicenseState {
    /** No licence. */
    public static final int UNLICENSED = 0;
    /** A licence is in force. */
    public static final int LICENSED = 1;

    private LicenseState() {
    }

    public static int getState() {
        return UNLICENSED;
    }
}
