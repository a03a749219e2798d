package com.aspose.barcode.internal.d;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Decodes byte values collected by a decoder with the character set of an ECI (Extended Channel Interpretation)
 * assignment number (AIM ECI specification; numbers as in {@code com.aspose.barcode.ECIEncodings}).
 */
public class EncodingUtil {
    protected EncodingUtil() {
    }

    /**
     * Decodes byte values with the character set of an ECI.
     *
     * @param eci    ECI assignment number; 0 (none) and unknown or unsupported numbers use ISO-8859-1
     * @param values the bytes, as {@link Number}s (only the low 8 bits are used) or {@link Character}s
     * @return the text
     */
    public static String getString(int eci, Object[] values) {
        if (values == null || values.length == 0) {
            return "";
        }
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            Object value = values[i];
            if (value instanceof Number) {
                bytes[i] = (byte) ((Number) value).intValue();
            } else if (value instanceof Character) {
                bytes[i] = (byte) ((Character) value).charValue();
            } else {
                throw new IllegalArgumentException("Not a byte value: " + value);
            }
        }
        return new String(bytes, getCharset(eci));
    }

    /**
     * The character set of an ECI assignment number.
     *
     * @param eci ECI assignment number
     * @return the charset; ISO-8859-1 for 0 (none) and for unknown or unsupported numbers
     */
    public static Charset getCharset(int eci) {
        String name;
        switch (eci) {
            case 2:
                name = "IBM437";
                break;
            case 4: name = "ISO-8859-2"; break;
            case 5: name = "ISO-8859-3"; break;
            case 6: name = "ISO-8859-4"; break;
            case 7: name = "ISO-8859-5"; break;
            case 8: name = "ISO-8859-6"; break;
            case 9: name = "ISO-8859-7"; break;
            case 10: name = "ISO-8859-8"; break;
            case 11: name = "ISO-8859-9"; break;
            case 12: name = "ISO-8859-10"; break;
            case 13: name = "ISO-8859-11"; break;
            case 15: name = "ISO-8859-13"; break;
            case 16: name = "ISO-8859-14"; break;
            case 17: name = "ISO-8859-15"; break;
            case 18: name = "ISO-8859-16"; break;
            case 20: name = "Shift_JIS"; break;
            case 21: name = "windows-1250"; break;
            case 22: name = "windows-1251"; break;
            case 23: name = "windows-1252"; break;
            case 24: name = "windows-1256"; break;
            case 25: return StandardCharsets.UTF_16BE;
            case 26: return StandardCharsets.UTF_8;
            case 27: return StandardCharsets.US_ASCII;
            case 28: name = "Big5"; break;
            case 29: name = "GB18030"; break;
            case 30: name = "EUC-KR"; break;
            default:
                return StandardCharsets.ISO_8859_1;
        }
        try {
            return Charset.forName(name);
        } catch (RuntimeException e) {
            return StandardCharsets.ISO_8859_1;
        }
    }
}
