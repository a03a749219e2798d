package com.aspose.barcode.internal.results;

import android.graphics.Rect;

import com.aspose.barcode.internal.kernel.KernelResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * An area of the image that may hold barcodes (one searched region), with the barcodes decoded in it so far.
 */
public class BarcodeCandidate {
    private final int regionIndex;
    private final Rect bounds;
    private final List<KernelResult> results = new ArrayList<KernelResult>();
    private final List<KernelResult> rejected = new ArrayList<KernelResult>();
    private final Set<String> decodedBy = new HashSet<String>();

    /**
     * @param regionIndex index of the searched region in the image source
     * @param bounds      where the region lies in the image
     */
    public BarcodeCandidate(int regionIndex, Rect bounds) {
        this.regionIndex = regionIndex;
        this.bounds = new Rect(bounds);
    }

    public int getRegionIndex() {
        return regionIndex;
    }

    public Rect getBounds() {
        return new Rect(bounds);
    }

    /**
     * The barcodes decoded in this area.
     */
    public List<KernelResult> getResults() {
        return Collections.unmodifiableList(results);
    }

    /**
     * Adds a barcode decoded by {@code decoder}, unless the same barcode is already there.
     *
     * @return true if added.
     */
    public boolean addResult(KernelResult result, String decoder) {
        decodedBy.add(decoder);
        for (KernelResult existing : results) {
            if (existing.isSameSymbol(result)) {
                return false;
            }
        }
        results.add(result);
        return true;
    }

    public void removeResult(KernelResult result) {
        results.remove(result);
    }

    /**
     * True if {@code decoder} found a barcode in this area.
     */
    public boolean isDecodedBy(String decoder) {
        return decodedBy.contains(decoder);
    }

    /**
     * Barcodes that were read but failed a check; kept aside in case incorrect barcodes are allowed.
     */
    public List<KernelResult> getRejected() {
        return Collections.unmodifiableList(rejected);
    }

    public void addRejected(KernelResult result) {
        for (KernelResult existing : rejected) {
            if (existing.isSameSymbol(result)) {
                return;
            }
        }
        rejected.add(result);
    }

    public void clearRejected() {
        rejected.clear();
    }
}
