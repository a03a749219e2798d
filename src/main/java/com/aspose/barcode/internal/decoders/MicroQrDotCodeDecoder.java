package com.aspose.barcode.internal.decoders;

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
 * handed to {@link MicroQrReader} and {@link DotCodeReader} (a DotCode also as the cores of its dots), and where
 * nothing was read in the candidate, its straightened views.
 */
public class MicroQrDotCodeDecoder extends DecoderStage {
    @Override
    public List<BarcodeCandidate> process(List<BarcodeCandidate> candidates) {
        boolean microQr = settings.isRequested(DecodeType.MICRO_QR);
        boolean dotCode = settings.isRequested(DecodeType.DOT_CODE);
        // With neither type requested, candidates pass unchanged.
        if (!microQr && !dotCode) {
            return candidates;
        }
        for (BarcodeCandidate candidate : candidates) {
            cancellation.checkCancelled(true);
            GrayView region = GrayView.of(context.getGrayImage(candidate.getRegionIndex()));
            read(candidate, region, microQr, dotCode);
            // straightened where nothing was read in the candidate: a symbol turned between the quarter turns
            for (int i = 0; candidate.getResults().isEmpty() && i < region.straightened().size(); i++) {
                read(candidate, region.straightened().get(i), microQr, dotCode);
            }
        }
        return candidates;
    }

    private void read(BarcodeCandidate candidate, GrayView view, boolean microQr, boolean dotCode) {
        if (microQr) {
            // In each view Micro QR is tried before DotCode.
            add(candidate, view, true);
        }
        if (dotCode) {
            add(candidate, view, false);
        }
    }

    /** Adds the Micro QR (or DotCode) symbol read in {@code view} of the candidate, if there is one. */
    private void add(BarcodeCandidate candidate, GrayView view, boolean microQr) {
        KernelResult result;
        try {
            // A view too even to binarize throws NotFoundException, and this view then gives
            // nothing.
            BitMatrix black = view.toBinaryBitmap().getBlackMatrix();
            result = microQr ? MicroQrReader.read(black, settings.detectEncoding) : DotCodeReader.read(black);
            // The cores are tried only for DotCode, and only after the binarized view read
            // nothing.
            if (result == null && !microQr) {
                result = DotCodeReader.read(cores(view));
            }
        } catch (NotFoundException e) {
            return;
        }
        if (result == null) {
            return;
        }
        // The result is moved from view coordinates into the candidate's place in the image.
        SymbolGeometry.place(result, view, candidate.getBounds());
        candidate.addResult(result, result.decodeType.getTypeName());
    }

    /**
     * The pixels of the view darker than 3/8 of the way from its darkest to its lightest: the cores of the dots,
     * which stay apart where the blur of a turned symbol joins its small dots at their corners.
     */
    private static BitMatrix cores(GrayView view) {
        int min = 255;
        int max = 0;
        for (byte pixel : view.pixels) {
            // & 0xFF reads the signed Java byte as 0-255.
            min = Math.min(min, pixel & 0xFF);
            max = Math.max(max, pixel & 0xFF);
        }
        // Integer maths, multiply before divide. min 20 and max 220 give 20 + 600 / 8 = 95. An
        // even view gives threshold = min, so no pixel is set.
        int threshold = min + (max - min) * 3 / 8;
        BitMatrix cores = new BitMatrix(view.width, view.height);
        for (int y = 0; y < view.height; y++) {
            for (int x = 0; x < view.width; x++) {
                // Only pixels strictly darker than the threshold are set.
                if (view.getPixel(x, y) < threshold) {
                    cores.set(x, y);
                }
            }
        }
        return cores;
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
            // Corners are rounded to the nearest pixel.
            p[i] = new Point2((int) Math.round(corners[2 * i]), (int) Math.round(corners[2 * i + 1]));
        }
        result.quadrangle = new ResultQuadrangle(p[0], p[1], p[2], p[3]);
        // Angle of the top edge from left-top to right-top. A top edge from (0, 0) to (10, 10)
        // gives 45.
        double degrees = Math.toDegrees(Math.atan2(corners[3] - corners[1], corners[2] - corners[0]));
        // Rounded to hundredths and brought into 0 to 360: -90 becomes 270.
        result.angle = (Math.round(degrees * 100.0) / 100.0 + 360.0) % 360.0;
        // 0 corrections give 100, 10 give 50, 30 give 25.
        result.readingQuality = 100.0 * 10 / (10 + corrected);
        return result;
    }
}
