package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.encoding.EncodingConverter;
import com.google.zxing.common.CharacterSetECI;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Codetext to bytes for the 2D symbologies: the charset of the settings, otherwise ISO-8859-1 (the default
 * interpretation of QR Code, Data Matrix and Aztec) when the text fits it, else UTF-8.
 */
final class TextBytes {
    private TextBytes() {
    }

    /**
     * The charset that turns {@code text} into bytes: the given encoding, otherwise ISO-8859-1 when every
     * character fits it, else UTF-8.
     */
    static Charset charsetFor(EncodingConverter encoding, String text) {
        if (encoding != null) {
            return encoding.getCharset();
        }
        return isLatin1(text) ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8;
    }

    static boolean isLatin1(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) > 0xFF) {
                return false;
            }
        }
        return true;
    }

    /**
     * The characters of {@code text} that {@code charset} can encode; in strict mode any other character is
     * refused.
     */
    static String keepEncodable(Symbology owner, String text, Charset charset) {
        if (!charset.canEncode()) {
            return text;
        }
        CharsetEncoder encoder = charset.newEncoder();
        if (encoder.canEncode(text)) {
            return text;
        }
        StringBuilder kept = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int at = i;
            if (Character.isHighSurrogate(c) && i + 1 < text.length() && Character.isLowSurrogate(text.charAt(i + 1))) {
                String pair = text.substring(i, i + 2);
                i++;
                if (encoder.canEncode(pair)) {
                    kept.append(pair);
                    continue;
                }
                c = pair.charAt(0);
            } else if (encoder.canEncode(c)) {
                kept.append(c);
                continue;
            }
            if (owner.isStrict()) {
                throw owner.fault("character '" + c + "' at position " + at + " cannot be encoded in " + charset.name());
            }
        }
        return kept.toString();
    }

    /**
     * The charset to announce with an ECI: {@code charset} when the text has non-ASCII characters, the charset
     * is not ISO-8859-1 (the default interpretation) and it has an ECI assignment; otherwise null.
     */
    static Charset eciCharset(Charset charset, String text) {
        if (StandardCharsets.ISO_8859_1.equals(charset) || StandardCharsets.US_ASCII.equals(charset)) {
            return null;
        }
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) >= 0x80) {
                return CharacterSetECI.getCharacterSetECI(charset) == null ? null : charset;
            }
        }
        return null;
    }

    /**
     * Each byte as one character 0-255 (the form that the byte-oriented encoders take).
     */
    static String latin1(byte[] bytes) {
        return new String(bytes, StandardCharsets.ISO_8859_1);
    }
}
