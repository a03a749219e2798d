package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.internal.symbology.OneCodeSymbology;

import java.math.BigInteger;
import java.util.Arrays;

/**
 * USPS Intelligent Mail (OneCode) from its 65 four-state bars ('F', 'A', 'D', 'T'): the inverse of
 * {@link OneCodeSymbology}'s steps, by its bar map, character tables and CRC-11.
 */
final class OneCodeCodec {
    /** Codeword of each 13-bit character, -1 for none. */
    private static final int[] CODEWORDS = new int[8192];

    static {
        Arrays.fill(CODEWORDS, -1);
        for (int i = 0; i < OneCodeSymbology.TABLE_5_OF_13.length; i++) {
            CODEWORDS[OneCodeSymbology.TABLE_5_OF_13[i]] = i;
        }
        for (int i = 0; i < OneCodeSymbology.TABLE_2_OF_13.length; i++) {
            CODEWORDS[OneCodeSymbology.TABLE_2_OF_13[i]] = OneCodeSymbology.TABLE_5_OF_13.length + i;
        }
    }

    private OneCodeCodec() {
    }

    /**
     * The tracking code and routing digits of the bars, read from the last to the first if {@code reverse}; null
     * if they are no valid symbol (the frame check sequence is verified unless {@code validation} is OFF).
     */
    static String decode(String bars, boolean reverse, ChecksumValidation validation, String[] checksum) {
        if (bars.length() != 65) {
            return null;
        }
        String tokens = reverse ? new StringBuilder(bars).reverse().toString() : bars;
        int[] characters = new int[10];
        for (int i = 0; i < 65; i++) {
            char bar = tokens.charAt(i);
            int[] map = OneCodeSymbology.BAR_MAP[i];
            if (bar == 'F' || bar == 'D') {
                characters[map[0]] |= 1 << map[1];
            }
            if (bar == 'F' || bar == 'A') {
                characters[map[2]] |= 1 << map[3];
            }
        }
        int fcs = 0;
        BigInteger value = BigInteger.ZERO;
        for (int i = 0; i < 10; i++) {
            int codeword = CODEWORDS[characters[i]];
            if (codeword < 0) {
                codeword = CODEWORDS[~characters[i] & 0x1FFF];
                fcs |= 1 << i;
            }
            if (i == 0 && codeword >= 659) {
                codeword -= 659;
                fcs |= 0x400;
            }
            if (codeword < 0 || i == 9 && codeword % 2 != 0) {
                return null;
            }
            value = i == 9 ? value.multiply(BigInteger.valueOf(636)).add(BigInteger.valueOf(codeword / 2))
                    : value.multiply(BigInteger.valueOf(1365)).add(BigInteger.valueOf(codeword));
        }
        if (validation != ChecksumValidation.OFF && OneCodeSymbology.crc11(value) != fcs) {
            return null;
        }
        char[] tracking = new char[20];
        for (int i = 19; i >= 0; i--) {
            BigInteger[] division = value.divideAndRemainder(BigInteger.valueOf(i == 1 ? 5 : 10));
            tracking[i] = (char) ('0' + division[1].intValue());
            value = division[0];
        }
        long routing = value.longValue();
        checksum[0] = "";
        return new String(tracking) + (routing == 0 ? "" : routing <= 100000 ? pad(routing - 1, 5)
                : routing <= 1000100000L ? pad(routing - 100001, 9) : pad(routing - 1000100001L, 11));
    }

    static boolean isValid(String digits) {
        return digits != null && digits.length() >= 20;
    }

    private static String pad(long value, int length) {
        return String.format("%0" + length + "d", value);
    }
}
