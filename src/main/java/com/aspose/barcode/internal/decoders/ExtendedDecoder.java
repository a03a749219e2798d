package com.aspose.barcode.internal.decoders;

import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.decode.DecoderStage;
import com.aspose.barcode.internal.kernel.KernelResult;
import com.aspose.barcode.internal.results.BarcodeCandidate;

import java.util.ArrayList;
import java.util.List;

/**
 * The stage of the symbols read bar by bar on the rows of the region, in its four quarter turns: Micro PDF417 and
 * Compact PDF417 (codewords to text through the first commit's PDF417 text decoder, internal.x), GS1 DataBar
 * Limited, Stacked and Stacked Omnidirectional; in the region's straightened views first where nothing was read in
 * it, then as it lies.
 */
public class ExtendedDecoder extends DecoderStage {
    private static final String NAME = "Extended";

    @Override
    public List<BarcodeCandidate> process(List<BarcodeCandidate> candidates) {
        boolean micro = settings.isRequested(DecodeType.MICRO_PDF_417);
        boolean compact = settings.isRequested(DecodeType.COMPACT_PDF_417);
        boolean dataBar = settings.isRequested(DecodeType.DATABAR_LIMITED, DecodeType.DATABAR_STACKED,
                DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL);
        if (!micro && !compact && !dataBar) {
            // With none of these types requested, candidates pass unchanged and no gray image is
            // computed.
            return candidates;
        }
        for (BarcodeCandidate candidate : candidates) {
            GrayView region = GrayView.of(context.getGrayImage(candidate.getRegionIndex()));
            // straightened where nothing was read in the candidate, or a plain form of a symbol of this stage (a
            // symbol turned between the quarter turns, which the rows may also read, but not its angle), then as it
            // lies
            for (int i = 0; straighten(candidate) && i < region.straightened().size(); i++) {
                read(candidate, region.straightened().get(i), micro, compact, dataBar);
                // Tested again, since the full-size read may already have read the symbol.
                if (straighten(candidate)) {
                    // at half the size, where the blur of the turn is less than a pixel
                    read(candidate, region.straightened().get(i).half(), micro, compact, dataBar);
                }
            }
            // small modules, blurred by the turn: at twice the size
            for (int i = 0; straighten(candidate) && i < region.straightenedDoubled().size(); i++) {
                read(candidate, region.straightenedDoubled().get(i), micro, compact, dataBar);
            }
            // The view as it lies is always read, whatever the straightened views gave.
            read(candidate, region, micro, compact, dataBar);
        }
        return candidates;
    }

    /** Reads {@code view} of the candidate in its four quarter turns. */
    private void read(BarcodeCandidate candidate, GrayView view, boolean micro, boolean compact, boolean dataBar) {
        // The view is replaced by its next quarter turn after each pass. Cancellation is checked
        // once per turn.
        for (int turn = 0; turn < 4; turn++, view = view.rotate(1)) {
            cancellation.checkCancelled(true);
            List<KernelResult> found = new ArrayList<KernelResult>();
            if (micro) {
                // true reads MicroPDF417, false reads Compact PDF417.
                found.addAll(new Pdf417RowReader(view, candidate.getBounds(), true, settings.detectEncoding).read());
            }
            if (compact) {
                found.addAll(new Pdf417RowReader(view, candidate.getBounds(), false, settings.detectEncoding).read());
            }
            if (dataBar) {
                found.addAll(new DataBarRowReader(view, candidate.getBounds(),
                        settings.checksumValidation == ChecksumValidation.OFF).read());
            }
            for (KernelResult result : found) {
                // Types that were not requested are dropped.
                if (settings.isRequested(result.decodeType)) {
                    // Plain forms are removed before the result is added, so only earlier results
                    // are compared with it.
                    replaceReadAs(candidate, result);
                    candidate.addResult(result, NAME);
                }
            }
        }
    }

    /**
     * Whether nothing was read in the candidate, or what may be the plain form of a symbol of this stage that ZXing
     * core read in a straightened view (PDF417 or DataBar Omnidirectional or Truncated) or a Pharmacode read from
     * some of its bars (see {@link #replaceReadAs}).
     */
    private static boolean straighten(BarcodeCandidate candidate) {
        for (KernelResult result : candidate.getResults()) {
            SingleDecodeType type = result.decodeType;
            if (type.equals(DecodeType.PDF_417) || type.equals(DecodeType.DATABAR_OMNI_DIRECTIONAL)
                    || type.equals(DecodeType.DATABAR_TRUNCATED) || type.equals(DecodeType.PHARMACODE)) {
                return true;
            }
        }
        // No result yet also counts.
        return candidate.getResults().isEmpty();
    }

    /**
     * Removes what ZXing core read of the same symbol (same text or same place) as its plain form: a Compact PDF417
     * as PDF417, a Stacked DataBar as Omnidirectional or Truncated; and a Pharmacode read from the symbol's bars.
     */
    private static void replaceReadAs(BarcodeCandidate candidate, KernelResult result) {
        SingleDecodeType read = result.decodeType;
        boolean compact = read.equals(DecodeType.COMPACT_PDF_417);
        boolean stacked = read.equals(DecodeType.DATABAR_STACKED) || read.equals(DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL);
        // This iterates a copy, so removing results does not disturb the loop.
        for (KernelResult other : new ArrayList<KernelResult>(candidate.getResults())) {
            SingleDecodeType type = other.decodeType;
            // && binds tighter than ||: either a Compact read against PDF417, or a Stacked read
            // against Omnidirectional or Truncated.
            boolean plain = compact && type.equals(DecodeType.PDF_417) || stacked
                    && (type.equals(DecodeType.DATABAR_OMNI_DIRECTIONAL) || type.equals(DecodeType.DATABAR_TRUNCATED));
            // A Pharmacode is removed by place only, never by text.
            boolean part = type.equals(DecodeType.PHARMACODE) && centreInside(other, result);
            if (part || plain && (other.getFullText().equals(result.getFullText()) || centreInside(other, result))) {
                candidate.removeResult(other);
            }
        }
    }

    /** Whether the centre of {@code inner} lies within the bounds of {@code outer} (both placed). */
    private static boolean centreInside(KernelResult inner, KernelResult outer) {
        // An unplaced result never counts as inside.
        if (inner.quadrangle == null || outer.quadrangle == null) {
            return false;
        }
        // Integer midpoint: left 10 and right 21 give 15.
        int x = (inner.quadrangle.getLeft() + inner.quadrangle.getRight()) / 2;
        int y = (inner.quadrangle.getTop() + inner.quadrangle.getBottom()) / 2;
        // Bounds are inclusive on all four sides.
        return x >= outer.quadrangle.getLeft() && x <= outer.quadrangle.getRight()
                && y >= outer.quadrangle.getTop() && y <= outer.quadrangle.getBottom();
    }
}
