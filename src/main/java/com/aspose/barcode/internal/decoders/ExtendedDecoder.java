package com.aspose.barcode.internal.decoders;

import com.aspose.barcode.internal.decode.DecoderStage;
import com.aspose.barcode.internal.results.BarcodeCandidate;

import java.util.List;

/**
 * The stage of the extended PDF417 forms read through the first commit's PDF417 text decoder (internal.x):
 * Micro PDF417 and Compact PDF417. It does not join the chain yet, so candidates pass through unchanged.
 */
public class ExtendedDecoder extends DecoderStage {
    @Override
    public List<BarcodeCandidate> process(List<BarcodeCandidate> candidates) {
        return candidates;
    }
}
