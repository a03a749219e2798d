package com.aspose.barcode.internal.decode;

import com.aspose.barcode.internal.reader.Cancellable;
import com.aspose.barcode.internal.results.BarcodeCandidate;

import java.util.List;

/**
 * One stage of the decoding chain: takes the barcode candidates, decodes what it can, and hands the
 * candidates on.
 */
public abstract class DecoderStage {
    /**
     * These are set through the setters, not the constructor, so a stage must receive all three
     * before process is called.
     */
    protected RecognitionContext context;
    protected DecoderSettings settings;
    protected Cancellable cancellation;

    protected DecoderStage() {
    }

    public void setContext(RecognitionContext context) {
        this.context = context;
    }

    public void setSettings(DecoderSettings settings) {
        this.settings = settings;
    }

    public void setCancellation(Cancellable cancellation) {
        this.cancellation = cancellation;
    }

    /**
     * @return the candidates to hand to the next stage.
     */
    public abstract List<BarcodeCandidate> process(List<BarcodeCandidate> candidates);
}
