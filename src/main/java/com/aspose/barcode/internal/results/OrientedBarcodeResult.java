package com.aspose.barcode.internal.results;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;

/**
 * A result with the direction the symbol reads in.
 */
public class OrientedBarcodeResult extends BarcodeResult {
    /** Rotation of the symbol in degrees, clockwise on the image. */
    public double angle;
    /** True if the symbol was read against the scan direction (turned by a half turn). */
    public boolean reversed;

    public OrientedBarcodeResult(SingleDecodeType type, String text) {
        super(type, text);
    }

    public OrientedBarcodeResult(OrientedBarcodeResult other) {
        super(other);
        angle = other.angle;
        reversed = other.reversed;
    }
}
