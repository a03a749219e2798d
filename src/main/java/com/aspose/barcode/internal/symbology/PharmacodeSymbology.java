package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;

/**
 * Pharmacode (Laetus one-track): a number from 3 to 131070 as 2 to 16 bars, narrow ('1') or wide ('2'),
 * read from the right where the bar at position i (from 0) weighs 2^i (narrow) or 2^(i+1) (wide). The spaces
 * between the bars are twice the narrow bar width (0.5 mm narrow bar, 1.5 mm wide bar, 1.0 mm space in the
 * Laetus specification). No check digit.
 */
public class PharmacodeSymbology extends Symbology {
    private static final int MIN_VALUE = 3;
    private static final int MAX_VALUE = 131070;

    public PharmacodeSymbology(BaseBarcodeSettings settings) {
        super(settings);
    }

    @Override
    public String encode(String codeText) {
        String digits = filter(codeText, NarrowWide.DIGITS);
        if (digits.length() == 0) {
            throw fault("codetext is empty");
        }
        int first = 0;
        while (first < digits.length() - 1 && digits.charAt(first) == '0') {
            first++;
        }
        String significant = digits.substring(first);
        long number = significant.length() > 6 ? Long.MAX_VALUE : Long.parseLong(significant);
        if (number < MIN_VALUE || number > MAX_VALUE) {
            throw fault("the value must be from " + MIN_VALUE + " to " + MAX_VALUE);
        }
        StringBuilder bars = new StringBuilder();
        long rest = number;
        while (rest != 0) {
            if (rest % 2 == 0) {
                bars.append('2');
                rest = (rest - 2) / 2;
            } else {
                bars.append('1');
                rest = (rest - 1) / 2;
            }
        }
        bars.reverse();
        StringBuilder out = new StringBuilder(bars.length() * 3);
        for (int i = 0; i < bars.length(); i++) {
            if (i > 0) {
                out.append("00");
            }
            out.append(bars.charAt(i));
        }
        setChecksum("");
        setText(String.valueOf(number));
        return out.toString();
    }
}
