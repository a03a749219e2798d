package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;

/**
 * Base of the GS1 DataBar types that carry one GTIN-14 (Omnidirectional, Truncated, Stacked, Stacked
 * Omnidirectional, Limited). The codetext is the GTIN: 13 digits (the check digit is computed) or 14 digits with a
 * correct check digit, with or without the "(01)" prefix (or "01" without parentheses); spaces are ignored. The text shown is "(01)" and the 14
 * digits (the human readable interpretation of ISO/IEC 24724); the checksum is the GTIN check digit. The symbol
 * check character is part of the symbology, so EnableChecksum does not apply.
 */
abstract class DataBarGtinSymbology extends Symbology {
    private static final String DIGITS = "0123456789";
    private static final String PREFIX = "(01)";

    DataBarGtinSymbology(BaseBarcodeSettings settings) {
        super(settings);
    }

    /**
     * The 13 GTIN digits without the check digit; sets the checksum and the text.
     */
    String gtin(String codeText) {
        String text = codeText == null ? "" : codeText.replace(" ", "");
        boolean prefixed = text.startsWith(PREFIX);
        if (prefixed) {
            text = text.substring(PREFIX.length());
        }
        String digits = filter(text, DIGITS);
        if (!prefixed && (digits.length() == 15 || digits.length() == 16) && digits.startsWith("01")) {
            digits = digits.substring(2); // the element string "01" + GTIN without parentheses
        }
        if (digits.length() != 13 && digits.length() != 14) {
            throw fault("the GTIN must have 13 digits (or 14 with the check digit), it has " + digits.length());
        }
        String data = digits.substring(0, 13);
        char check = (char) ('0' + ChecksumCalculator.gs1Mod10(data));
        if (digits.length() == 14 && digits.charAt(13) != check) {
            throw fault("wrong check digit '" + digits.charAt(13) + "', expected '" + check + "'");
        }
        setChecksum(String.valueOf(check));
        setText(PREFIX + data + check);
        return data;
    }
}
