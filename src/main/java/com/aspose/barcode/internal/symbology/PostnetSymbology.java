package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;

/**
 * USPS POSTNET: the digits (5 for a ZIP, 9 for ZIP+4, 11 for a delivery point, or any other number) and a mod-10
 * check digit between two full frame bars; every digit is five bars of which two are full (weights 7, 4, 2, 1, 0).
 * The check digit is always added.
 */
public class PostnetSymbology extends Symbology {
    private static final String DIGITS = "0123456789";

    /** The five bars of the digits 0-9, '1' = full bar, '0' = short bar. */
    public static final String[] DIGIT_BARS = {
            "11000", "00011", "00101", "00110", "01001", "01010", "01100", "10001", "10010", "10100"
    };

    public PostnetSymbology(BaseBarcodeSettings settings) {
        super(settings);
    }

    @Override
    public String encode(String codeText) {
        String digits = filter(codeText, DIGITS);
        // The check digit covers only the filtered digits; an empty codetext gets check digit 0.
        char check = (char) ('0' + checkDigit(digits));
        String data = digits + check;
        StringBuilder bars = new StringBuilder(data.length() * 5 + 2);
        // The frame bars are always full and do not go through isFullBar.
        bars.append(PostalBars.FULL);
        for (int i = 0; i < data.length(); i++) {
            String pattern = DIGIT_BARS[data.charAt(i) - '0'];
            for (int j = 0; j < pattern.length(); j++) {
                bars.append(isFullBar(pattern.charAt(j)) ? PostalBars.FULL : PostalBars.SHORT);
            }
        }
        bars.append(PostalBars.FULL);

        setChecksum(String.valueOf(check));
        // The check digit is always encoded, but it appears in the text only when the checksum is
        // shown.
        setText(isChecksumShown() ? data : digits);
        return PostalBars.spaced(bars);
    }

    /**
     * Whether a bar of the POSTNET digit pattern ('1' full, '0' short) is drawn full.
     */
    protected boolean isFullBar(char postnetBar) {
        return postnetBar == '1';
    }

    /**
     * The digit that brings the sum of all digits to a multiple of 10.
     */
    public static int checkDigit(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            sum += digits.charAt(i) - '0';
        }
        // For example, 12345 sums to 15, giving 5. The outer % 10 turns a sum of 20 into 0 rather
        // than 10.
        return (10 - sum % 10) % 10;
    }
}
