package com.aspose.barcode.internal.linear;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.symbology.NarrowWide;

/**
 * The digit symbologies (the 2 of 5 family, MSI): start pattern, digits, stop pattern, and a check digit last,
 * verified when ChecksumValidation asks for it (ON, or DEFAULT where the check digit is required). The table
 * holds each digit from its first bar to its last; the space after it is its gap.
 */
abstract class NumericDecoder extends LinearDecoder {
    private final SingleDecodeType type;
    private final DecodeTable table;
    private final String start;
    private final String stop;
    private final boolean narrowGap;
    private final boolean required;

    /**
     * @param start     elements of the start pattern ('0' narrow, '1' wide), up to the first digit
     * @param stop      elements of the stop pattern
     * @param narrowGap the space after each digit is narrow (otherwise the digit's last bar decides it)
     * @param required  the check digit is required
     */
    NumericDecoder(ImageScan scan, DecodeSettings settings, SingleDecodeType type, DecodeTable table, String start,
            String stop, boolean narrowGap, boolean required) {
        super(scan, settings, type);
        this.type = type;
        this.table = table;
        this.start = start;
        this.stop = stop;
        this.narrowGap = narrowGap;
        this.required = required;
    }

    @Override
    DecodeTable getTable() {
        return table;
    }

    @Override
    Result read(String elements, BaseDecodeType requested) {
        // Null means the start, digits or stop did not match.
        String digits = symbols(elements, start, stop, narrowGap);
        if (digits == null) {
            return null;
        }
        // With no verification, the last digit stays in the data and no check digit is split off.
        if (!verifies(required)) {
            return result(type, digits, "", false);
        }
        int last = digits.length() - 1;
        // Empty or single-digit reads are rejected, since a check digit needs data before it.
        if (last < 1 || checkDigit(digits.substring(0, last)) != digits.charAt(last) - '0') {
            return null;
        }
        // Data without the check digit, then the check digit on its own.
        return result(type, digits.substring(0, last), digits.substring(last), true);
    }

    /** The check digit of {@code data}: modulo 10, weights 3 and 1 from the right. */
    int checkDigit(String data) {
        // MSI overrides this with Luhn; the 2 of 5 family keeps it.
        return ChecksumCalculator.gs1Mod10(data);
    }

    /** A table of the ten digits. */
    static DecodeTable digits(SingleDecodeType type, String[] elements) {
        // The lookahead splits between characters, one label per pattern, with no empty leading
        // label.
        return new DecodeTable(type, elements, NarrowWide.DIGITS.split("(?!^)"));
    }

    /** The 2 of 5 digits in the bars, a narrow space between them. */
    static String[] barsOnly() {
        String[] elements = new String[10];
        for (int d = 0; d < 10; d++) {
            // Five bars with narrow spaces, nine elements per digit ending on a bar.
            elements[d] = interleave(NarrowWide.TWO_OF_FIVE[d], "00000");
        }
        return elements;
    }

    /** The elements of {@code bars} and {@code spaces} in turn, from the first bar to the last. */
    static String interleave(String bars, String spaces) {
        StringBuilder elements = new StringBuilder(bars.length() * 2);
        for (int i = 0; i < bars.length(); i++) {
            elements.append(bars.charAt(i)).append(spaces.charAt(i));
        }
        // The last space is dropped so the pattern ends on a bar. Bars 11000 give 1010000000, kept
        // as 101000000.
        return elements.substring(0, elements.length() - 1);
    }
}
