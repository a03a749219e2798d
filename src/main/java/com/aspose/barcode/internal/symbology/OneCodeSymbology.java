package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;

import java.math.BigInteger;

/**
 * USPS Intelligent Mail barcode (OneCode, USPS-B-3200): the 20-digit tracking code (barcode identifier, its second
 * digit 0-4; service type; mailer id and serial number) followed by 0, 5, 9 or 11 routing (ZIP) digits, in 65
 * four-state bars.
 * <p>The fields become one binary value, an 11-bit CRC frame check sequence is computed over its 102 bits, the value
 * is split into ten codewords (A..I base 1365, J base 636), J is doubled and A carries the FCS's top bit, every
 * codeword becomes a 13-bit character (5-of-13 or 2-of-13 table), characters are inverted by the other ten FCS bits,
 * and each bar takes its descender and ascender from one character bit each (Table IV).</p>
 */
public class OneCodeSymbology extends Symbology {
    private static final String DIGITS = "0123456789";

    /** The 1287 characters with 5 of 13 bits set and the 78 with 2 of 13 (USPS-B-3200 Appendix C). */
    public static final int[] TABLE_5_OF_13 = buildNOf13Table(5, 1287);
    public static final int[] TABLE_2_OF_13 = buildNOf13Table(2, 78);

    /**
     * Bar-to-character mapping (USPS-B-3200 Table IV), bars 1-65 left to right: descender character, its bit,
     * ascender character, its bit; characters A..J = 0..9.
     */
    public static final int[][] BAR_MAP = {
            {7, 2, 4, 3}, {1, 10, 0, 0}, {9, 12, 2, 8}, {5, 5, 6, 11}, {8, 9, 3, 1},
            {0, 1, 5, 12}, {2, 5, 1, 8}, {4, 4, 9, 11}, {6, 3, 8, 10}, {3, 9, 7, 6},
            {5, 11, 1, 4}, {8, 5, 2, 12}, {9, 10, 0, 2}, {7, 1, 6, 7}, {3, 6, 4, 9},
            {0, 3, 8, 6}, {6, 4, 2, 7}, {1, 1, 9, 9}, {7, 10, 5, 2}, {4, 0, 3, 8},
            {6, 2, 0, 4}, {8, 11, 1, 0}, {9, 8, 3, 12}, {2, 6, 7, 7}, {5, 1, 4, 10},
            {1, 12, 6, 9}, {7, 3, 8, 0}, {5, 8, 9, 7}, {4, 6, 2, 10}, {3, 4, 0, 5},
            {8, 4, 5, 7}, {7, 11, 1, 9}, {6, 0, 9, 6}, {0, 6, 4, 8}, {2, 1, 3, 2},
            {5, 9, 8, 12}, {4, 11, 6, 1}, {9, 5, 7, 4}, {3, 3, 1, 2}, {0, 7, 2, 0},
            {1, 3, 4, 1}, {6, 10, 3, 5}, {8, 7, 9, 4}, {2, 11, 5, 6}, {0, 8, 7, 12},
            {4, 2, 8, 1}, {5, 10, 3, 0}, {9, 3, 0, 9}, {6, 5, 2, 4}, {7, 8, 1, 7},
            {5, 0, 4, 5}, {2, 3, 0, 10}, {6, 12, 9, 2}, {3, 11, 1, 6}, {8, 8, 7, 9},
            {5, 4, 0, 11}, {1, 5, 2, 2}, {9, 1, 4, 12}, {8, 3, 6, 6}, {7, 0, 3, 7},
            {4, 7, 7, 5}, {0, 12, 1, 11}, {2, 9, 9, 0}, {6, 8, 5, 3}, {3, 10, 8, 2}
    };

    private static final BigInteger BASE_1365 = BigInteger.valueOf(1365);
    private static final BigInteger BASE_636 = BigInteger.valueOf(636);

    public OneCodeSymbology(BaseBarcodeSettings settings) {
        super(settings);
    }

    @Override
    public String encode(String codeText) {
        String digits = filter(codeText, DIGITS);
        // The first 20 digits are the tracking code and the rest the routing code, so 31 digits
        // give 11 routing digits.
        int routingLength = digits.length() - 20;
        if (routingLength != 0 && routingLength != 5 && routingLength != 9 && routingLength != 11) {
            throw fault("the codetext must be the 20-digit tracking code and 0, 5, 9 or 11 routing digits ("
                    + "20, 25, 29 or 31 digits), not " + digits.length());
        }
        // The length check above guarantees at least 20 digits. This digit is packed in base 5
        // (see the multiply by 5 below), so only 0-4 fit.
        if (digits.charAt(1) > '4') {
            throw fault("the second digit of the barcode identifier must be 0-4");
        }

        // step 1: the routing code (offset by its length class), then the tracking code
        BigInteger value = BigInteger.ZERO;
        if (routingLength > 0) {
            // The offsets keep the length classes apart: no routing gives 0, 5 digits give
            // 1..100000, 9 digits start at 100001 (1 + 10^5), and 11 digits start at 1000100001 (1
            // + 10^5 + 10^9).
            long offset = routingLength == 5 ? 1L : routingLength == 9 ? 100001L : 1000100001L;
            value = new BigInteger(digits.substring(20)).add(BigInteger.valueOf(offset));
        }
        value = value.multiply(BigInteger.TEN).add(BigInteger.valueOf(digits.charAt(0) - '0'));
        // The second identifier digit takes one base-5 place, and the other 19 digits take base-10
        // places.
        value = value.multiply(BigInteger.valueOf(5)).add(BigInteger.valueOf(digits.charAt(1) - '0'));
        for (int i = 2; i < 20; i++) {
            value = value.multiply(BigInteger.TEN).add(BigInteger.valueOf(digits.charAt(i) - '0'));
        }

        // step 2: frame check sequence
        int fcs = crc11(value);

        // steps 3 and 4: codewords
        int[] codewords = new int[10];
        // J is the lowest codeword, base 636, and is doubled, so it is always even.
        BigInteger[] division = value.divideAndRemainder(BASE_636);
        codewords[9] = division[1].intValue() * 2;
        value = division[0];
        for (int i = 8; i > 0; i--) {
            division = value.divideAndRemainder(BASE_1365);
            codewords[i] = division[1].intValue();
            value = division[0];
        }
        // Bit 10 of the 11-bit FCS is folded into A as +659; the other ten bits invert characters
        // below.
        codewords[0] = value.intValue() + ((fcs & 0x400) != 0 ? 659 : 0);

        // step 5: characters
        int[] characters = new int[10];
        for (int i = 0; i < 10; i++) {
            // Codewords below 1287 index the 5-of-13 table, and 1287 and above index the 2-of-13
            // table, offset by 1287 (78 entries).
            characters[i] = codewords[i] < 1287 ? TABLE_5_OF_13[codewords[i]] : TABLE_2_OF_13[codewords[i] - 1287];
            // FCS bit i inverts character i, for i = 0..9.
            if ((fcs >> i & 1) != 0) {
                // The inversion also sets the 19 high bits, so the result is masked back to 13
                // bits.
                characters[i] = ~characters[i] & 0x1FFF;
            }
        }

        // step 6: bars
        StringBuilder bars = new StringBuilder(65);
        for (int i = 0; i < BAR_MAP.length; i++) {
            int[] map = BAR_MAP[i];
            // map[0]/map[1] pick the descender's character and bit; map[2]/map[3] pick the
            // ascender's.
            boolean descender = (characters[map[0]] >> map[1] & 1) != 0;
            boolean ascender = (characters[map[2]] >> map[3] & 1) != 0;
            bars.append(PostalBars.fourState(ascender, descender));
        }

        // This symbology has no separate check digit to show, so the checksum is empty and the
        // text is the filtered digits.
        setChecksum("");
        setText(digits);
        return PostalBars.spaced(bars);
    }

    /**
     * The 11-bit CRC (generator 0xF35, preset 0x7FF) over the 102 low bits of the binary value, most significant first.
     */
    public static int crc11(BigInteger value) {
        int fcs = 0x7FF;
        // The value is fed most significant bit first, from bit 101 down to bit 0; any higher bits
        // are ignored.
        for (int bit = 101; bit >= 0; bit--) {
            int data = value.testBit(bit) ? 1 : 0;
            if (((fcs >> 10) ^ data) != 0) {
                fcs = (fcs << 1) ^ 0xF35;
            } else {
                fcs <<= 1;
            }
            // The left shift can push bit 11 out of range, so the register is kept to 11 bits.
            fcs &= 0x7FF;
        }
        return fcs;
    }

    /**
     * The characters with n of 13 bits set, in the order of USPS-B-3200 Appendix C: each one and its bit reversal
     * from the front, the palindromes from the back.
     */
    private static int[] buildNOf13Table(int n, int length) {
        int[] table = new int[length];
        int lower = 0;
        int upper = length - 1;
        // All 8192 (2^13) 13-bit values are scanned in ascending order, which fixes the table
        // order.
        for (int count = 0; count < 8192; count++) {
            if (Integer.bitCount(count) != n) {
                continue;
            }
            // Integer.reverse mirrors all 32 bits, and >>> 19 keeps the 13-bit mirror; for
            // example, count 1 gives 4096.
            int reverse = Integer.reverse(count) >>> 19;
            // Each mirrored pair is emitted once, when the scan reaches its smaller member.
            if (reverse < count) {
                continue;
            }
            // Palindromes fill from the end, and pairs fill from the start. The two meet only when
            // length equals the exact count, otherwise an index goes out of bounds.
            if (reverse == count) {
                table[upper--] = count;
            } else {
                table[lower++] = count;
                table[lower++] = reverse;
            }
        }
        return table;
    }
}
