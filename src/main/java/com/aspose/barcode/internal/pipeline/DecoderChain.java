package com.aspose.barcode.internal.pipeline;

import com.aspose.barcode.internal.decode.DecoderStage;
import com.aspose.barcode.internal.results.BarcodeCandidate;

import java.util.List;

/**
 * An ordered chain of decoder stages that the barcode candidates pass through.
 */
public interface DecoderChain {
    /**
     * Passes the candidates through every stage in order.
     *
     * @return the candidates the last stage hands on, with their decoded barcodes.
     */
    List<BarcodeCandidate> decode(List<BarcodeCandidate> barcodes);

    /** Puts a stage before all others. */
    void insertFirst(DecoderStage decoder);

    /** Puts a stage after all others. */
    void append(DecoderStage decoder);
}
