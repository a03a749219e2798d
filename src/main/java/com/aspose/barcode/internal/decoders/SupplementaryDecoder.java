package com.aspose.barcode.internal.decoders;

import android.graphics.Rect;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.decode.DecoderStage;
import com.aspose.barcode.internal.decode.ParseOptions;
import com.aspose.barcode.internal.decode.PostalDecoder;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.imaging.Quadrangle;
import com.aspose.barcode.internal.kernel.KernelResult;
import com.aspose.barcode.internal.results.BarcodeCandidate;
import com.aspose.barcode.internal.results.BarcodeResult;
import com.aspose.barcode.internal.results.OrientedBarcodeResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The stage of the supplementary symbologies: the postal bar codes the first commit's PostalDecoder reads
 * (Postnet, Planet, RM4SCC, Dutch KIX, Australia Post, OneCode) in the gray image of each candidate, or where
 * nothing was read in it, in the first of its straightened views that has one.
 */
public class SupplementaryDecoder extends DecoderStage {
    @Override
    public List<BarcodeCandidate> process(List<BarcodeCandidate> candidates) {
        // If none of the postal types was requested, the stage returns before any image is read.
        if (!settings.isRequested(DecodeType.POSTNET, DecodeType.PLANET, DecodeType.RM_4_SCC, DecodeType.DUTCH_KIX,
                DecodeType.AUSTRALIA_POST, DecodeType.ONE_CODE)) {
            return candidates;
        }
        // One options object serves every candidate. This loop never checks cancellation itself,
        // so cancellation reaches the postal decoder only as its interrupt monitor.
        ParseOptions options = new ParseOptions();
        options.decodeTypes = settings.decodeType;
        options.checksumValidation = settings.checksumValidation;
        options.customerInfoType = settings.customerInfoType;
        options.interruptMonitor = cancellation;
        for (BarcodeCandidate candidate : candidates) {
            // The region is read as it lies, with no quarter turns, because the postal decoder
            // reports its own angle.
            GrayView region = GrayView.of(context.getGrayImage(candidate.getRegionIndex()));
            List<KernelResult> found = read(framed(region), options, candidate.getBounds());
            // straightened by a direction of bars where nothing was read in the candidate: a symbol turned between
            // the quarter turns; also at half the size, where the blur of the turn is less than a pixel, and sampled
            // at half a pixel (at twice the size, and that halved again; the same turns, none for a large region)
            if (found.isEmpty() && candidate.getResults().isEmpty()) {
                List<GrayView> straightened = GrayView.turnedByBars(region.straightened());
                // The loop stops at the first straightened view that yields anything. Each index
                // is tried as is, then at half size, then its twice-size counterpart, then that
                // halved.
                for (int i = 0; found.isEmpty() && i < straightened.size(); i++) {
                    found = read(framed(straightened.get(i)), options, candidate.getBounds());
                    if (found.isEmpty()) {
                        found = read(framed(straightened.get(i).half()), options, candidate.getBounds());
                    }
                    if (found.isEmpty() && !region.straightenedDoubled().isEmpty()) {
                        // The same index i is used in the doubled list, so both lists are expected
                        // to hold their turns in the same order, with the doubled one at least as
                        // long.
                        GrayView doubled = GrayView.turnedByBars(region.straightenedDoubled()).get(i);
                        found = read(framed(doubled), options, candidate.getBounds());
                        if (found.isEmpty()) {
                            found = read(framed(doubled.half()), options, candidate.getBounds());
                        }
                    }
                }
            }
            for (KernelResult result : found) {
                candidate.addResult(result, "Postal");
            }
        }
        return candidates;
    }

    /** {@code view} with a margin along its rows and columns: the decoder wants a quiet zone three bars wide. */
    private static GrayView framed(GrayView view) {
        // A margin is added along the rows; a quarter turn then makes the columns into rows for
        // the second margin, and three more quarter turns (1 + 3 = 4) restore the original
        // orientation.
        return view.withMargin().rotate(1).withMargin().rotate(3);
    }

    /** The postal symbols in {@code view}, placed in the image as the region of {@code bounds} lies in it. */
    private static List<KernelResult> read(GrayView view, ParseOptions options, Rect bounds) {
        List<KernelResult> results = new ArrayList<KernelResult>();
        for (BarcodeResult found : PostalDecoder.decode(view.toGrayImage(), options)) {
            OrientedBarcodeResult postal = (OrientedBarcodeResult) found;
            KernelResult result = new KernelResult();
            result.decodeType = postal.type;
            result.codeText = postal.text;
            result.checksum = postal.checksum == null ? "" : postal.checksum.trim();
            result.readingQuality = Math.max(0, Math.min(100, postal.quality));
            Quadrangle region = postal.region;
            Point[] corners = {region.leftTop, region.rightTop, region.rightBottom, region.leftBottom};
            // the corners in the symbol's own order: its left-top is the region's corner it was turned to
            double angle = postal.angle % 360;
            // This rounds to the nearest quarter turn: 95 degrees gives 1, 300 gives 3, and 315
            // gives round(3.5) = 4, which % 4 makes 0.
            int turns = (int) Math.round(angle / 90) % 4;
            float[] placed = new float[8];
            for (int i = 0; i < 4; i++) {
                // Shifting the index by turns rotates the corner order. With turns 1 the placed
                // order is rightTop, rightBottom, leftBottom, leftTop.
                Point corner = corners[(i + turns) % 4];
                placed[2 * i] = corner.getX();
                placed[2 * i + 1] = corner.getY();
            }
            SymbolGeometry geometry = SymbolGeometry.corners(placed);
            result.quadrangle = geometry.toImage(view, bounds);
            // the symbol's angle in the view is its corners' (a quarter turn) and the skew the decoder found
            result.angle = ((geometry.angle(view) + angle - 90 * Math.round(angle / 90)) % 360 + 360) % 360;
            results.add(result);
        }
        return results;
    }
}
