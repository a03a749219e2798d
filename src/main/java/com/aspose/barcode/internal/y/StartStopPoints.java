/*
 * Averages the begin or end points of a list of pattern elements: begin and end both call mean,
 * which sums the coordinates as floats and divides by the element count.
 */
package com.aspose.barcode.internal.y;

import com.aspose.barcode.internal.e.PathPoint;
import com.aspose.barcode.internal.o.PatternElement;

import java.util.List;

/**
 * The mean begin and end points of alternative start or stop patterns.
 */
final class StartStopPoints {
    private StartStopPoints() {
    }

    static PathPoint begin(List<PatternElement> elements) {
        return mean(elements, true);
    }

    static PathPoint end(List<PatternElement> elements) {
        return mean(elements, false);
    }

    private static PathPoint mean(List<PatternElement> elements, boolean begin) {
        float x = 0;
        float y = 0;
        for (PatternElement element : elements) {
            PathPoint point = begin ? element.begin : element.end;
            x += point.getX();
            y += point.getY();
        }
        // An empty list divides zero by zero, giving NaN for both coordinates.
        return new PathPoint(x / elements.size(), y / elements.size());
    }
}
