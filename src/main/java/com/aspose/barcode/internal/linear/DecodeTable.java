package com.aspose.barcode.internal.linear;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.Dictionary;

import java.util.ArrayList;
import java.util.List;

/**
 * The characters of a symbology as RowDecoder matches them: each character's elements (bar, space, bar, ...)
 * keyed by their narrow elements, bit j set when element j is narrow; key 0 for a character whose elements are
 * all of one width.
 */
class DecodeTable {
    final SingleDecodeType codeType;
    final int cellCount;
    final int[] patternBits;
    final Dictionary<Integer, Integer> patternIndices = new Dictionary<Integer, Integer>();
    final float errorWeight = 1;
    final List<PatternInfo> patterns = new ArrayList<PatternInfo>();

    /**
     * @param elements each character's elements, '0' narrow and '1' wide, all of one length
     * @param symbols  the text of each character
     */
    DecodeTable(SingleDecodeType codeType, String[] elements, String[] symbols) {
        this.codeType = codeType;
        cellCount = elements[0].length();
        patternBits = new int[elements.length];
        for (int i = 0; i < elements.length; i++) {
            patternBits[i] = key(elements[i]);
            patternIndices.add(patternBits[i], i);
            patterns.add(new PatternInfo(symbols[i], i));
        }
    }

    private static int key(String elements) {
        int bits = 0;
        boolean equal = true;
        for (int j = 0; j < elements.length(); j++) {
            bits |= elements.charAt(j) == '0' ? 1 << j : 0;
            equal &= elements.charAt(j) == elements.charAt(0);
        }
        return equal ? 0 : bits;
    }

    /** The text of the character of {@code elements} ('0' narrow, '1' wide), or null if there is none. */
    String symbol(String elements) {
        Integer index = elements.length() == cellCount ? patternIndices.get(key(elements)) : null;
        return index == null ? null : patterns.get(index).data;
    }
}
