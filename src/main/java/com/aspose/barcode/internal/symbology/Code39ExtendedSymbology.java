package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;

/**
 * Code 39 Full ASCII: every ASCII character, the ones outside the Code 39 set as the standard's shift pairs
 * ($, %, / or + followed by a letter). The modulo 43 check character is optional and off by default.
 */
public class Code39ExtendedSymbology extends Code39StandardSymbology {
    private static final String ASCII = Code39Patterns.asciiCharacters();

    public Code39ExtendedSymbology(BaseBarcodeSettings settings) {
        super(settings);
    }

    @Override
    String allowedCharacters() {
        return ASCII;
    }

    @Override
    String toSymbols(String data) {
        StringBuilder symbols = new StringBuilder(data.length() * 2);
        for (int i = 0; i < data.length(); i++) {
            symbols.append(Code39Patterns.fullAscii(data.charAt(i)));
        }
        return symbols.toString();
    }
}
