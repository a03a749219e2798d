package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;

/**
 * Vehicle Identification Number (ISO 3779) drawn as Code 39: 17 characters, drawn as given (Code 39 carries I, O
 * and Q too). Like Code 39, the modulo 43 check character is off by default.
 */
public class VinSymbology extends Code39StandardSymbology {
    private static final int VIN_LENGTH = 17;

    public VinSymbology(BaseBarcodeSettings settings) {
        super(settings);
    }

    @Override
    void checkData(String data) {
        if (data.length() != VIN_LENGTH) {
            throw fault("a VIN has " + VIN_LENGTH + " characters, the codetext has " + data.length());
        }
    }
}
