package com.aspose.barcode.internal.e;

/**
 * A straight path across a symbol, from one point to another.
 */
public class Path {
    public final PathPoint from;
    public final PathPoint to;

    Path(PathPoint from, PathPoint to) {
        this.from = from;
        this.to = to;
    }
}
