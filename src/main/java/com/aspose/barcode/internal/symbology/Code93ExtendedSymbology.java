package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;

/**
 * Code 93 Full ASCII: every ASCII character; the ones outside the Code 93 set are a shift character
 * ($) (%) (/) or (+) followed by a letter, as in the standard's full ASCII table (the Code 93 characters
 * space - . $ / + % and 0-9, A-Z stand for themselves).
 */
public class Code93ExtendedSymbology extends Code93StandardSymbology {
    private static final String ASCII = Code39Patterns.asciiCharacters();

    public Code93ExtendedSymbology(BaseBarcodeSettings settings) {
        super(settings);
    }

    @Override
    String allowedCharacters() {
        return ASCII;
    }

    @Override
    int[] toValues(String data) {
        int[] values = new int[data.length() * 2];
        int count = 0;
        for (int i = 0; i < data.length(); i++) {
            char c = data.charAt(i);
            int direct = ALPHABET.indexOf(c);
            if (direct >= 0) {
                values[count++] = direct;
                continue;
            }
            // the Code 39 full ASCII pairs, with the shift characters replaced by Code 93's own
            String pair = Code39Patterns.fullAscii(c);
            switch (pair.charAt(0)) {
                case '$':
                    values[count++] = SHIFT_DOLLAR;
                    break;
                case '%':
                    values[count++] = SHIFT_PERCENT;
                    break;
                case '/':
                    values[count++] = SHIFT_SLASH;
                    break;
                default:
                    values[count++] = SHIFT_PLUS;
                    break;
            }
            values[count++] = ALPHABET.indexOf(pair.charAt(1));
        }
        int[] result = new int[count];
        System.arraycopy(values, 0, result, 0, count);
        return result;
    }
}
