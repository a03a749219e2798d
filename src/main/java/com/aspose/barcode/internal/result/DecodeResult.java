package com.aspose.barcode.internal.result;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;

/**
 * One decoded barcode: its type, text, reliability and where it lies in the image.
 */
public class DecodeResult implements com.aspose.barcode.internal.results.ExtendedResult,
        com.aspose.barcode.internal.recognition.ExtendedResult {
    public SingleDecodeType decodeType;
    public String codeText = "";
    /** Reading quality, 0 to 100 (100: read without corrections). */
    public double readingQuality;
    /** True for a result that failed a check and is reported only because incorrect barcodes are allowed. */
    public boolean unreliable;
    public ResultQuadrangle quadrangle;
    /** Rotation of the barcode relative to the X axis, in degrees (0 to 360, clockwise on the image). */
    public double angle;

    public DecodeResult() {
    }
}
