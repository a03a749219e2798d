package com.aspose.barcode.internal.decoders;

import com.aspose.barcode.internal.results.BarcodeCandidate;

import java.util.List;

/**
 * The first pass: each candidate region as it lies, read by ZXing core's readers for every symbology the reader
 * was set to.
 */
public class PrimaryDecoder extends ZxingStage {
    @Override
    public List<BarcodeCandidate> process(List<BarcodeCandidate> candidates) {
        List<SymbolFamily> families = SymbolFamily.requested(settings);
        // No ZXing symbology was requested, so the candidates pass through unchanged and no
        // cancellation check is made.
        if (families.isEmpty()) {
            return candidates;
        }
        for (BarcodeCandidate candidate : candidates) {
            cancellation.checkCancelled(true);
            // Results are added to the candidate itself, so the same list is returned; null adds
            // no hints beyond those the settings give.
            decode(candidate, regionView(candidate), families, null);
        }
        return candidates;
    }
}
