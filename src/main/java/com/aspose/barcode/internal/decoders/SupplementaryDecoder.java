package com.aspose.barcode.internal.decoders;

import android.graphics.Rect;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.decode.DecoderStage;
import com.aspose.barcode.internal.decode.ParseOptions;
import com.aspose.barcode.internal.decode.PostalDecoder;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.geometry.Point2;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.imaging.Quadrangle;
import com.aspose.barcode.internal.kernel.KernelResult;
import com.aspose.barcode.internal.result.ResultQuadrangle;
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
        if (!settings.isRequested(DecodeType.POSTNET, DecodeType.PLANET, DecodeType.RM_4_SCC, DecodeType.DUTCH_KIX,
                DecodeType.AUSTRALIA_POST, DecodeType.ONE_CODE)) {
            return candidates;
        }
        ParseOptions options = new ParseOptions();
        options.decodeTypes = settings.decodeType;
        options.checksumValidation = settings.checksumValidation;
        options.customerInfoType = settings.customerInfoType;
        options.interruptMonitor = progressReporter;
        for (BarcodeCandidate candidate : candidates) {
            GrayImage image = context.getGrayImage(candidate.getRegionIndex());
            List<KernelResult> found = read(image, options, candidate.getBounds());
            if (found.isEmpty() && candidate.getResults().isEmpty()) {
                // straightened: a symbol turned between the quarter turns
                for (GrayView straight : GrayView.of(image).straightened()) {
                    for (KernelResult result : read(straight.toGrayImage(), options, null)) {
                        ResultQuadrangle q = result.quadrangle;
                        SymbolGeometry geometry = SymbolGeometry.corners(q.leftTop.getX(), q.leftTop.getY(),
                                q.rightTop.getX(), q.rightTop.getY(), q.rightBottom.getX(), q.rightBottom.getY(),
                                q.leftBottom.getX(), q.leftBottom.getY());
                        result.quadrangle = geometry.toImage(straight, candidate.getBounds());
                        result.angle = geometry.angle(straight);
                        found.add(result);
                    }
                    if (!found.isEmpty()) {
                        break;
                    }
                }
            }
            for (KernelResult result : found) {
                candidate.addResult(result, "Postal");
            }
        }
        return candidates;
    }

    /** The postal symbols in {@code image}, their corners moved by the place of {@code bounds} (if any). */
    private static List<KernelResult> read(GrayImage image, ParseOptions options, Rect bounds) {
        List<KernelResult> results = new ArrayList<KernelResult>();
        for (BarcodeResult found : PostalDecoder.decode(image, options)) {
            OrientedBarcodeResult postal = (OrientedBarcodeResult) found;
            KernelResult result = new KernelResult();
            result.decodeType = postal.type;
            result.codeText = postal.text;
            result.checksum = postal.checksum == null ? "" : postal.checksum.trim();
            result.readingQuality = Math.max(0, Math.min(100, postal.quality));
            result.angle = postal.angle % 360;
            Quadrangle region = postal.region;
            Point[] corners = {region.leftTop, region.rightTop, region.rightBottom, region.leftBottom};
            // the corners in the symbol's own order: its left-top is the region's corner it was turned to
            int turns = (int) Math.round(result.angle / 90) % 4;
            Point2[] placed = new Point2[4];
            for (int i = 0; i < 4; i++) {
                Point corner = corners[(i + turns) % 4];
                placed[i] = bounds == null ? new Point2(corner.getX(), corner.getY())
                        : new Point2(corner.getX() + bounds.left, corner.getY() + bounds.top);
            }
            result.quadrangle = new ResultQuadrangle(placed[0], placed[1], placed[2], placed[3]);
            results.add(result);
        }
        return results;
    }
}
