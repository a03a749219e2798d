package com.aspose.barcode.internal.results;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.imaging.Quadrangle;

/**
 * A symbol read by one of the first commit's own decoders: its type, text, check characters and place.
 */
public class BarcodeResult {
    public final SingleDecodeType type;
    public final String text;
    /** The check characters read, or null. */
    public String checksum;
    /** Where the symbol lies in the gray image it was read from. */
    public Quadrangle region;
    /** Reading quality, 0 to 100. */
    public double quality;

    public BarcodeResult(SingleDecodeType type, String text) {
        this.type = type;
        this.text = text;
    }

    public BarcodeResult(BarcodeResult other) {
        this(other.type, other.text);
        checksum = other.checksum;
        region = other.region;
        quality = other.quality;
    }
}
