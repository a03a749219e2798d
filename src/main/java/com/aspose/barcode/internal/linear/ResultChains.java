package com.aspose.barcode.internal.linear;

import java.util.List;

/**
 * Chains of results read from the same barcode.
 */
final class ResultChains {
    private ResultChains() {
    }

    /** Picks the results of a chain to keep. */
    interface Filter {
        List<DecodeResult> filterUnique(List<DecodeResult> results);
    }
}
