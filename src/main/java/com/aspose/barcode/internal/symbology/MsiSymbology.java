package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;

/**
 * MSI (Modified Plessey): digits, each as four bits (most significant first); bit 1 = wide bar + narrow
 * space, bit 0 = narrow bar + wide space. Start = wide bar + narrow space, stop = narrow bar, wide space,
 * narrow bar. The mod 10 check digit is on by default.
 */
public class MsiSymbology extends Symbology {
    public MsiSymbology(BaseBarcodeSettings settings) {
        super(settings);
    }

    @Override
    public String encode(String codeText) {
        String data = filter(codeText, NarrowWide.DIGITS);
        if (data.length() == 0) {
            throw fault("codetext is empty");
        }
        String check = isChecksumOn(true) ? String.valueOf(ChecksumCalculator.luhn(data)) : "";
        setChecksum(check);
        setText(isChecksumShown() ? data + check : data);

        String digits = data + check;
        StringBuilder out = new StringBuilder(digits.length() * 8 + 5);
        out.append("20");
        for (int i = 0; i < digits.length(); i++) {
            int value = NarrowWide.digit(digits, i);
            for (int bit = 3; bit >= 0; bit--) {
                out.append((value & (1 << bit)) != 0 ? "20" : "1*");
            }
        }
        out.append("1*1");
        return out.toString();
    }
}
