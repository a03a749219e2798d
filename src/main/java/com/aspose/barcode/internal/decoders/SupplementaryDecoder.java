package com.aspose.barcode.internal.decoders;

import com.aspose.barcode.internal.decode.DecoderStage;
import com.aspose.barcode.internal.results.BarcodeCandidate;

import java.util.List;

/**
 * The stage of the supplementary symbologies: the postal bar codes the first commit's PostalDecoder reads
 * (Postnet, Planet, RM4SCC, Dutch KIX, Australia Post, OneCode). It does not join the chain yet, so candidates
 * pass through unchanged.
 */
public class SupplementaryDecoder extends DecoderStage {
    @Override
    public List<BarcodeCandidate> process(List<BarcodeCandidate> candidates) {
        return candidates;
    }
}
