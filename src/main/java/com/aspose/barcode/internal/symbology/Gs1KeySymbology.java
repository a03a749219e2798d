package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.BaseEncodeSettings;

/**
 * GS1-128 symbols of one fixed-length GS1 key with its mod 10 check digit: "(AI)" + data digits + check digit.
 * The codetext is the data digits, or the data digits and a correct check digit, with or without the "(AI)"
 * prefix; spaces are ignored. The text shown is "(AI)" and all digits; the check digit is part of the key, so it
 * is always encoded and shown.
 */
abstract class Gs1KeySymbology extends Code128BasedSymbology {
    private final String ai;
    private final int dataLength;

    Gs1KeySymbology(BaseEncodeSettings settings, String ai, int dataLength) {
        super(settings);
        this.ai = ai;
        this.dataLength = dataLength;
    }

    @Override
    public String encode(String codeText) {
        requireChecksum();
        String text = codeText == null ? "" : codeText.replace(" ", "");
        String prefix = "(" + ai + ")";
        if (text.startsWith(prefix)) {
            text = text.substring(prefix.length());
        }
        String digits = filter(text, DIGITS);
        if (digits.length() != dataLength && digits.length() != dataLength + 1) {
            throw fault("the codetext must have " + dataLength + " digits (or " + (dataLength + 1)
                    + " with the check digit), it has " + digits.length());
        }
        String data = digits.substring(0, dataLength);
        char check = gs1CheckDigit(data);
        if (digits.length() == dataLength + 1 && digits.charAt(dataLength) != check) {
            throw fault("wrong check digit '" + digits.charAt(dataLength) + "', expected '" + check + "'");
        }
        setChecksum(String.valueOf(check));
        setText(prefix + data + check);
        return code128(FNC1 + ai + data + check);
    }
}
