package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;
import com.aspose.barcode.internal.util.StringUtils;

/**
 * The 2- and 5-digit add-on (supplement) symbols of EAN/UPC (GS1 General Specifications 5.2.3.5; ISO/IEC 15420
 * annex), used by the factory for the supplement of every type that has one: EAN-13, EAN-8, UPC-A, UPC-E, ISBN,
 * ISSN, ISMN and also Interleaved/Standard 2 of 5 (the factory hands over 2 or 5 digits for all of them and draws
 * them with the same supplement layout). It is built with the primary type's settings; EnableChecksum does not
 * apply (the parity pattern is part of the add-on).
 * <p>
 * Start 1011, then the digits in sets A (odd parity) or B (even parity) with the delineator 01 between them.
 * EAN-2: the parities come from the value mod 4 (AA, AB, BA, BB). EAN-5: from the check value
 * (3 x (d1 + d3 + d5) + 9 x (d2 + d4)) mod 10, which is not encoded otherwise. 20 and 47 modules.
 */
public class SupplementSymbology extends Symbology {
    private static final String DIGITS = "0123456789";

    /**
     * Number set A (odd parity) of the digits 0-9.
     */
    private static final String[] SET_A = {
            "0001101", "0011001", "0010011", "0111101", "0100011",
            "0110001", "0101111", "0111011", "0110111", "0001011"
    };

    /**
     * Number set B (even parity) of the digits 0-9.
     */
    private static final String[] SET_B = {
            "0100111", "0110011", "0011011", "0100001", "0011101",
            "0111001", "0000101", "0010001", "0001001", "0010111"
    };

    /**
     * EAN-5 parities by check value, the first digit in the highest of 5 bits, 1 = set B.
     */
    private static final int[] FIVE_DIGIT_PARITIES = {0x18, 0x14, 0x12, 0x11, 0x0C, 0x06, 0x03, 0x0A, 0x09, 0x05};

    private static final String START = "1011";
    private static final String DELINEATOR = "01";

    public SupplementSymbology(BaseBarcodeSettings settings) {
        super(settings);
    }

    @Override
    public String encode(String codeText) {
        // The length is checked after filtering, so in non-strict mode "1a2" counts as the two
        // digits 12.
        String digits = filter(codeText, DIGITS);
        int parities;
        if (digits.length() == 2) {
            int value = Integer.parseInt(digits);
            // This gives two bits, and the first digit takes the higher one. For example, 34 mod 4
            // = 2 = binary 10, which gives B then A.
            parities = value % 4;
        } else if (digits.length() == 5) {
            // The EAN-5 parities come from the check value. For example, 52495 gives 15 + 18 + 12
            // + 81 + 15 = 141, so the check is 1 and the pattern is 0x14 = 10100. The digits then
            // take sets B A B A A.
            parities = FIVE_DIGIT_PARITIES[fiveDigitCheck(digits)];
        } else {
            throw fault("a supplement must have 2 or 5 digits, it has " + digits.length());
        }
        // A supplement reports no check character and no text. Both are reset so that no value
        // from an earlier encode remains.
        setChecksum(StringUtils.EMPTY);
        setText(StringUtils.EMPTY);
        StringBuilder modules = new StringBuilder(START);
        // The symbol is the start, 7 modules per digit and a delineator between digits. That is 4
        // + 2 x 7 + 2 = 20 and 4 + 5 x 7 + 4 x 2 = 47.
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0) {
                modules.append(DELINEATOR);
            }
            int digit = digits.charAt(i) - '0';
            // Digit i reads bit (length - 1 - i), so the first digit takes the highest bit of the
            // 2- or 5-bit pattern.
            boolean setB = ((parities >> (digits.length() - 1 - i)) & 1) != 0;
            modules.append(setB ? SET_B[digit] : SET_A[digit]);
        }
        return modules.toString();
    }

    /**
     * EAN-5 check value: 3 x the digits in odd positions plus 9 x those in even positions, mod 10.
     */
    static int fiveDigitCheck(String digits) {
        int sum = 0;
        // This needs at least 5 digits. Indices 0, 2 and 4 are the odd positions, which take
        // weight 3.
        for (int i = 0; i < 5; i++) {
            sum += (digits.charAt(i) - '0') * (i % 2 == 0 ? 3 : 9);
        }
        return sum % 10;
    }
}
