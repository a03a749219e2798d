/*
 * Lets code outside this package build a Path, whose constructor is package-private.
 */
package com.aspose.barcode.internal.e;

/**
 * Creates {@link Path}s.
 */
public final class PathFactory {
    private PathFactory() {
    }

    public static Path create(PathPoint from, PathPoint to) {
        return new Path(from, to);
    }
}
