package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.AztecSymbolMode;
import com.aspose.barcode.internal.settings2.AztecSettings;
import com.google.zxing.aztec.encoder.AztecCode;
import com.google.zxing.aztec.encoder.Encoder;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder;

import java.nio.charset.Charset;

/**
 * Aztec Code (ISO/IEC 24778), handed on to ZXing's Aztec encoder with the minimum error correction percentage
 * that {@code AztecSettings.getSize()} carries (the factory stores AztecErrorLevel there, 5-95, default 23) and the
 * symbol mode: AUTO = the smallest symbol, COMPACT = the smallest compact symbol (1-4 layers), FULL_RANGE = the
 * smallest full-range symbol (1-32 layers), RUNE = an Aztec Rune (annex A) holding a number 0-255.
 * The codetext is turned into bytes with the codetext encoding (ISO-8859-1, or UTF-8 for other text, when none is
 * set); an ECI tells the reader the charset when the bytes are not ISO-8859-1 (non-ASCII text in another charset). Output: one row of modules per line, '1' dark, '0' light, without quiet zone.
 */
public class AztecSymbology extends Symbology {
    private static final int DEFAULT_ERROR_PERCENT = 23;
    private static final int RUNE_SIZE = 11;

    public AztecSymbology(AztecSettings settings) {
        super(settings);
    }

    @Override
    public String encode(String codeText) {
        if (codeText == null) {
            codeText = "";
        }
        AztecSettings aztec = (AztecSettings) settings;
        setChecksum("");
        setText("");
        AztecSymbolMode mode = aztec.getSymbolMode() == null ? AztecSymbolMode.AUTO : aztec.getSymbolMode();
        if (mode == AztecSymbolMode.RUNE) {
            return rows(rune(codeText));
        }

        int errorPercent = aztec.getSize() <= 0 ? DEFAULT_ERROR_PERCENT : Math.min(95, Math.max(5, aztec.getSize()));
        Charset charset = TextBytes.charsetFor(aztec.getEncoding(), codeText);
        String text = TextBytes.keepEncodable(this, codeText, charset);
        byte[] data = text.getBytes(charset);
        Charset eci = TextBytes.eciCharset(charset, text);

        AztecCode code;
        try {
            code = Encoder.encode(data, errorPercent, Encoder.DEFAULT_AZTEC_LAYERS, eci);
        } catch (IllegalArgumentException e) {
            throw fault("the codetext is too long for an Aztec symbol with " + errorPercent + "% error correction");
        }
        if (mode == AztecSymbolMode.COMPACT && !code.isCompact()) {
            // the automatic choice tries every compact size first
            throw fault("the codetext is too long for a compact Aztec symbol with " + errorPercent + "% error correction");
        }
        if (mode == AztecSymbolMode.FULL_RANGE && code.isCompact()) {
            code = smallestFullRange(data, errorPercent, eci);
        }
        return rows(code.getMatrix());
    }

    private AztecCode smallestFullRange(byte[] data, int errorPercent, Charset eci) {
        for (int layers = 1; layers <= 32; layers++) {
            try {
                return Encoder.encode(data, errorPercent, layers, eci);
            } catch (IllegalArgumentException e) {
                // too small, try the next size
            }
        }
        throw fault("the codetext is too long for a full-range Aztec symbol with " + errorPercent + "% error correction");
    }

    /**
     * Aztec Rune: the compact bull's eye with orientation marks, and a mode message of the value (8 bits) and five
     * Reed-Solomon check words over GF(16), every other bit (the first, third, ...) inverted; no data layers.
     */
    private BitMatrix rune(String codeText) {
        String text = codeText.trim();
        if (text.length() == 0 || text.length() > 3 || !isDigits(text)) {
            throw fault("an Aztec Rune holds a number from 0 to 255");
        }
        int value = Integer.parseInt(text);
        if (value > 255) {
            throw fault("an Aztec Rune holds a number from 0 to 255");
        }
        int[] words = new int[7];
        words[0] = value >> 4;
        words[1] = value & 0x0F;
        new ReedSolomonEncoder(GenericGF.AZTEC_PARAM).encode(words, 5);
        boolean[] message = new boolean[28];
        for (int i = 0; i < 28; i++) {
            boolean bit = ((words[i / 4] >> (3 - i % 4)) & 1) != 0;
            message[i] = (i % 2 == 0) != bit;
        }

        BitMatrix matrix = new BitMatrix(RUNE_SIZE);
        int center = RUNE_SIZE / 2;
        for (int i = 0; i < 5; i += 2) {
            for (int j = center - i; j <= center + i; j++) {
                matrix.set(j, center - i);
                matrix.set(j, center + i);
                matrix.set(center - i, j);
                matrix.set(center + i, j);
            }
        }
        matrix.set(center - 5, center - 5);
        matrix.set(center - 4, center - 5);
        matrix.set(center - 5, center - 4);
        matrix.set(center + 5, center - 5);
        matrix.set(center + 5, center - 4);
        matrix.set(center + 5, center + 4);
        for (int i = 0; i < 7; i++) {
            int offset = center - 3 + i;
            if (message[i]) {
                matrix.set(offset, center - 5);
            }
            if (message[i + 7]) {
                matrix.set(center + 5, offset);
            }
            if (message[20 - i]) {
                matrix.set(offset, center + 5);
            }
            if (message[27 - i]) {
                matrix.set(center - 5, offset);
            }
        }
        return matrix;
    }

    private static boolean isDigits(String s) {
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) < '0' || s.charAt(i) > '9') {
                return false;
            }
        }
        return true;
    }

    private static String rows(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        StringBuilder out = new StringBuilder((width + 1) * height);
        for (int y = 0; y < height; y++) {
            if (y > 0) {
                out.append('\n');
            }
            for (int x = 0; x < width; x++) {
                out.append(matrix.get(x, y) ? '1' : '0');
            }
        }
        return out.toString();
    }
}
