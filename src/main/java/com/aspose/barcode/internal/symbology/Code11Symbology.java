package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;

/**
 * Code 11 (USD-8): 0-9 and '-', five elements (3 bars, 2 spaces) per character, narrow inter-character
 * spaces, start/stop N N W W N. Check character C (weights 1-10, mod 11) and, for 10 or more data
 * characters, K (weights 1-9 over the data and C, mod 11); both on by default.
 */
public class Code11Symbology extends Symbology {
    public static final String ALPHABET = "0123456789-";

    /**
     * Elements bar, space, bar, space, bar; '1' = wide.
     */
    public static final String[] PATTERNS = {
            "00001", "10001", "01001", "11000", "00101", "10100", "01100", "00011", "10010", "10000", "00100"
    };

    public static final String START_STOP = "00110";

    /**
     * From this many data characters on, the K check character follows C.
     */
    private static final int K_THRESHOLD = 10;

    public Code11Symbology(BaseBarcodeSettings settings) {
        super(settings);
    }

    @Override
    public String encode(String codeText) {
        String data = filter(codeText, ALPHABET);
        if (data.length() == 0) {
            throw fault("codetext is empty");
        }
        String check = "";
        if (isChecksumOn(true)) {
            int[] values = new int[data.length() + 1];
            for (int i = 0; i < data.length(); i++) {
                values[i] = ALPHABET.indexOf(data.charAt(i));
            }
            int[] dataValues = new int[data.length()];
            System.arraycopy(values, 0, dataValues, 0, dataValues.length);
            int c = ChecksumCalculator.weightedModulo(dataValues, 10, 11);
            check = String.valueOf(ALPHABET.charAt(c));
            if (data.length() >= K_THRESHOLD) {
                values[data.length()] = c;
                int k = ChecksumCalculator.weightedModulo(values, 9, 11);
                check += ALPHABET.charAt(k);
            }
        }
        setChecksum(check);
        setText(isChecksumShown() ? data + check : data);

        String symbols = data + check;
        StringBuilder out = new StringBuilder((symbols.length() + 2) * 6);
        NarrowWide.appendElements(out, START_STOP);
        for (int i = 0; i < symbols.length(); i++) {
            out.append('0');
            NarrowWide.appendElements(out, PATTERNS[ALPHABET.indexOf(symbols.charAt(i))]);
        }
        out.append('0');
        NarrowWide.appendElements(out, START_STOP);
        return out.toString();
    }
}
