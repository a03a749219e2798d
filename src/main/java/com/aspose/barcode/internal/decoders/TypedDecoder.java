package com.aspose.barcode.internal.decoders;

import android.graphics.Rect;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.decode.DecoderStage;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.kernel.KernelResult;
import com.aspose.barcode.internal.linear.LinearScanner;
import com.aspose.barcode.internal.results.BarcodeCandidate;
import com.aspose.barcode.internal.result.ResultQuadrangle;

import java.util.ArrayList;
import java.util.List;

/**
 * The stage of the decoders chosen by decode type: for {@link DecodeType#PHARMACODE} the Pharmacode reader,
 * otherwise the first commit's table-driven linear readers (Code 39 with PZN, Codabar, Code 11, the 2 of 5
 * family, MSI), on the region and, where they read nothing, no linear symbol (for Pharmacode, nothing) was read in
 * the candidate and AllowOneDAdditionalScan is set, on the region turned by the angles at which its edges run. What
 * they read where an earlier decoder already found a barcode is left out: there they read the bars of that barcode
 * (as Italian Post 25 does an Interleaved 2 of 5, which it is drawn as).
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
        // Only a stage built for exactly PHARMACODE runs the Pharmacode reader; every other type
        // runs the table-driven readers.
        boolean pharmacode = DecodeType.PHARMACODE.equals(types);
        // Only the Pharmacode stage returns early when its type is not requested.
        if (pharmacode && !settings.isRequested(DecodeType.PHARMACODE)) {
            return candidates;
        }
        for (BarcodeCandidate candidate : candidates) {
            cancellation.checkCancelled(true);
            Rect bounds = candidate.getBounds();
            GrayView region = GrayView.of(context.getGrayImage(candidate.getRegionIndex()));
            // with a margin either side and a frame around it painted over, as ZXing's linear readers read it
            List<KernelResult> found = read(pharmacode, region.withMargin(), bounds);
            // a Pharmacode, which a few bars of any symbol pass for, only where nothing was read (in a candidate in
            // which something was, BlockDecoder reads the blocks apart from it)
            boolean straighten = pharmacode ? candidate.getResults().isEmpty() : !ToleranceDecoder.hasLinear(candidate);
            // The straightened views are read only when the unturned region gave nothing.
            if (found.isEmpty() && straighten && settings.qualitySettings.getAllowOneDAdditionalScan()) {
                // where no linear symbol was read in the candidate (as for ZXing's linear readers), the region turned
                // by the angles at which its edges run, up to the first that reads; a small Pharmacode also at twice
                // its size (its bars of a few pixels blur in the turn)
                List<GrayView> views = GrayView.turnedByBars(region.straightened());
                if (pharmacode) {
                    // The doubled views are appended after the plain ones, so the plain views are
                    // tried first.
                    views.addAll(GrayView.turnedByBars(region.straightenedDoubled()));
                }
                for (int i = 0; found.isEmpty() && i < views.size(); i++) {
                    found = read(pharmacode, views.get(i), bounds);
                }
            }
            for (KernelResult result : found) {
                // Any overlap of positive area with an earlier result's box drops the new result.
                // Boxes that merely touch do not count, because the comparisons are strict.
                if (!overlapsAny(candidate.getResults(), result.quadrangle)) {
                    candidate.addResult(result, getClass().getSimpleName());
                }
            }
        }
        return candidates;
    }

    /**
     * The Pharmacodes, or the barcodes of the table-driven readers, in {@code view}, placed in the image as the
     * region of {@code bounds} lies in it; not those read along rows across bars that slant (see
     * {@link SymbolGeometry#edgeSlant}), which may be read in part.
     */
    private List<KernelResult> read(boolean pharmacode, GrayView view, Rect bounds) {
        GrayImage image = view.toGrayImage();
        List<KernelResult> found = pharmacode ? LinearScanner.readPharmacode(image, 0, 0, cancellation)
                : LinearScanner.read(image, settings.decodeType, settings.checksumValidation, 0, 0,
                cancellation);
        List<KernelResult> placed = new ArrayList<KernelResult>();
        for (KernelResult result : found) {
            ResultQuadrangle q = result.quadrangle;
            // |sin| < 0.5 holds within 30 degrees of 0 or 180. At 20 degrees sin is 0.34, so the
            // symbol counts as along rows; at 45 degrees sin is 0.71, so it does not.
            boolean alongRows = Math.abs(Math.sin(Math.toRadians(result.angle))) < 0.5;
            // The slant is measured between the left and right edges at the box's vertical middle.
            if (alongRows && Math.abs(SymbolGeometry.edgeSlant(view, q.getLeft(), q.getRight(),
                    (q.getTop() + q.getBottom()) / 2f)) > SymbolGeometry.MAX_EDGE_SLANT) {
                continue;
            }
            // After placing, result.quadrangle is in image coordinates, so the height test below
            // is in image pixels.
            SymbolGeometry.place(result, view, bounds);
            ResultQuadrangle p = result.quadrangle;
            // The height is the length of the left edge: leftTop (0,0) and leftBottom (3,4) give
            // 5.
            if (pharmacode && Math.hypot(p.leftBottom.getX() - p.leftTop.getX(), p.leftBottom.getY()
                    - p.leftTop.getY()) < LinearScanner.MIN_PHARMACODE_HEIGHT) {
                continue; // bars tall enough only in a view at twice the size: strokes of a caption
            }
            placed.add(result);
        }
        return placed;
    }

    private static boolean overlapsAny(List<KernelResult> results, ResultQuadrangle area) {
        for (KernelResult other : results) {
            ResultQuadrangle q = other.quadrangle;
            if (q != null && Math.min(q.getRight(), area.getRight()) > Math.max(q.getLeft(), area.getLeft())
                    && Math.min(q.getBottom(), area.getBottom()) > Math.max(q.getTop(), area.getTop())) {
                return true;
            }
        }
        return false;
    }
}
