package com.aspose.barcode.internal.x;

import com.aspose.barcode.internal.collections.ObjectList;

import java.math.BigInteger;

/**
 * Numeric Compaction (latch 902, ISO/IEC 15438 5.4.4): groups of up to 15 codewords, each the base 900 value of
 * "1" followed by the digits.
 */
public class NumericCompactionHandler implements ModeHandler {
    private static final int GROUP = 15;

    @Override
    public int decode(int[] buffer, int[] index, int[] count, ObjectList[] decoded, int mode) {
        int[] next = {mode};
        int start = index[0];
        int end = skipData(buffer, index, count, mode, next);
        // Each group of up to 15 codewords is converted on its own; the last group may be shorter.
        for (int i = start; i < end; i += GROUP) {
            String digits = digits(buffer, i, Math.min(i + GROUP, end));
            for (int k = 0; k < digits.length(); k++) {
                // Adds character codes, not digit values: '4' is added as 52.
                decoded[0].add(Integer.valueOf(digits.charAt(k)));
            }
        }
        return next[0];
    }

    /**
     * Passes the data codewords (below 900) from {@code index[0]} and the mode switch after them.
     *
     * @param next receives the mode that follows
     * @return the end of the data codewords
     */
    static int skipData(int[] buffer, int[] index, int[] count, int mode, int[] next) {
        // Returns only when readModeSwitch reports a switch.
        while (true) {
            // Taken before the switch is read, so the end points at the switch codeword, not past
            // it.
            int end = index[0];
            if (TextDecoder.readModeSwitch(buffer, index, count, mode, next)) {
                return end;
            }
            index[0]++;
            count[0]--;
        }
    }

    /** The base 900 value of codewords [from, to). */
    static BigInteger base900(int[] buffer, int from, int to) {
        BigInteger value = BigInteger.ZERO;
        for (int i = from; i < to; i++) {
            // Most significant first: codewords 1, 2 give 1*900+2 = 902; an empty range gives 0.
            value = value.multiply(BigInteger.valueOf(900)).add(BigInteger.valueOf(buffer[i]));
        }
        return value;
    }

    /**
     * The digits of codewords [from, to) in Numeric Compaction: their base 900 value without the leading "1".
     */
    static String digits(int[] buffer, int from, int to) {
        String digits = base900(buffer, from, to).toString();
        // toString is never empty. A value without the leading 1, such as the "0" of an empty
        // range, gives ""; a value of 123 gives "23".
        return digits.charAt(0) == '1' ? digits.substring(1) : "";
    }
}
