package com.aspose.barcode.internal.decoders;

import android.graphics.Rect;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.decode.DecoderStage;
import com.aspose.barcode.internal.geometry.Point2;
import com.aspose.barcode.internal.kernel.KernelResult;
import com.aspose.barcode.internal.result.ResultQuadrangle;
import com.aspose.barcode.internal.results.BarcodeCandidate;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitMatrix;

import java.util.List;

/**
 * The 2D symbologies ZXing core does not read, Micro QR and DotCode: each candidate region as it lies, binarized,
 * handed to {@link MicroQrReader} and {@link DotCodeReader}.
 */
public class MicroQrDotCodeDecoder extends DecoderStage {
    @Override
    public List<BarcodeCandidate> process(List<BarcodeCandidate> candidates) {
        boolean microQr = settings.isRequested(DecodeType.MICRO_QR);
        boolean dotCode = settings.isRequested(DecodeType.DOT_CODE);
        if (!microQr && !dotCode) {
            return candidates;
        }
        for (BarcodeCandidate candidate : candidates) {
            progressReporter.checkCancelled(true);
            BitMatrix black;
            try {
                black = GrayView.of(context.getGrayImage(candidate.getRegionIndex())).toBinaryBitmap().getBlackMatrix();
            } catch (NotFoundException e) {
                continue;
            }
            if (microQr) {
                add(candidate, MicroQrReader.read(black, settings.detectEncoding));
            }
            if (dotCode) {
                add(candidate, DotCodeReader.read(black));
            }
        }
        return candidates;
    }

    private static void add(BarcodeCandidate candidate, KernelResult result) {
        if (result == null) {
            return;
        }
        Rect bounds = candidate.getBounds();
        ResultQuadrangle q = result.quadrangle;
        result.quadrangle = new ResultQuadrangle(moved(q.leftTop, bounds), moved(q.rightTop, bounds),
                moved(q.rightBottom, bounds), moved(q.leftBottom, bounds));
        candidate.addResult(result, result.decodeType.getTypeName());
    }

    private static Point2 moved(Point2 point, Rect bounds) {
        return new Point2(point.getX() + bounds.left, point.getY() + bounds.top);
    }

    /**
     * A result of {@code type} that lies at {@code corners} (x0, y0 .. x3, y3: left-top, right-top, right-bottom,
     * left-bottom as the symbol reads, in region coordinates) and needed {@code corrected} corrections.
     */
    static KernelResult result(SingleDecodeType type, String codeText, double[] corners, int corrected) {
        KernelResult result = new KernelResult();
        result.decodeType = type;
        result.codeText = codeText;
        Point2[] p = new Point2[4];
        for (int i = 0; i < 4; i++) {
            p[i] = new Point2((int) Math.round(corners[2 * i]), (int) Math.round(corners[2 * i + 1]));
        }
        result.quadrangle = new ResultQuadrangle(p[0], p[1], p[2], p[3]);
        double degrees = Math.toDegrees(Math.atan2(corners[3] - corners[1], corners[2] - corners[0]));
        result.angle = (Math.round(degrees * 100.0) / 100.0 + 360.0) % 360.0;
        result.readingQuality = 100.0 * 10 / (10 + corrected);
        return result;
    }
}
