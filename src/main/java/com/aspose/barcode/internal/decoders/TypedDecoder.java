package com.aspose.barcode.internal.decoders;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.internal.decode.DecoderStage;
import com.aspose.barcode.internal.results.BarcodeCandidate;

import java.util.List;

/**
 * The stage of the decoders chosen by decode type, for the given types: the first commit's table-driven linear
 * readers (internal.linear: Code 39, Codabar, Code 11, the 2 of 5 family, MSI) for all types, Pharmacode for its
 * own. None of them joins the chain yet, so candidates pass through unchanged.
 */
public class TypedDecoder extends DecoderStage {
    private final BaseDecodeType types;

    public TypedDecoder(BaseDecodeType types) {
        this.types = types;
    }

    /** The decode types this stage is for. */
    public BaseDecodeType getTypes() {
        return types;
    }

    @Override
    public List<BarcodeCandidate> process(List<BarcodeCandidate> candidates) {
        return candidates;
    }
}
