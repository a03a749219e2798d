package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.EscapeProcessor;
import com.aspose.barcode.internal.settings2.BaseEncodeSettings;
import com.aspose.barcode.internal.util.StringUtils;
import com.google.zxing.EncodeHintType;
import com.google.zxing.oned.Code128Writer;

import java.util.EnumMap;
import java.util.Map;

/**
 * Code 128 (ISO/IEC 15417): ASCII 0-127 directly, Latin-1 128-255 as FNC4 followed by the character minus 128.
 * The code sets are chosen by ZXing core. With EnableEscape the codetext's escape sequences are expanded first
 * (EscapeProcessor). The mod 103 check character is always encoded and never shown.
 */
public class Code128Symbology extends Code128BasedSymbology {
    public Code128Symbology(BaseEncodeSettings settings) {
        super(settings);
    }

    @Override
    public String encode(String codeText) {
        requireChecksum();
        String text = codeText == null ? StringUtils.EMPTY : codeText;
        if (isEscapeEnabled()) {
            text = EscapeProcessor.process(text);
        }
        StringBuilder contents = new StringBuilder(text.length());
        boolean shiftedDigit = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 128) {
                contents.append(c);
            } else if (c < 256) {
                char low = (char) (c - 128);
                contents.append(FNC4).append(low);
                shiftedDigit |= low >= '0' && low <= '9';
            } else if (isStrict()) {
                throw fault("character '" + c + "' at position " + i + " cannot be encoded in Code 128");
            }
        }
        setChecksum(StringUtils.EMPTY);
        setText(StringUtils.EMPTY);
        if (shiftedDigit && fitsCodeSetB(contents)) {
            return code128InCodeSetB(contents.toString());
        }
        return code128(contents.toString());
    }

    /**
     * Whether every character can be written in code set B (as ZXing's forced code set B accepts them).
     */
    private static boolean fitsCodeSetB(CharSequence contents) {
        for (int i = 0; i < contents.length(); i++) {
            if (contents.charAt(i) <= ' ') {
                return false;
            }
        }
        return true;
    }

    /**
     * FNC4 shifts the next data character only: a digit after it must not be packed into a code set C pair, so
     * such contents are written in code set B throughout.
     */
    private String code128InCodeSetB(String contents) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.FORCE_CODE_SET, "B");
        boolean[] modules;
        try {
            modules = new Code128Writer().encode(contents, hints);
        } catch (IllegalArgumentException e) {
            throw fault(e.getMessage());
        }
        return ZxingModules.toModules(modules);
    }
}
