package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;

import java.util.Locale;

/**
 * Royal Mail 4-State Customer Code (RM4SCC): 0-9 and A-Z, four bars per character, an ascender start bar, the
 * row/column check character and a full stop bar. Also draws Dutch KIX (EncodeTypes.DUTCH_KIX), the same
 * characters without start/stop bars and without the check character.
 * <p>A character sits in row r and column c (1-6) of the 6x6 table 0-5 / 6-B / C-H / I-N / O-T / U-Z; two of its
 * four bars have an ascender by row pattern r, two a descender by column pattern c. The check character is the one
 * at (sum of rows mod 6, sum of columns mod 6), a remainder 0 meaning 6.</p>
 */
public class Rm4SccSymbology extends Symbology {
    public static final String CHARSET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /** The four bars' extents of rows / columns 1-6: bit 3 = first bar. */
    public static final int[] HALF_PATTERNS = {0x3, 0x5, 0x6, 0x9, 0xA, 0xC};

    public Rm4SccSymbology(BaseBarcodeSettings settings) {
        super(settings);
    }

    @Override
    public String encode(String codeText) {
        String data = filter(codeText == null ? "" : codeText.toUpperCase(Locale.ROOT), CHARSET);
        if (data.length() == 0) {
            throw fault("the codetext is empty");
        }
        boolean kix = settings.getEncodeType() == EncodeTypes.DUTCH_KIX;

        StringBuilder bars = new StringBuilder(data.length() * 4 + 6);
        if (!kix) {
            bars.append(PostalBars.ASCENDER);
        }
        for (int i = 0; i < data.length(); i++) {
            appendCharacter(bars, CHARSET.indexOf(data.charAt(i)));
        }
        if (kix) {
            setChecksum("");
            setText(data);
        } else {
            char check = checkCharacter(data);
            appendCharacter(bars, CHARSET.indexOf(check));
            bars.append(PostalBars.FULL);
            setChecksum(String.valueOf(check));
            setText(isChecksumShown() ? data + check : data);
        }
        return PostalBars.spaced(bars);
    }

    /**
     * The check character of {@code data} (characters of {@link #CHARSET}).
     */
    public static char checkCharacter(String data) {
        int rowSum = 0;
        int columnSum = 0;
        for (int i = 0; i < data.length(); i++) {
            int value = CHARSET.indexOf(data.charAt(i));
            rowSum += value / 6 + 1;
            columnSum += value % 6 + 1;
        }
        return CHARSET.charAt((rowSum - 1) % 6 * 6 + (columnSum - 1) % 6);
    }

    private static void appendCharacter(StringBuilder bars, int value) {
        int top = HALF_PATTERNS[value / 6];
        int bottom = HALF_PATTERNS[value % 6];
        for (int bit = 3; bit >= 0; bit--) {
            bars.append(PostalBars.fourState((top >> bit & 1) != 0, (bottom >> bit & 1) != 0));
        }
    }
}
