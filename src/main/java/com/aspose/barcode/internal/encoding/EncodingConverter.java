package com.aspose.barcode.internal.encoding;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Code text encoding carried by the symbology settings ({@code settings2.*Settings}); converts to and from
 * the {@link Charset} of the public parameters.
 */
public class EncodingConverter extends com.aspose.barcode.internal.text.EncodingConverter {
    private static final EncodingConverter UTF8 = new EncodingConverter(StandardCharsets.UTF_8);
    /** ISO/IEC 18004 default interpretation (ECI 000003). */
    private static final EncodingConverter QR_DEFAULT = new EncodingConverter(StandardCharsets.ISO_8859_1);
    /** ISO/IEC 16022 default interpretation (ECI 000003). */
    private static final EncodingConverter DATA_MATRIX_DEFAULT = new EncodingConverter(StandardCharsets.ISO_8859_1);

    protected EncodingConverter(Charset charset) {
        super(charset);
    }

    /** The encoding for {@code charset}; {@code null} gives {@code null}. */
    public static EncodingConverter fromCharset(Charset charset) {
        if (charset == null) {
            return null;
        }
        if (charset.equals(StandardCharsets.UTF_8)) {
            return UTF8;
        }
        return new EncodingConverter(charset);
    }

    /** The charset of {@code encoding}; {@code null} gives {@code null}. */
    public static Charset toCharset(EncodingConverter encoding) {
        return encoding == null ? null : encoding.getCharset();
    }

    /** Same as {@link #fromCharset(Charset)}. */
    public static EncodingConverter convert(Charset charset) {
        return fromCharset(charset);
    }

    /** Same as {@link #toCharset(EncodingConverter)}. */
    public static Charset convert(EncodingConverter encoding) {
        return toCharset(encoding);
    }

    /** UTF-8. */
    public static EncodingConverter utf8() {
        return UTF8;
    }

    /** Default code text encoding of QR Code: ISO-8859-1. */
    public static EncodingConverter getQrEncoding() {
        return QR_DEFAULT;
    }

    /** Default code text encoding of Data Matrix: ISO-8859-1. */
    public static EncodingConverter getDataMatrixEncoding() {
        return DATA_MATRIX_DEFAULT;
    }
}
