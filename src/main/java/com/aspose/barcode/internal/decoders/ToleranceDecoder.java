package com.aspose.barcode.internal.decoders;

import com.aspose.barcode.barcoderecognition.QualitySettings;
import com.aspose.barcode.internal.kernel.KernelResult;
import com.aspose.barcode.internal.results.BarcodeCandidate;
import com.google.zxing.DecodeHintType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The tolerant pass, for the symbologies that found nothing in a candidate so far: the matrix readers trying
 * harder and taking the region as one pure symbol, the two-dimensional ones on the region at twice its size (for
 * modules of one or two pixels), then the views the quality settings allow: the region at half size
 * (AllowDecreasedImage), inverted (AllowInvertImage), median-smoothed (AllowMedianSmoothing with its
 * window size); where nothing was read in the candidate, for the two-dimensional symbologies the region turned by
 * the angles at which its edges run (straightened), and where no linear symbol was found, for the linear ones
 * (AllowOneDAdditionalScan). When incorrect barcodes are allowed, the results that failed
 * a check are handed on as well, marked unreliable.
 */
public class ToleranceDecoder extends ZxingStage {
    /** Pixels either side along the bars over which a view at twice the size is averaged. */
    private static final int BAR_AVERAGE = 8;

    /**
     * When true, results that failed a check are published as unreliable; when false, they stay
     * aside as rejected.
     */
    private final boolean allowIncorrect;

    public ToleranceDecoder(boolean allowIncorrect) {
        this.allowIncorrect = allowIncorrect;
    }

    @Override
    public List<BarcodeCandidate> process(List<BarcodeCandidate> candidates) {
        QualitySettings quality = settings.qualitySettings;
        for (BarcodeCandidate candidate : candidates) {
            cancellation.checkCancelled(true);
            // A family counts as read once a result carries its name, so only the families not yet
            // read by any pass are retried.
            List<SymbolFamily> missing = new ArrayList<SymbolFamily>();
            for (SymbolFamily family : SymbolFamily.requested(settings)) {
                if (!candidate.isDecodedBy(family.name())) {
                    missing.add(family);
                }
            }
            if (!missing.isEmpty()) {
                retry(candidate, missing, quality);
            }
            // This runs after the retry, so rejected results from every pass are handed on. They
            // are cleared so none is added a second time.
            if (allowIncorrect) {
                for (KernelResult rejected : candidate.getRejected()) {
                    candidate.addResult(rejected, "rejected");
                }
                candidate.clearRejected();
            }
        }
        return candidates;
    }

    private void retry(BarcodeCandidate candidate, List<SymbolFamily> families, QualitySettings quality) {
        GrayView region = regionView(candidate);
        List<SymbolFamily> matrix = new ArrayList<SymbolFamily>();
        for (SymbolFamily family : families) {
            // Linear families and MaxiCode are not retried with the try-harder and pure-barcode
            // hints.
            if (!family.isLinear() && family != SymbolFamily.MAXI_CODE) {
                matrix.add(family);
            }
        }
        if (!matrix.isEmpty()) {
            decode(candidate, region, matrix, hint(DecodeHintType.TRY_HARDER));
            // Pure barcode is tried only for the families that try-harder did not read. It takes
            // the whole view as one symbol.
            decode(candidate, region, stillMissing(candidate, matrix), hint(DecodeHintType.PURE_BARCODE));
        }
        List<SymbolFamily> twoDimensional = new ArrayList<SymbolFamily>();
        for (SymbolFamily family : stillMissing(candidate, families)) {
            if (!family.isLinear()) {
                twoDimensional.add(family);
            }
        }
        // The long product keeps width times height from overflowing int. Above MAX_DOUBLED_PIXELS
        // no doubled view is made.
        if (!twoDimensional.isEmpty() && (long) region.width * region.height <= GrayView.MAX_DOUBLED_PIXELS) {
            // modules of one or two pixels: ZXing's matrix detectors need them larger
            readViews(candidate, region.doubled(), twoDimensional);
        }
        if (quality.getAllowDecreasedImage()) {
            // Each quality view retries only what is still missing, so a family read at half size
            // is not tried again on the inverted or smoothed view.
            readViews(candidate, region.half(), stillMissing(candidate, families));
        }
        if (quality.getAllowInvertImage()) {
            readViews(candidate, region.inverted(), stillMissing(candidate, families));
        }
        if (quality.getAllowMedianSmoothing()) {
            readViews(candidate, region.median(quality.getMedianSmoothingWindowSize()), stillMissing(candidate, families));
        }
        // the two-dimensional symbols turned between the quarter turns, in the views that stand them straight,
        // where nothing was read in the candidate (a symbol read fills it)
        boolean straighten = candidate.getResults().isEmpty();
        // The loop stops once every two-dimensional family has read.
        for (int i = 0; straighten && !stillMissing(candidate, twoDimensional).isEmpty()
                && i < region.straightened().size(); i++) {
            readViews(candidate, region.straightened().get(i), stillMissing(candidate, twoDimensional));
        }
        // small modules, blurred by the turn: the region at twice its size, straightened
        for (int i = 0; straighten && !stillMissing(candidate, twoDimensional).isEmpty()
                && i < region.straightenedDoubled().size(); i++) {
            readViews(candidate, region.straightenedDoubled().get(i), stillMissing(candidate, twoDimensional));
        }
        if (quality.getAllowOneDAdditionalScan() && !hasLinear(candidate)) {
            // linear symbols at angles between the quarter turns, where none was found upright: DataBar, Code 128
            // and ITF before the EAN/UPC families (whose readers take caption text for bars more easily), up to
            // the first family that reads
            List<SymbolFamily> linear = new ArrayList<SymbolFamily>();
            for (SymbolFamily family : families) {
                if (family.isLinear()) {
                    // Inserting at the front reverses the order of the linear families as they
                    // appear in families.
                    linear.add(0, family);
                }
            }
            // the straightened views, where nothing was read in a small region also at twice the size and so
            // averaged along the bars (two resamplings blur the narrow spaces of bars of a pixel or two), as turned
            // further by quarter turns
            List<GrayView> straightened = GrayView.turnedByBars(region.straightened());
            // Views at index first and beyond are the doubled ones, and only those are also
            // averaged along the bars.
            int first = straightened.size();
            if (straighten) {
                straightened.addAll(GrayView.turnedByBars(region.straightenedDoubled()));
            }
            // Each straightened view's quarter turns are built on first use and shared by all
            // families; index 0 holds the view as it lies.
            GrayView[][] turned = new GrayView[straightened.size()][4];
            for (SymbolFamily family : linear) {
                List<SymbolFamily> one = Collections.singletonList(family);
                for (int i = 0; i < straightened.size(); i++) {
                    GrayView[] views = turned[i];
                    int[] turns = family.getTurns();
                    // t runs to turns.length inclusive: t 0 is the unturned view and t k is the
                    // family's k-th turn. For turns {2}, quarters 0 and then 2 are tried.
                    for (int t = 0; t <= turns.length; t++) {
                        int quarter = t == 0 ? 0 : turns[t - 1];
                        if (views[quarter] == null) {
                            views[quarter] = straightened.get(i).rotate(quarter);
                        }
                        decode(candidate, views[quarter], one, null);
                        if (i >= first && !candidate.isDecodedBy(family.name())) {
                            decode(candidate, views[quarter].alongColumns(BAR_AVERAGE), one, null);
                        }
                    }
                    // The scan stops at the first view after which any linear symbol, or any
                    // rejected result, is held, skipping all later views and families.
                    if (hasLinear(candidate)) {
                        return;
                    }
                }
            }
        }
    }

    /** The view as it lies and, for the symbologies that need it, turned. */
    private void readViews(BarcodeCandidate candidate, GrayView view, List<SymbolFamily> families) {
        // An empty list means no decode is run and no rotated view is made.
        if (families.isEmpty()) {
            return;
        }
        decode(candidate, view, families, null);
        for (int turns = 1; turns <= 3; turns++) {
            // Turned views are read only for the families still missing after the upright read.
            List<SymbolFamily> turned = SecondaryDecoder.familiesTurned(stillMissing(candidate, families), turns);
            if (!turned.isEmpty()) {
                decode(candidate, view.rotate(turns), turned, null);
            }
        }
    }

    /** Whether a linear symbol was read in the candidate, or one that failed its check. */
    static boolean hasLinear(BarcodeCandidate candidate) {
        for (SymbolFamily family : SymbolFamily.values()) {
            if (family.isLinear() && candidate.isDecodedBy(family.name())) {
                return true;
            }
        }
        // Any rejected result counts here, whatever its family, because the rejected list is not
        // kept per family.
        return !candidate.getRejected().isEmpty();
    }

    private static List<SymbolFamily> stillMissing(BarcodeCandidate candidate, List<SymbolFamily> families) {
        List<SymbolFamily> missing = new ArrayList<SymbolFamily>();
        for (SymbolFamily family : families) {
            if (!candidate.isDecodedBy(family.name())) {
                missing.add(family);
            }
        }
        return missing;
    }

    private static Map<DecodeHintType, Object> hint(DecodeHintType type) {
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(type, Boolean.TRUE);
        return hints;
    }
}
