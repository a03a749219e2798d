package com.aspose.barcode.internal.linear;

import com.aspose.barcode.barcoderecognition.ChecksumValidation;

/**
 * The reader's settings as the linear decoders use them.
 */
class DecodeSettings {
    /** Pixels of the scanned image per pixel of the original. */
    final float scale = 1f;
    final ChecksumValidation checksumValidation;

    DecodeSettings(ChecksumValidation checksumValidation) {
        this.checksumValidation = checksumValidation;
    }
}
