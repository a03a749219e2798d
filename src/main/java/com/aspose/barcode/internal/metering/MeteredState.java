package com.aspose.barcode.internal.metering;

/**
 * The metered licence state the evaluation checks read: 0, since this library accepts no metered key (no key is
 * built in, and no setting, date or class lifts the evaluation restrictions).
 */
public final class MeteredState {
    private MeteredState() {
    }

    public static int getState() {
        return 0;
    }
}
