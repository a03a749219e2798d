/*
 * Runs barcode candidates through an ordered chain of decoder stages. The constructor builds the
 * chain from the quality settings, and every stage is wired to the pipeline's shared context and
 * cancellation plus its own settings object. decode passes the candidate list through the stages
 * in list order, and each stage's output becomes the next stage's input. insertFirst and append
 * can extend the chain after construction.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.pipeline.DecoderChain;
import com.aspose.barcode.internal.decode.DecoderStage;
import com.aspose.barcode.internal.decode.DecoderSettings;
import com.aspose.barcode.internal.decoders.BlockDecoder;
import com.aspose.barcode.internal.decoders.ExtendedDecoder;
import com.aspose.barcode.internal.decoders.FinalDecoder;
import com.aspose.barcode.internal.decoders.PrimaryDecoder;
import com.aspose.barcode.internal.decoders.SecondaryDecoder;
import com.aspose.barcode.internal.decoders.SupplementaryDecoder;
import com.aspose.barcode.internal.decoders.ToleranceDecoder;
import com.aspose.barcode.internal.decoders.TypedDecoder;
import com.aspose.barcode.internal.decode.RecognitionContext;
import com.aspose.barcode.internal.reader.Cancellable;
import com.aspose.barcode.internal.results.BarcodeCandidate;

import java.util.ArrayList;
import java.util.List;

public class DecodingPipeline implements DecoderChain {

	protected DecoderSettings settings;
	protected RecognitionContext context;
	protected Cancellable cancellation;
	protected List<DecoderStage> decoders = new ArrayList<DecoderStage>();

	/**
	 * With incorrect barcodes allowed, the branch adds three stages; otherwise it adds seven.
	 * Three more stages are then appended in both cases.
	 */
	protected void initDecoders() {
		decoders = new ArrayList<DecoderStage>();

		if (this.settings.qualitySettings.getAllowIncorrectBarcodes()) {
			decoders.add(configure(new PrimaryDecoder()));
			decoders.add(configure(new SecondaryDecoder()));

			decoders.add(configure(new ToleranceDecoder(true)));
		} else {
			decoders.add(configure(new PrimaryDecoder()));
			decoders.add(configure(new SecondaryDecoder()));

			decoders.add(configure(new ToleranceDecoder(false)));
			decoders.add(configure(new TypedDecoder(DecodeType.ALL_SUPPORTED_TYPES)));
			decoders.add(configure(new SupplementaryDecoder()));
			decoders.add(configure(new TypedDecoder(DecodeType.PHARMACODE)));
			decoders.add(configure(new ExtendedDecoder()));
		}

		decoders.add(configure(new com.aspose.barcode.internal.decoders.MicroQrDotCodeDecoder()));
		// BlockDecoder receives a snapshot of the stages built so far. That snapshot excludes
		// BlockDecoder itself, FinalDecoder and any stage added later through insertFirst or
		// append.
		decoders.add(configure(new BlockDecoder(new ArrayList<DecoderStage>(decoders))));
		decoders.add(configure(new FinalDecoder()));
	}

	protected final DecoderStage configure(DecoderStage decoder) {
		decoder.setContext(this.context);
		// Each stage gets a new DecoderSettings built from the pipeline's settings rather than the
		// shared instance itself.
		decoder.setSettings(new DecoderSettings(this.settings));
		decoder.setCancellation(this.cancellation);
		return decoder;
	}

	public final List<BarcodeCandidate> decode(List<BarcodeCandidate> barcodes) {
		List<BarcodeCandidate> remainingResults = new ArrayList<BarcodeCandidate>();
		// The caller's list is copied, so the first stage never receives the caller's own list
		// object.
		remainingResults.addAll(barcodes);

		for (int i = 0; i < this.decoders.size(); ++i) {
			// Cancellation is checked before each stage, so a cancelled run stops between stages
			// instead of finishing the chain.
			this.cancellation.checkCancelled(true);
			remainingResults = this.decoders.get(i).process(remainingResults);
		}

		return remainingResults;
	}

	public DecodingPipeline(final RecognitionContext context, final DecoderSettings settings, final Cancellable cancellation) {
		this.cancellation = cancellation;
		this.settings = settings;
		this.context = context;

		// This must run after the three fields are assigned, because configure reads them for
		// every stage it wires up.
		initDecoders();
	}

	@Override
	public final void insertFirst(DecoderStage decoder) {
		this.decoders.add(0, decoder);
		this.configure(decoder);
	}

	@Override
	public final void append(DecoderStage decoder) {
		this.decoders.add(decoder);
		this.configure(decoder);
	}
}
