package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;

/**
 * EAN-13: 12 digits get their check digit added, 13 digits have it verified. The text is all 13 digits (the
 * layout prints the first one left of the symbol and the halves under it); the checksum is the check digit.
 */
public class Ean13Symbology extends UpcEanSymbology {
    public Ean13Symbology(BaseBarcodeSettings settings) {
        super(settings);
    }

    @Override
    public String encode(String codeText) {
        requireChecksum();
        return encodeEan13(withCheckDigit(digits(codeText), 13));
    }
}
