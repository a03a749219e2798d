package com.aspose.barcode.barcoderecognition;

/**
 * Base of the symbology-specific parameters of a recognized barcode.
 */
public abstract class BaseExtendedParameters {
    /** True when the recognized barcode carries none of these parameters. */
    boolean empty = true;

    BaseExtendedParameters() {
    }

    BaseExtendedParameters(BaseExtendedParameters other) {
        this.empty = other.empty;
    }

    /**
     * Tests whether the recognized barcode carries none of these parameters.
     *
     * @return true if no parameters were read.
     */
    public boolean isEmpty() {
        return empty;
    }
}
