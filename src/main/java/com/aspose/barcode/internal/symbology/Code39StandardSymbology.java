package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;

/**
 * Code 39 (ISO/IEC 16388): 0-9, A-Z, - . space $ / + %, between '*' start/stop characters, narrow
 * inter-character spaces. The modulo 43 check character is optional and off by default.
 */
public class Code39StandardSymbology extends Symbology {
    public Code39StandardSymbology(BaseBarcodeSettings settings) {
        super(settings);
    }

    @Override
    public String encode(String codeText) {
        String data = filter(codeText, allowedCharacters());
        if (data.length() == 0) {
            throw fault("codetext is empty");
        }
        checkData(data);
        String symbols = toSymbols(data);
        String check = isChecksumOn(false) ? String.valueOf(Code39Patterns.mod43(symbols)) : "";
        setChecksum(check);
        setText(isChecksumShown() ? data + check : data);
        return Code39Patterns.draw(symbols + check);
    }

    /**
     * The characters the codetext may hold.
     */
    String allowedCharacters() {
        return Code39Patterns.ALPHABET;
    }

    /**
     * Refuses a codetext whose structure does not fit (the filtered characters are already valid).
     */
    void checkData(String data) {
    }

    /**
     * The Code 39 characters that carry the data.
     */
    String toSymbols(String data) {
        return data;
    }
}
