package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.AztecSymbolMode;
import com.aspose.barcode.internal.settings2.AztecSettings;
import com.google.zxing.aztec.encoder.AztecCode;
import com.google.zxing.aztec.encoder.Encoder;
import com.google.zxing.common.BitMatrix;

import java.nio.charset.Charset;

/**
 * Aztec Code (ISO/IEC 24778), handed on to ZXing's Aztec encoder with the minimum error correction percentage
 * that {@code AztecSettings.getErrorLevel()} carries (the factory stores AztecErrorLevel there, 5-95, default 23) and the
 * symbol mode: AUTO = the smallest symbol, COMPACT = the smallest compact symbol (1-4 layers), FULL_RANGE = the
 * smallest full-range symbol (1-32 layers).
 * The codetext is turned into bytes with the codetext encoding (ISO-8859-1, or UTF-8 for other text, when none is
 * set); an ECI tells the reader the charset when the bytes are not ISO-8859-1 (non-ASCII text in another charset). Output: one row of modules per line, '1' dark, '0' light, without quiet zone.
 */
public class AztecSymbology extends Symbology {
    private static final int DEFAULT_ERROR_PERCENT = 23;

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
        int errorPercent = aztec.getErrorLevel() <= 0 ? DEFAULT_ERROR_PERCENT : Math.min(95, Math.max(5, aztec.getErrorLevel()));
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
