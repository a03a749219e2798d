package com.aspose.barcode.internal.diagnostics;

/**
 * Debug-only checks (.NET {@code Debug.Assert}); active only when Java assertions are enabled ({@code -ea}).
 */
public class Debug {
    protected Debug() {
    }

    /** Fails with an {@link AssertionError} if {@code condition} is false and assertions are enabled. */
    public static void assertTrue(boolean condition) {
        assert condition : "Debug assertion failed";
    }
}
