package com.aspose.barcode.generation;

/**
 * Parameters of complex barcodes (barcodes that carry a structured codetext, such as the Swiss QR bill).
 */
public class ComplexBarcodeParameters {
    private boolean swissQrCode;

    ComplexBarcodeParameters() {
    }

    /** Marks the barcode as a Swiss QR code, which is drawn with the Swiss cross in its centre. */
    public void setSwissQrCode(boolean value) {
        swissQrCode = value;
    }

    /** True when a finder pattern (the Swiss cross) is drawn over the barcode. */
    public boolean isPatternEnabled() {
        // Reports the same field that setSwissQrCode sets; there is no separate switch for the
        // pattern.
        return swissQrCode;
    }
}
