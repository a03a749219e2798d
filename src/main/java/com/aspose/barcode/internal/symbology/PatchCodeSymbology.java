package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;

/**
 * Kodak Patch Code: four bars, two wide and two narrow, separated by three narrow spaces (Kodak A-61599:
 * narrow bar and space 0.08", wide bar 0.20"). The codetext names the patch: "Patch I" ... "Patch VI",
 * "Patch 1" ... "Patch 6", "Patch T" (also without "Patch"; "Toggle" is Patch 4, "Transfer" is Patch T).
 * Patterns from the leading edge: 1 = W W N N, 2 = W N N W, 3 = W N W N, 4 = N W W N, 6 = N N W W,
 * T = N W N W. No check character.
 */
public class PatchCodeSymbology extends Symbology {
    /**
     * These arrays are parallel to PATTERNS: index 4 is Patch T and index 5 is Patch 6/VI. There
     * is no Patch 5.
     */
    private static final String[] NAMES = {"1", "2", "3", "4", "T", "6"};
    private static final String[] ROMAN = {"I", "II", "III", "IV", "T", "VI"};
    private static final String[] PATTERNS = {"1100", "1001", "1010", "0110", "0101", "0011"};

    public PatchCodeSymbology(BaseBarcodeSettings settings) {
        super(settings);
    }

    @Override
    public String encode(String codeText) {
        int index = patchIndex(codeText);
        if (index < 0) {
            throw fault("unknown patch '" + codeText + "', expected Patch I, II, III, IV, T or VI");
        }
        String pattern = PATTERNS[index];
        StringBuilder out = new StringBuilder(7);
        for (int i = 0; i < pattern.length(); i++) {
            // A '0' goes between consecutive bars, so Patch 1 (1100) gives "2020101", the seven
            // characters sized above.
            if (i > 0) {
                out.append('0');
            }
            // Wide bars become '2' and narrow bars become '1'.
            out.append(pattern.charAt(i) == '1' ? '2' : '1');
        }
        setChecksum("");
        // No human-readable text is produced for a patch.
        setText("");
        return out.toString();
    }

    private static int patchIndex(String codeText) {
        // Null reads as empty and so ends in the unknown-patch fault. Locale.ROOT keeps the
        // upper-casing independent of the default locale.
        String name = (codeText == null ? "" : codeText).trim().toUpperCase(java.util.Locale.ROOT);
        if (name.startsWith("PATCH")) {
            // The trim accepts both "PatchT" and "Patch  T".
            name = name.substring(5).trim();
        }
        // Toggle maps to Patch 4 (index 3).
        if (name.equals("TOGGLE")) {
            return 3;
        }
        // Transfer maps to Patch T (index 4).
        if (name.equals("TRANSFER")) {
            return 4;
        }
        for (int i = 0; i < NAMES.length; i++) {
            if (name.equals(NAMES[i]) || name.equals(ROMAN[i])) {
                return i;
            }
        }
        return -1;
    }
}
