package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;

/**
 * PZN (Pharmazentralnummer) drawn as Code 39 of '-', the number and its check digit (no modulo 43 character).
 * PZN-7: 6 digits, check = sum of digit * (position + 1) mod 11; PZN-8: 7 digits, check = sum of digit *
 * position mod 11. A number whose remainder is 10 is not issued and refused. The codetext may also end with
 * the correct check digit when the digit count leaves no doubt (PZN-8 with 8 digits). The text reads
 * "PZN - " and the number.
 */
public class PznSymbology extends Symbology {
    public PznSymbology(BaseBarcodeSettings settings) {
        super(settings);
    }

    @Override
    public String encode(String codeText) {
        String digits = filter(codeText, NarrowWide.DIGITS);
        String data;
        if (digits.length() == 6 || digits.length() == 7) {
            data = digits;
        } else if (digits.length() == 8) {
            data = digits.substring(0, 7);
        } else {
            throw fault("a PZN has 6 (PZN-7) or 7 (PZN-8) digits before the check digit, the codetext has "
                    + digits.length());
        }
        int remainder = checkDigit(data);
        if (remainder == 10) {
            throw fault("the number " + data + " has no valid check digit");
        }
        char check = (char) ('0' + remainder);
        if (digits.length() == 8 && digits.charAt(7) != check) {
            throw fault("wrong check digit '" + digits.charAt(7) + "', expected '" + check + "'");
        }
        setChecksum(String.valueOf(check));
        setText("PZN - " + data + check);
        return Code39Patterns.draw("-" + data + check);
    }

    /**
     * The check remainder of the 6 (PZN-7) or 7 (PZN-8) data digits: 0-9 is the check digit, 10 is no valid one.
     */
    public static int checkDigit(String data) {
        int firstWeight = data.length() == 6 ? 2 : 1;
        int sum = 0;
        for (int i = 0; i < data.length(); i++) {
            sum += NarrowWide.digit(data, i) * (firstWeight + i);
        }
        return sum % 11;
    }
}
