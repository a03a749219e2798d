package com.aspose.barcode;

import com.aspose.barcode.internal.lists.ValueList;
import com.aspose.barcode.internal.symbology.AustralianPostSymbology;

/**
 * Helpers over the bar values (0 to 3) of the four-state postal codes.
 */
public class SymbolUtils {
    /**
     * The digits of the text as a list of integers.
     */
    public static ValueList toValueList(String digits) {
        ValueList values = new ValueList();
        for (int i = 0; i < digits.length(); i++) {
            values.add(digits.charAt(i) - '0');
        }
        return values;
    }

    /**
     * The Reed-Solomon parity of the data bars (Australia Post): the bar values are grouped in threes into
     * symbols, and the four parity symbols come back as their twelve bar values.
     */
    public static int[] computeChecksum(ValueList barValues) {
        int[] symbols = new int[barValues.size() / 3];
        for (int i = 0; i < symbols.length; i++) {
            for (int j = 0; j < 3; j++) {
                symbols[i] = symbols[i] * 4 + (Integer) barValues.get(i * 3 + j);
            }
        }
        int[] parity = AustralianPostSymbology.reedSolomonParity(symbols);
        int[] bars = new int[parity.length * 3];
        for (int i = 0; i < parity.length; i++) {
            bars[i * 3] = parity[i] >> 4;
            bars[i * 3 + 1] = (parity[i] >> 2) & 3;
            bars[i * 3 + 2] = parity[i] & 3;
        }
        return bars;
    }
}
