package com.aspose.barcode.internal.decoders;

import com.aspose.barcode.internal.results.BarcodeCandidate;

import java.util.ArrayList;
import java.util.List;

/**
 * The second pass: each candidate region turned by quarter turns, for the symbologies ZXing reads in one
 * orientation only (the linear ones, which read both ways, turned once; MaxiCode and DataBar turned each way), so that
 * rotated barcodes read.
 */
public class SecondaryDecoder extends ZxingStage {
    @Override
    public List<BarcodeCandidate> process(List<BarcodeCandidate> candidates) {
        List<SymbolFamily> families = new ArrayList<SymbolFamily>();
        for (SymbolFamily family : SymbolFamily.requested(settings)) {
            // Only orientation-dependent families are kept, because the first pass already read
            // the others at every angle.
            if (family.isOrientationDependent()) {
                families.add(family);
            }
        }
        if (families.isEmpty()) {
            return candidates;
        }
        for (BarcodeCandidate candidate : candidates) {
            cancellation.checkCancelled(true);
            GrayView region = regionView(candidate);
            // Turn 0 is the first pass's view. Each quarter turn is decoded only for the families
            // that list that turn, and the region is rotated only when at least one family does.
            for (int turns = 1; turns <= 3; turns++) {
                List<SymbolFamily> turned = familiesTurned(families, turns);
                if (!turned.isEmpty()) {
                    decode(candidate, region.rotate(turns), turned, null);
                }
            }
        }
        return candidates;
    }

    /** The families that are looked for under {@code turns} quarter turns. */
    static List<SymbolFamily> familiesTurned(List<SymbolFamily> families, int turns) {
        List<SymbolFamily> turned = new ArrayList<SymbolFamily>();
        for (SymbolFamily family : families) {
            for (int t : family.getTurns()) {
                if (t == turns) {
                    turned.add(family);
                }
            }
        }
        return turned;
    }
}
