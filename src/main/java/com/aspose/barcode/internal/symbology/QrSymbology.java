package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.QREncodeMode;
import com.aspose.barcode.QRErrorLevel;
import com.aspose.barcode.QRVersion;
import com.aspose.barcode.internal.settings2.QrSettings;
import com.google.zxing.EncodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.WriterException;
import com.google.zxing.common.CharacterSetECI;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;

/**
 * QR Code (ISO/IEC 18004): the codetext is turned into the data the settings ask for (encode mode, encoding,
 * ECI) and handed on to ZXing's QR encoder with the error correction level and version; the result is one
 * row of modules per line, '1' dark, '0' light, without quiet zone.
 * <p>
 * Encode modes: AUTO keeps ISO-8859-1 text as it is and encodes any other text with the codetext encoding
 * (UTF-8 when none is set), without ECI; BYTES takes each character as one byte, a character above 0xFF as two
 * bytes, low byte first; UTF_8_BOM / UTF_16_BEBOM prefix the byte order mark; ECI_ENCODING writes the ECI that
 * {@code QrSettings.getEciEncoding()} carries (the factory stores QrECIEncoding there; 0 = the codetext encoding
 * or UTF-8) and encodes the text in its charset; EXTENDED_CODETEXT reads a leading "&lt;FNC1&gt;" as FNC1 in first
 * position and one ECI designator "\nnnnnn" (six digits, "\\" stands for a backslash) at the start of the text.
 */
public class QrSymbology extends Symbology {
    private static final String FNC1_TOKEN = "<FNC1>";

    public QrSymbology(QrSettings settings) {
        super(settings);
    }

    /**
     * Same as {@link #encode(String)} (RotatedLayout's extra barcode calls it by this name).
     */
    public String encodeCodeText(String codeText) {
        return encode(codeText);
    }

    /**
     * Same as {@link #getText()}.
     */
    public String getDisplayText() {
        return getText();
    }

    /**
     * Whether the codetext is GS1 data with the application identifiers in parentheses (FNC1 in first position).
     */
    protected boolean isGs1() {
        return false;
    }

    @Override
    public String encode(String codeText) {
        // Null is encoded as empty text.
        if (codeText == null) {
            codeText = "";
        }
        QrSettings qr = (QrSettings) settings;
        // Neither the checksum nor the text is ever set beyond empty here.
        setChecksum("");
        setText("");

        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        String content;
        // GS1 data bypasses the encode mode entirely.
        if (isGs1()) {
            content = gs1Content(codeText);
            hints.put(EncodeHintType.GS1_FORMAT, Boolean.TRUE);
        } else {
            content = content(codeText, qr, hints);
        }
        QRVersion version = qr.getVersion();
        // A null or AUTO version leaves the choice of version to ZXing.
        if (version != null && version != QRVersion.AUTO) {
            hints.put(EncodeHintType.QR_VERSION, Integer.valueOf(version.getValue()));
        }

        QRCode code;
        try {
            // A WriterException is turned into a fault naming the version and the error level.
            code = Encoder.encode(content, errorLevel(qr.getErrorLevel()), hints);
        } catch (WriterException e) {
            throw fault("the codetext does not fit "
                    + (version == null || version == QRVersion.AUTO ? "any QR version" : "QR version " + version.getValue())
                    + " at error level " + errorLevel(qr.getErrorLevel()) + " (" + e.getMessage() + ")");
        }
        return rows(code.getMatrix());
    }

    private String gs1Content(String codeText) {
        try {
            return Gs1ElementString.convert(codeText);
        } catch (IllegalArgumentException e) {
            throw fault(e.getMessage());
        }
    }

    /**
     * The text handed on to ZXing for the encode mode; characters stand for bytes unless a CHARACTER_SET hint
     * is set (then ZXing writes its ECI and encodes in that charset).
     */
    private String content(String codeText, QrSettings qr, Map<EncodeHintType, Object> hints) {
        QREncodeMode mode = qr.getEncodeMode() == null ? QREncodeMode.AUTO : qr.getEncodeMode();
        switch (mode) {
            case BYTES:
                return bytesContent(codeText);
            case UTF_8_BOM:
                // The BOM and bytes are passed as ISO-8859-1 characters, one per byte, without a
                // CHARACTER_SET hint, so no ECI is written.
                return TextBytes.latin1(withBom(new byte[]{(byte) 0xEF, (byte) 0xBB, (byte) 0xBF},
                        codeText.getBytes(StandardCharsets.UTF_8)));
            case UTF_16_BEBOM:
                return TextBytes.latin1(withBom(new byte[]{(byte) 0xFE, (byte) 0xFF},
                        codeText.getBytes(StandardCharsets.UTF_16BE)));
            case ECI_ENCODING: {
                Charset charset = eciCharset(qr.getEciEncoding(), qr);
                // With this hint, ZXing writes the ECI and encodes the text in this charset.
                hints.put(EncodeHintType.CHARACTER_SET, charset.name());
                return TextBytes.keepEncodable(this, codeText, charset);
            }
            case EXTENDED_CODETEXT:
                return extendedContent(codeText, qr, hints);
            case AUTO:
            default: {
                // ISO-8859-1 text goes to ZXing unchanged.
                if (TextBytes.isLatin1(codeText)) {
                    return codeText;
                }
                Charset charset = qr.getEncoding() == null ? StandardCharsets.UTF_8 : qr.getEncoding().getCharset();
                // The text is encoded in the chosen charset and its bytes are carried as
                // ISO-8859-1 characters, with no ECI.
                return TextBytes.latin1(TextBytes.keepEncodable(this, codeText, charset).getBytes(charset));
            }
        }
    }

    private static String bytesContent(String codeText) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(codeText.length() * 2);
        for (int i = 0; i < codeText.length(); i++) {
            char c = codeText.charAt(i);
            // The low byte is written first; for example, U+0100 gives 0x00, 0x01. Characters up
            // to 0xFF give one byte.
            bytes.write(c & 0xFF);
            if (c > 0xFF) {
                bytes.write(c >> 8);
            }
        }
        return TextBytes.latin1(bytes.toByteArray());
    }

    private static byte[] withBom(byte[] bom, byte[] data) {
        byte[] all = new byte[bom.length + data.length];
        System.arraycopy(bom, 0, all, 0, bom.length);
        System.arraycopy(data, 0, all, bom.length, data.length);
        return all;
    }

    /**
     * The charset of an ECI assignment number (ECIEncodings); 0 (none) = the codetext encoding or UTF-8.
     */
    private Charset eciCharset(int eci, QrSettings qr) {
        // Zero or a negative number means no ECI, so the codetext encoding is used, or UTF-8 when
        // none is set.
        if (eci <= 0) {
            return qr.getEncoding() == null ? StandardCharsets.UTF_8 : qr.getEncoding().getCharset();
        }
        try {
            CharacterSetECI charsetEci = CharacterSetECI.getCharacterSetECIByValue(eci);
            if (charsetEci != null) {
                return charsetEci.getCharset();
            }
        } catch (FormatException e) {
            // falls through to the refusal below
        }
        // An unknown number reaches this point as well as a FormatException.
        throw fault("ECI " + eci + " is not supported");
    }

    private String extendedContent(String codeText, QrSettings qr, Map<EncodeHintType, Object> hints) {
        String text = codeText;
        // FNC1 is recognised only as the very first token.
        if (text.startsWith(FNC1_TOKEN)) {
            hints.put(EncodeHintType.GS1_FORMAT, Boolean.TRUE);
            text = text.substring(FNC1_TOKEN.length());
        }
        Charset charset = null;
        StringBuilder plain = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != '\\') {
                plain.append(c);
                continue;
            }
            // A doubled backslash stands for one literal backslash.
            if (i + 1 < text.length() && text.charAt(i + 1) == '\\') {
                plain.append('\\');
                i++;
                continue;
            }
            // A backslash followed by six digits is an ECI assignment number, for example
            // "\000026" for 26.
            if (isDigits(text, i + 1, 6)) {
                // The designator is refused after any plain text or after an earlier designator.
                if (plain.length() > 0 || charset != null) {
                    throw fault("an ECI designator is allowed only at the start of the extended codetext");
                }
                charset = eciCharset(Integer.parseInt(text.substring(i + 1, i + 7)), qr);
                i += 6;
                continue;
            }
            // A backslash followed by anything else is kept as a literal character.
            plain.append(c);
        }
        // Without a designator, the text is handled as in AUTO mode.
        if (charset == null) {
            String result = plain.toString();
            if (TextBytes.isLatin1(result)) {
                return result;
            }
            Charset fallback = qr.getEncoding() == null ? StandardCharsets.UTF_8 : qr.getEncoding().getCharset();
            return TextBytes.latin1(TextBytes.keepEncodable(this, result, fallback).getBytes(fallback));
        }
        hints.put(EncodeHintType.CHARACTER_SET, charset.name());
        return TextBytes.keepEncodable(this, plain.toString(), charset);
    }

    private static boolean isDigits(String s, int start, int count) {
        // A designator cut off by the end of the text does not count.
        if (start + count > s.length()) {
            return false;
        }
        for (int i = start; i < start + count; i++) {
            if (s.charAt(i) < '0' || s.charAt(i) > '9') {
                return false;
            }
        }
        return true;
    }

    private static ErrorCorrectionLevel errorLevel(QRErrorLevel level) {
        if (level == null) {
            // A null level means level L.
            return ErrorCorrectionLevel.L;
        }
        switch (level) {
            case LEVEL_M:
                return ErrorCorrectionLevel.M;
            case LEVEL_Q:
                return ErrorCorrectionLevel.Q;
            case LEVEL_H:
                return ErrorCorrectionLevel.H;
            case LEVEL_L:
            default:
                return ErrorCorrectionLevel.L;
        }
    }

    private static String rows(ByteMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Each row takes its width in modules plus one newline.
        StringBuilder out = new StringBuilder((width + 1) * height);
        for (int y = 0; y < height; y++) {
            if (y > 0) {
                out.append('\n');
            }
            for (int x = 0; x < width; x++) {
                // Only 1 is dark; any other cell value is written as light.
                out.append(matrix.get(x, y) == 1 ? '1' : '0');
            }
        }
        return out.toString();
    }
}
