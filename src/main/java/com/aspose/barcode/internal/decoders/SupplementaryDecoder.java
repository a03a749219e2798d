package com.aspose.barcode.internal.decoders;

import android.graphics.Rect;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.decode.DecoderStage;
import com.aspose.barcode.internal.decode.ParseOptions;
import com.aspose.barcode.internal.decode.PostalDecoder;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.geometry.Point2;
import com.aspose.barcode.internal.imaging.Quadrangle;
import com.aspose.barcode.internal.kernel.KernelResult;
import com.aspose.barcode.internal.result.ResultQuadrangle;
import com.aspose.barcode.internal.results.BarcodeCandidate;
import com.aspose.barcode.internal.results.BarcodeResult;
import com.aspose.barcode.internal.results.OrientedBarcodeResult;

import java.util.List;

/**
 * The stage of the supplementary symbologies: the postal bar codes the first commit's PostalDecoder reads
 * (Postnet, Planet, RM4SCC, Dutch KIX, Australia Post, OneCode) in the gray image of each candidate.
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
            Rect bounds = candidate.getBounds();
            for (BarcodeResult found : PostalDecoder.decode(context.getGrayImage(candidate.getRegionIndex()), options)) {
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
                Point2[] image = new Point2[4];
                for (int i = 0; i < 4; i++) {
                    Point corner = corners[(i + turns) % 4];
                    image[i] = new Point2(corner.getX() + bounds.left, corner.getY() + bounds.top);
                }
                result.quadrangle = new ResultQuadrangle(image[0], image[1], image[2], image[3]);
                candidate.addResult(result, "Postal");
            }
        }
        return candidates;
    }
}
