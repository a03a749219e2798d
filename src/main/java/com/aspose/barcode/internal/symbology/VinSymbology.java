package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;

/**
 * Vehicle Identification Number (ISO 3779) drawn as Code 39: 17 characters, digits and capital letters
 * without I, O and Q. Like Code 39, the modulo 43 check character is off by default.
 */
public class VinSymbology extends Code39StandardSymbology {
    private static final String VIN_CHARACTERS = "0123456789ABCDEFGHJKLMNPRSTUVWXYZ";
    private static final int VIN_LENGTH = 17;

    public VinSymbology(BaseBarcodeSettings settings) {
        super(settings);
    }

    @Override
    String allowedCharacters() {
        return VIN_CHARACTERS;
    }

    @Override
    void checkData(String data) {
        if (data.length() != VIN_LENGTH) {
            throw fault("a VIN has " + VIN_LENGTH + " characters, the codetext has " + data.length());
        }
    }
}
