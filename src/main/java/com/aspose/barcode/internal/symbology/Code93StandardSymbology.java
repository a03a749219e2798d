package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.EnableChecksum;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;
import com.aspose.barcode.internal.util.StringUtils;

/**
 * Code 93 (ANSI/AIM BC5): 0-9, A-Z, - . space $ / + %; each character is 9 modules (3 bars, 3 spaces of 1-4
 * modules), written directly as '1'/'0'. Start '*', the two check characters C (weights 1-20) and K
 * (weights 1-15), stop '*' and the termination bar. The check characters are always present.
 */
public class Code93StandardSymbology extends Symbology {
    /**
     * The 43 characters of values 0-42; values 43-46 are the shift characters ($) (%) (/) (+).
     */
    static final String ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%";

    /**
     * The names of values 43-46, as the standard writes the shift characters.
     */
    private static final String[] SHIFT_NAMES = {"($)", "(%)", "(/)", "(+)"};

    /**
     * The 9-module patterns of values 0-46, bit 8 first (1 = bar).
     */
    private static final int[] PATTERNS = {
            0x114, 0x148, 0x144, 0x142, 0x128, 0x124, 0x122, 0x150, 0x112, 0x10A, // 0-9
            0x1A8, 0x1A4, 0x1A2, 0x194, 0x192, 0x18A, 0x168, 0x164, 0x162, 0x134, // A-J
            0x11A, 0x158, 0x14C, 0x146, 0x12C, 0x116, 0x1B4, 0x1B2, 0x1AC, 0x1A6, // K-T
            0x196, 0x19A, 0x16C, 0x166, 0x136, 0x13A,                             // U-Z
            0x12E, 0x1D4, 0x1D2, 0x1CA, 0x16E, 0x176, 0x1AE,                      // - . space $ / + %
            0x126, 0x1DA, 0x1D6, 0x132                                            // ($) (%) (/) (+)
    };

    private static final int START_STOP = 0x15E;

    /**
     * Shift character values.
     */
    static final int SHIFT_DOLLAR = 43;
    static final int SHIFT_PERCENT = 44;
    static final int SHIFT_SLASH = 45;
    static final int SHIFT_PLUS = 46;

    public Code93StandardSymbology(BaseBarcodeSettings settings) {
        super(settings);
    }

    @Override
    public String encode(String codeText) {
        if (settings.getChecksum() == EnableChecksum.NO) {
            throw new BarCodeException(StringUtils.format("Unable to use {0} symbology without checksum.",
                    new Object[]{symbologyName()}));
        }
        String data = filter(codeText, allowedCharacters());
        if (data.length() == 0) {
            throw fault("codetext is empty");
        }
        int[] values = toValues(data);
        int[] withC = new int[values.length + 1];
        System.arraycopy(values, 0, withC, 0, values.length);
        int c = ChecksumCalculator.weightedModulo(values, 20, 47);
        withC[values.length] = c;
        int k = ChecksumCalculator.weightedModulo(withC, 15, 47);

        String check = valueName(c) + valueName(k);
        setChecksum(check);
        setText(isChecksumShown() ? data + check : data);

        StringBuilder out = new StringBuilder((values.length + 4) * 9 + 1);
        appendPattern(out, START_STOP);
        for (int value : withC) {
            appendPattern(out, PATTERNS[value]);
        }
        appendPattern(out, PATTERNS[k]);
        appendPattern(out, START_STOP);
        out.append('1');
        return out.toString();
    }

    /**
     * The characters the codetext may hold.
     */
    String allowedCharacters() {
        return ALPHABET;
    }

    /**
     * The character values (0-46) that carry the data.
     */
    int[] toValues(String data) {
        int[] values = new int[data.length()];
        for (int i = 0; i < values.length; i++) {
            values[i] = ALPHABET.indexOf(data.charAt(i));
        }
        return values;
    }

    private static void appendPattern(StringBuilder out, int pattern) {
        for (int bit = 8; bit >= 0; bit--) {
            out.append((pattern & (1 << bit)) != 0 ? '1' : '0');
        }
    }

    private static String valueName(int value) {
        return value < ALPHABET.length() ? String.valueOf(ALPHABET.charAt(value)) : SHIFT_NAMES[value - ALPHABET.length()];
    }
}
