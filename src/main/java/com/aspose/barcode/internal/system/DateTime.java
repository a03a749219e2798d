package com.aspose.barcode.internal.system;

/**
 * A point in time expressed in .NET ticks (100-nanosecond intervals since 0001-01-01T00:00:00).
 */
public class DateTime {
    /** Ticks between 0001-01-01 and the Unix epoch 1970-01-01. */
    private static final long UNIX_EPOCH_TICKS = 621_355_968_000_000_000L;
    private static final long TICKS_PER_MILLISECOND = 10_000L;

    private final long ticks;

    protected DateTime(long ticks) {
        this.ticks = ticks;
    }

    /**
     * Current time. Based on the UTC system clock (no local-time offset), so that differences of two values
     * are not disturbed by daylight-saving changes.
     */
    public static DateTime now() {
        return new DateTime(System.currentTimeMillis() * TICKS_PER_MILLISECOND + UNIX_EPOCH_TICKS);
    }

    /** Number of 100-nanosecond ticks; divide by 10000 for milliseconds. */
    public long getTicks() {
        return ticks;
    }
}
