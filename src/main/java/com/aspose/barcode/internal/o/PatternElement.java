package com.aspose.barcode.internal.o;

import com.aspose.barcode.internal.e.PathPoint;

/**
 * A start or stop pattern found in an image: where it begins and where it ends along the reading direction.
 */
public class PatternElement {
    public final PathPoint begin;
    public final PathPoint end;

    public PatternElement(PathPoint begin, PathPoint end) {
        this.begin = begin;
        this.end = end;
    }

    public PatternElement(PatternElement other) {
        this(other.begin, other.end);
    }
}
