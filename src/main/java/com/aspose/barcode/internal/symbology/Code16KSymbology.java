package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.Code16KEncoder;
import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;
import com.aspose.barcode.internal.util.StringUtils;

/**
 * Code 16K: the rows, code sets, padding and the two mod 107 check symbols are Code16KEncoder's; the rows are '1'/'0'
 * strings joined by '\n' (Code16KLayout draws the separator bars and quiet zones). Characters outside ASCII are
 * dropped first, or refused in strict mode.
 */
public class Code16KSymbology extends Symbology {
    private static final String ASCII;

    static {
        StringBuilder chars = new StringBuilder(128);
        for (char c = 0; c < 128; c++) {
            chars.append(c);
        }
        ASCII = chars.toString();
    }

    public Code16KSymbology(BaseBarcodeSettings settings) {
        super(settings);
    }

    @Override
    public String encode(String codeText) {
        String text = filter(codeText, ASCII);
        if (text.length() == 0) {
            throw fault("codetext is empty");
        }
        Code16KEncoder encoder = new Code16KEncoder(settings);
        String rows = encoder.encode(text);
        // the two check symbols are symbol values, not characters of the text: never shown (as in Code 128)
        setChecksum(StringUtils.EMPTY);
        setText(StringUtils.EMPTY);
        return rows;
    }
}
