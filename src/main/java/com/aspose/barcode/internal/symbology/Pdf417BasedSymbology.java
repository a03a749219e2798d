package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.Pdf417CompactionMode;
import com.aspose.barcode.internal.collections.IntegerList;
import com.aspose.barcode.internal.pdf417.Pdf417Encoder;
import com.aspose.barcode.internal.settings2.Pdf417Settings;
import com.aspose.barcode.internal.text.EncodingConverter;
import com.aspose.barcode.internal.util.StringUtils;
import com.google.zxing.FormatException;
import com.google.zxing.common.CharacterSetECI;
import com.google.zxing.pdf417.PDF417Common;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Shared by PDF417 (ISO/IEC 15438), Macro PDF417 and MicroPDF417 (ISO/IEC 24728): the data codewords (ECI and the
 * compaction of internal.pdf417.Pdf417Encoder), the Reed-Solomon error correction over GF(929) and the bar-space
 * patterns of the codewords in the three clusters.
 * <p>
 * The settings carry EnableEscape (getEnableEscape()) and the ECI number (getEciEncoding(), 0 = none).
 */
abstract class Pdf417BasedSymbology extends Symbology {
    /** Latch to Text Compaction; also the pad codeword. */
    static final int TEXT_LATCH = 900;
    /**
     * The pad has the same value as the Text Compaction latch.
     */
    static final int PAD = 900;
    static final int BYTE_SHIFT = 913;
    private static final int ECI_CHARSET = 927;
    private static final int ECI_GENERAL = 926;
    private static final int ECI_USER = 925;
    private static final int MODULO = 929;
    private static final int GENERATOR = 3;

    /**
     * The 17-module patterns (bit 16 = first module, 1 = bar) of the 929 codewords in cluster 0, 3 and 6.
     */
    private static final int[][] CLUSTERS = buildClusters();
    /**
     * This caches generator polynomials by codeword count. Every access synchronizes on the map
     * itself.
     */
    private static final Map<Integer, int[]> GENERATORS = new HashMap<>();

    Pdf417BasedSymbology(Pdf417Settings settings) {
        super(settings);
    }

    Pdf417Settings pdf417Settings() {
        return (Pdf417Settings) settings;
    }

    /**
     * The codewords of the codetext: the ECI designator when an ECI is set, then the compacted data.
     *
     * @param startsInText whether the symbol starts in Text Compaction (PDF417); MicroPDF417 starts in Byte
     *                     Compaction, so text data is latched with 900 there
     */
    int[] dataCodewords(String codeText, boolean startsInText) {
        String text = codeText == null ? StringUtils.EMPTY : codeText;
        if (text.length() == 0) {
            throw fault("codetext is empty");
        }
        Pdf417Settings s = pdf417Settings();
        Pdf417CompactionMode mode = s.getCompactionMode() == null ? Pdf417CompactionMode.AUTO : s.getCompactionMode();
        if (mode == Pdf417CompactionMode.NUMERIC && !isDigits(text)) {
            // Numeric Compaction carries digits only; the encoder keeps a requested mode for data that is not
            // printable text, so such data goes to the automatic segmentation instead
            mode = Pdf417CompactionMode.AUTO;
        }
        IntegerList compacted = new Pdf417Encoder(text, mode, byteEncoding(), s.getEnableEscape()).encode();
        if (compacted.size() == 0) {
            throw fault("codetext is empty");
        }
        // The ECI designator, when one is set, always comes first, ahead of any latch.
        int[] eci = eciCodewords(s.getEciEncoding());
        int first = compacted.get(0);
        // A leading data codeword (below 900) or a Byte Shift (913) would be read in the
        // MicroPDF417 start mode, so a 900 latch is inserted. Any other first codeword is left as
        // it is.
        boolean latch = !startsInText && (first < TEXT_LATCH || first == BYTE_SHIFT);
        int[] result = new int[eci.length + (latch ? 1 : 0) + compacted.size()];
        System.arraycopy(eci, 0, result, 0, eci.length);
        int at = eci.length;
        if (latch) {
            result[at++] = TEXT_LATCH;
        }
        for (int i = 0; i < compacted.size(); i++) {
            result[at++] = compacted.get(i);
        }
        return result;
    }

    private static boolean isDigits(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) < '0' || text.charAt(i) > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * The encoding of the bytes in Byte Compaction: the charset of the ECI when one is set (the ECI tells the
     * reader how to read the bytes), else the settings' encoding, else ISO-8859-1 (the reader's default).
     */
    private EncodingConverter byteEncoding() {
        Charset charset = eciCharset(pdf417Settings().getEciEncoding());
        if (charset != null) {
            return EncodingConverter.forCharset(charset);
        }
        EncodingConverter encoding = pdf417Settings().getEncoding();
        return encoding != null ? encoding : EncodingConverter.forCharset(StandardCharsets.ISO_8859_1);
    }

    private static Charset eciCharset(int eci) {
        // Only assignment numbers 1..899 are looked up. Anything else gives null, so the settings'
        // encoding is used instead.
        if (eci <= 0 || eci >= TEXT_LATCH) {
            return null;
        }
        try {
            CharacterSetECI characterSet = CharacterSetECI.getCharacterSetECIByValue(eci);
            return characterSet == null ? null : characterSet.getCharset();
        } catch (FormatException | RuntimeException e) {
            return null;
        }
    }

    /**
     * The ECI designator (ISO/IEC 15438 5.5.3): 927 n for 0-899, 926 for 900-810899, 925 for 810900-811799;
     * none for 0 (no ECI set).
     */
    int[] eciCodewords(int eci) {
        if (eci <= 0) {
            return new int[0];
        }
        if (eci < TEXT_LATCH) {
            return new int[]{ECI_CHARSET, eci};
        }
        if (eci <= 810899) {
            // For example, ECI 1000 gives 926, 0, 100, and 810899 gives 926, 899, 899.
            return new int[]{ECI_GENERAL, eci / 900 - 1, eci % 900};
        }
        if (eci <= 811799) {
            // For example, ECI 810900 gives 925, 0.
            return new int[]{ECI_USER, eci - 810900};
        }
        throw fault("ECI " + eci + " is out of range (0 to 811799)");
    }

    /**
     * The {@code count} error correction codewords of {@code data}: the complement of the remainder of
     * data(x)·x^count divided by the generator (x - 3)(x - 3^2)...(x - 3^count) over GF(929), highest first.
     */
    static int[] errorCorrection(int[] data, int count) {
        int[] g = generator(count);
        int[] r = new int[count];
        for (int d : data) {
            // This is an LFSR division: each data codeword is added to the top remainder term to
            // form the feedback.
            int feedback = (d + r[count - 1]) % MODULO;
            for (int j = count - 1; j > 0; j--) {
                // Adding MODULO before subtracting keeps the result non-negative. The products
                // stay below 929 * 929, which fits in an int.
                r[j] = (r[j - 1] + MODULO - feedback * g[j] % MODULO) % MODULO;
            }
            r[0] = (MODULO - feedback * g[0] % MODULO) % MODULO;
        }
        int[] ec = new int[count];
        for (int i = 0; i < count; i++) {
            int value = r[count - 1 - i];
            // This takes the complement modulo 929; a zero remainder stays 0, not 929.
            ec[i] = value == 0 ? 0 : MODULO - value;
        }
        return ec;
    }

    /**
     * The coefficients (x^0 first, the leading 1 left out) of the product of (x - 3^i), i = 1..count.
     */
    private static int[] generator(int count) {
        synchronized (GENERATORS) {
            int[] cached = GENERATORS.get(count);
            if (cached != null) {
                return cached;
            }
            int[] g = new int[count + 1];
            // The product starts as 1. After count factors it has count + 1 coefficients, with the
            // leading 1 at g[count], which is not stored.
            g[0] = 1;
            int root = 1;
            for (int i = 1; i <= count; i++) {
                // root runs 3, 9, 27, ... modulo 929, which is 3^i.
                root = root * GENERATOR % MODULO;
                // multiply by (x - root): new[j] = old[j-1] - root * old[j]
                for (int j = i; j >= 0; j--) {
                    int shifted = j > 0 ? g[j - 1] : 0;
                    g[j] = (shifted + MODULO - root * g[j] % MODULO) % MODULO;
                }
            }
            int[] coefficients = new int[count];
            System.arraycopy(g, 0, coefficients, 0, count);
            GENERATORS.put(count, coefficients);
            return coefficients;
        }
    }

    /**
     * Appends the 17 modules of {@code codeword} in cluster {@code cluster} (0, 1, 2 for clusters 0, 3, 6).
     */
    static void appendCodeword(StringBuilder row, int cluster, int codeword) {
        appendBits(row, CLUSTERS[cluster][codeword], 17);
    }

    static void appendBits(StringBuilder row, int bits, int length) {
        for (int bit = length - 1; bit >= 0; bit--) {
            row.append((bits >> bit & 1) != 0 ? '1' : '0');
        }
    }

    /**
     * Appends a bar-space pattern given by its element widths, starting with a bar.
     */
    static void appendWidths(StringBuilder row, String widths) {
        for (int i = 0; i < widths.length(); i++) {
            // Even-indexed widths are bars and odd-indexed widths are spaces.
            char module = i % 2 == 0 ? '1' : '0';
            // Each width is a single digit, 0-9.
            for (int n = widths.charAt(i) - '0'; n > 0; n--) {
                row.append(module);
            }
        }
    }

    /**
     * Inverts ZXing's decoding table (PDF417Common.SYMBOL_TABLE: pattern -> codeword over all three clusters);
     * the cluster of a pattern is (b1 - b2 + b3 - b4 + 9) mod 9 of its bar widths.
     */
    private static int[][] buildClusters() {
        int[][] clusters = new int[3][PDF417Common.NUMBER_OF_CODEWORDS];
        int filled = 0;
        for (int symbol : PDF417Common.SYMBOL_TABLE) {
            int codeword = PDF417Common.getCodeword(symbol);
            int cluster = clusterOf(symbol);
            // Each entry must have a valid codeword and a cluster of 0, 3 or 6, and each
            // cluster/codeword slot must be filled only once.
            if (codeword < 0 || cluster % 3 != 0 || clusters[cluster / 3][codeword] != 0) {
                throw new IllegalStateException("unexpected PDF417 symbol table entry " + symbol);
            }
            clusters[cluster / 3][codeword] = symbol;
            filled++;
        }
        // Every one of the 929 codewords must appear in each of the three clusters.
        if (filled != 3 * PDF417Common.NUMBER_OF_CODEWORDS) {
            throw new IllegalStateException("incomplete PDF417 symbol table: " + filled);
        }
        return clusters;
    }

    private static int clusterOf(int symbol) {
        int[] widths = new int[8];
        int element = 0;
        // A pattern starts with a bar at bit 16, so widths[0] is the first bar and the even
        // indexes are bars.
        boolean previous = true;
        for (int bit = 16; bit >= 0; bit--) {
            boolean bar = (symbol >> bit & 1) != 0;
            if (bar != previous) {
                element++;
                previous = bar;
            }
            // Elements past the eighth are not counted.
            if (element < widths.length) {
                widths[element]++;
            }
        }
        // Adding 9 keeps the sum non-negative before the modulo.
        return (widths[0] - widths[2] + widths[4] - widths[6] + 9) % 9;
    }
}
