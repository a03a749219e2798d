/*
 * Keeps start and stop pattern element lists together with one path for each, which
 * PathFactory.create builds from StartStopPoints.begin and end of that list. Every constructor and
 * add method calls updatePaths, so both paths follow the lists. The lists are public, and changing
 * them directly leaves the paths as they were until the next add.
 */
package com.aspose.barcode.internal.y;

import com.aspose.barcode.internal.lang.ArgumentException;
import com.aspose.barcode.internal.e.Path;
import com.aspose.barcode.internal.e.PathFactory;
import com.aspose.barcode.internal.e.PathPoint;
import com.aspose.barcode.internal.o.PatternElement;

import java.util.ArrayList;
import java.util.List;

public class StartStopUnion {

    public List<PatternElement> starts = new ArrayList<PatternElement>();

    public List<PatternElement> stops = new ArrayList<PatternElement>();

    public Path startPath = null;

    public Path stopPath = null;

    /**
     * Rebuilds both paths even when only one list has changed.
     */
    protected void updatePaths() {
        PathPoint startsBegin = StartStopPoints.begin(starts);
        PathPoint startsEnd = StartStopPoints.end(starts);
        PathPoint stopsBegin = StartStopPoints.begin(stops);
        startPath = PathFactory.create(startsBegin, startsEnd);
        stopPath = PathFactory.create(stopsBegin, StartStopPoints.end(stops));
    }

    /**
     * Throws ArgumentException before storing anything if either list is empty. The elements
     * themselves are added as given, not copied.
     */
    public StartStopUnion(List<PatternElement> starts, List<PatternElement> stops) {
        if (starts.size() > 0 && stops.size() > 0) {
            this.starts.addAll(starts);
            this.stops.addAll(stops);
            this.updatePaths();
        } else {
            throw new ArgumentException("Start and Stop unions must have at least one element.");
        }
    }

    /**
     * Builds one-element lists without any emptiness check.
     */
    public StartStopUnion(PatternElement start, PatternElement stop) {
        this.starts.add(start);
        this.stops.add(stop);
        this.updatePaths();
    }

    /**
     * Copies each element through PatternElement's copy constructor, so the two unions do not
     * share element objects. Paths are computed again from the copies.
     */
    public StartStopUnion(StartStopUnion other) {

        for (int i = 0; i < other.starts.size(); i++) {
            starts.add(new PatternElement(other.starts.get(i)));
        }

        for (int i = 0; i < other.stops.size(); i++) {
            stops.add(new PatternElement(other.stops.get(i)));
        }

        this.updatePaths();
    }

    /**
     * Appends the given elements and then rebuilds both paths.
     */
    public void addStarts(List<PatternElement> starts) {
        this.starts.addAll(starts);
        this.updatePaths();
    }

    public void addStops(List<PatternElement> stops) {
        this.stops.addAll(stops);
        this.updatePaths();
    }

    public void addStart(PatternElement start) {
        this.starts.add(start);
        this.updatePaths();
    }

    public void addStop(PatternElement stop) {
        this.stops.add(stop);
        this.updatePaths();
    }
}
