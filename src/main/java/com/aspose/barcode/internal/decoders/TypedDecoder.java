package com.aspose.barcode.internal.decoders;

import android.graphics.Rect;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.decode.DecoderStage;
import com.aspose.barcode.internal.geometry.Point2;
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
 * family, MSI), on the region and, where they read nothing and AllowOneDAdditionalScan is set, on the region
 * turned by the angles at which its edges run. What they read where an earlier decoder already found a barcode is
 * left out: there they read the bars of that barcode (as Italian Post 25 does an Interleaved 2 of 5, which it is
 * drawn as).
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
        boolean pharmacode = DecodeType.PHARMACODE.equals(types);
        if (pharmacode && !settings.isRequested(DecodeType.PHARMACODE)) {
            return candidates;
        }
        for (BarcodeCandidate candidate : candidates) {
            progressReporter.checkCancelled(true);
            GrayImage image = context.getGrayImage(candidate.getRegionIndex());
            Rect bounds = candidate.getBounds();
            List<KernelResult> found = read(pharmacode, image, bounds.left, bounds.top);
            if (found.isEmpty() && settings.qualitySettings.getAllowOneDAdditionalScan()) {
                // the region turned by the angles at which its edges run, up to the first that reads; a small
                // Pharmacode also at twice its size (its bars of a few pixels blur in the turn)
                GrayView region = GrayView.of(image);
                List<GrayView> views = new ArrayList<GrayView>(region.straightened());
                if (pharmacode && candidate.getResults().isEmpty()
                        && (long) region.width * region.height <= ToleranceDecoder.MAX_ENLARGED_PIXELS) {
                    views.addAll(region.straightenedDoubled());
                }
                for (GrayView turned : views) {
                    for (KernelResult result : read(pharmacode, turned.toGrayImage(), 0, 0)) {
                        Point2[] p = {result.quadrangle.leftTop, result.quadrangle.rightTop,
                                result.quadrangle.rightBottom, result.quadrangle.leftBottom};
                        SymbolGeometry geometry = SymbolGeometry.corners(p[0].getX(), p[0].getY(), p[1].getX(),
                                p[1].getY(), p[2].getX(), p[2].getY(), p[3].getX(), p[3].getY());
                        result.quadrangle = geometry.toImage(turned, bounds);
                        result.angle = geometry.angle(turned);
                        found.add(result);
                    }
                    if (!found.isEmpty()) {
                        break;
                    }
                }
            }
            for (KernelResult result : found) {
                if (!overlapsAny(candidate.getResults(), result.quadrangle)) {
                    candidate.addResult(result, getClass().getSimpleName());
                }
            }
        }
        return candidates;
    }

    /** The Pharmacodes, or the barcodes of the table-driven readers, in {@code image}, moved by (left, top). */
    private List<KernelResult> read(boolean pharmacode, GrayImage image, int left, int top) {
        return pharmacode ? LinearScanner.readPharmacode(image, left, top, progressReporter)
                : LinearScanner.read(image, settings.decodeType, settings.checksumValidation, left, top,
                progressReporter);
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
