package com.aspose.barcode.internal.metering;

import com.aspose.barcode.internal.dm.f;

/**
 * Whether metered keys were accepted: 1 once the licence server authenticated them, else 0.
 */
public final class MeteredState {
    private MeteredState() {
    }

    public static int getState() {
        return f.a().isAuthenticated() ? 1 : 0;
    }
}
