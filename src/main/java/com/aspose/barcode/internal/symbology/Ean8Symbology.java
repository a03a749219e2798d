package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;

/**
 * EAN-8: 7 digits get their check digit added, 8 digits have it verified. The text is all 8 digits (printed in
 * two halves of 4); the checksum is the check digit.
 */
public class Ean8Symbology extends UpcEanSymbology {
    public Ean8Symbology(BaseBarcodeSettings settings) {
        super(settings);
    }

    @Override
    public String encode(String codeText) {
        requireChecksum();
        String number = withCheckDigit(digits(codeText), 8);
        setText(number);
        setChecksum(number.substring(7));
        return ean8Modules(number);
    }
}
