package com.aspose.barcode.internal.decoders;

import com.aspose.barcode.internal.decode.DecoderStage;
import com.aspose.barcode.internal.kernel.KernelResult;
import com.aspose.barcode.internal.results.BarcodeCandidate;

import java.util.ArrayList;
import java.util.List;

/**
 * The last stage: keeps only results of the decode types the reader was set to, and each barcode once, also when
 * overlapping regions found it twice.
 */
public class FinalDecoder extends DecoderStage {
    @Override
    public List<BarcodeCandidate> process(List<BarcodeCandidate> candidates) {
        List<KernelResult> kept = new ArrayList<KernelResult>();
        for (BarcodeCandidate candidate : candidates) {
            for (KernelResult result : new ArrayList<KernelResult>(candidate.getResults())) {
                if (!settings.isRequested(result.decodeType) || isFound(kept, result)) {
                    candidate.removeResult(result);
                } else {
                    kept.add(result);
                }
            }
        }
        return candidates;
    }

    private static boolean isFound(List<KernelResult> kept, KernelResult result) {
        for (KernelResult other : kept) {
            if (other.isSameSymbol(result)) {
                return true;
            }
        }
        return false;
    }
}
