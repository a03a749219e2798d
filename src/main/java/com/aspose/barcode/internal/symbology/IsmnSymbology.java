package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;

/**
 * ISMN, drawn as EAN-13 with prefix 979-0. The codetext is the 13-digit ISMN (12 digits, or 13 with the check
 * digit) starting with 9790, or the former 10-character form "M" + 8 digits (+ check digit), which is 9790 and the
 * 8 digits with the same check digit; an "ISMN" prefix, dashes and spaces are allowed. The text is the 13 digits;
 * the checksum is the check digit.
 */
public class IsmnSymbology extends UpcEanSymbology {
    public IsmnSymbology(BaseBarcodeSettings settings) {
        super(settings);
    }

    @Override
    public String encode(String codeText) {
        requireChecksum();
        String text = (codeText == null ? "" : codeText).replaceFirst("^\\s*(?i:ISMN):?", "")
                .replace("-", "").replace(" ", "");
        String number;
        if (text.startsWith("M") || text.startsWith("m")) {
            String digits = digits(text.substring(1));
            if (digits.length() != 8 && digits.length() != 9) {
                throw fault("an ISMN of the form M12345678 must have 8 digits (or 9 with the check digit), it has "
                        + digits.length());
            }
            number = withCheckDigit("9790" + digits, 13);
        } else {
            String digits = digits(text);
            if (digits.length() != 12 && digits.length() != 13) {
                throw fault("the codetext must have 12 digits (or 13 with the check digit), it has "
                        + digits.length());
            }
            if (!digits.startsWith("9790")) {
                throw fault("an ISMN must start with 9790");
            }
            number = withCheckDigit(digits, 13);
        }
        return encodeEan13(number);
    }
}
