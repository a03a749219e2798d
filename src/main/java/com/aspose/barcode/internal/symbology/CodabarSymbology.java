package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.CodabarChecksumMode;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.settings2.CodabarSettings;

/**
 * Codabar (ANSI/AIM BC3): 0-9 - $ : / . + between start and stop characters A-D, seven elements (4 bars,
 * 3 spaces) per character, narrow inter-character spaces. The start/stop characters come from the settings
 * (CodabarSymbol values 65-68), or from the codetext when it begins and ends with A-D. The optional check
 * character (off by default) goes before the stop character: MOD_16 (values of all characters including
 * start/stop, A-D = 16-19) or MOD_10 (Luhn over the data digits).
 */
public class CodabarSymbology extends Symbology {
    /**
     * Characters in the order of their check values 0-19.
     */
    public static final String ALPHABET = "0123456789-$:/.+ABCD";
    private static final String DATA_CHARACTERS = "0123456789-$:/.+";
    private static final String GUARDS = "ABCD";

    /**
     * Elements bar, space, ... bar; '1' = wide.
     */
    public static final String[] PATTERNS = {
            "0000011", "0000110", "0001001", "1100000", "0010010", "1000010", "0100001", "0100100",
            "0110000", "1001000", "0001100", "0011000", "1000101", "1010001", "1010100", "0010101",
            "0011010", "0101001", "0001011", "0001110"
    };

    private final CodabarSettings codabarSettings;

    public CodabarSymbology(CodabarSettings settings) {
        super(settings);
        this.codabarSettings = settings;
    }

    @Override
    public String encode(String codeText) {
        char start = guard(codabarSettings.getStartGuard());
        char stop = guard(codabarSettings.getStopGuard());
        String text = codeText == null ? "" : codeText;
        boolean guardsInText = false;
        if (text.length() >= 2 && isGuard(text.charAt(0)) && isGuard(text.charAt(text.length() - 1))) {
            start = Character.toUpperCase(text.charAt(0));
            stop = Character.toUpperCase(text.charAt(text.length() - 1));
            text = text.substring(1, text.length() - 1);
            guardsInText = true;
        }
        String data = filter(text, DATA_CHARACTERS);
        if (data.length() == 0) {
            throw fault("codetext is empty");
        }

        String check = "";
        if (isChecksumOn(false)) {
            if (codabarSettings.getChecksumMode() == CodabarChecksumMode.MOD_10) {
                check = String.valueOf(mod10(data));
            } else {
                check = String.valueOf(mod16(start + data + stop));
            }
        }
        setChecksum(check);
        String shown = isChecksumShown() ? data + check : data;
        setText(guardsInText ? start + shown + stop : shown);

        String symbols = start + data + check + stop;
        StringBuilder out = new StringBuilder(symbols.length() * 11);
        for (int i = 0; i < symbols.length(); i++) {
            if (i > 0) {
                out.append('0');
            }
            NarrowWide.appendElements(out, PATTERNS[ALPHABET.indexOf(symbols.charAt(i))]);
        }
        return out.toString();
    }

    private static boolean isGuard(char c) {
        return GUARDS.indexOf(Character.toUpperCase(c)) >= 0;
    }

    /**
     * The start/stop character of a CodabarSymbol value (65-68 = A-D); A when unset or out of range.
     */
    private static char guard(short value) {
        return value >= 'A' && value <= 'D' ? (char) value : 'A';
    }

    /**
     * Modulo 16: the check value makes the sum of all character values, start and stop included, a multiple
     * of 16.
     */
    public static char mod16(String symbols) {
        int sum = 0;
        for (int i = 0; i < symbols.length(); i++) {
            sum += ALPHABET.indexOf(symbols.charAt(i));
        }
        return ALPHABET.charAt((16 - sum % 16) % 16);
    }

    /**
     * Modulo 10 (Luhn) over the digits of the data; the other data characters carry no weight.
     */
    private static int mod10(String data) {
        StringBuilder digits = new StringBuilder(data.length());
        for (int i = 0; i < data.length(); i++) {
            char c = data.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        return ChecksumCalculator.luhn(digits.toString());
    }
}
