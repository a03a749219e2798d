package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.EnableChecksum;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;
import com.aspose.barcode.internal.util.StringUtils;

/**
 * Interleaved 2 of 5 symbols of a fixed number of data digits followed by their check digit (ITF-14, ITF-6,
 * Deutsche Post Identcode/Leitcode, OPC). The codetext is the data digits, or the data digits and a correct
 * check digit. The check digit is part of the number, so it is always encoded and shown.
 */
abstract class FixedInterleavedSymbology extends Symbology {
    private final int dataLength;

    FixedInterleavedSymbology(BaseBarcodeSettings settings, int dataLength) {
        super(settings);
        this.dataLength = dataLength;
    }

    @Override
    public String encode(String codeText) {
        if (settings.getChecksum() == EnableChecksum.NO && ChecksumCalculator.isChecksumRequired(settings.getEncodeType())) {
            throw new BarCodeException(StringUtils.format("Unable to use {0} symbology without checksum.",
                    new Object[]{symbologyName()}));
        }
        String digits = filter(codeText, NarrowWide.DIGITS);
        if (digits.length() != dataLength && digits.length() != dataLength + 1) {
            throw fault("the codetext must have " + dataLength + " digits (or " + (dataLength + 1)
                    + " with the check digit), it has " + digits.length());
        }
        String data = digits.substring(0, dataLength);
        char check = (char) ('0' + checkDigit(data));
        if (digits.length() == dataLength + 1 && digits.charAt(dataLength) != check) {
            throw fault("wrong check digit '" + digits.charAt(dataLength) + "', expected '" + check + "'");
        }
        setChecksum(String.valueOf(check));
        setText(displayText(data + check));
        return NarrowWide.interleaved2Of5(data + check);
    }

    /**
     * The check digit of the data digits.
     */
    abstract int checkDigit(String data);

    /**
     * The human-readable text of all digits (check digit included).
     */
    String displayText(String digits) {
        return digits;
    }

    /**
     * Deutsche Post check digit: weights 4 and 9 alternately from the leftmost digit; 10 minus the sum mod 10.
     */
    static int deutschePostCheckDigit(String data) {
        int sum = 0;
        for (int i = 0; i < data.length(); i++) {
            sum += NarrowWide.digit(data, i) * (i % 2 == 0 ? 4 : 9);
        }
        return (10 - sum % 10) % 10;
    }
}
