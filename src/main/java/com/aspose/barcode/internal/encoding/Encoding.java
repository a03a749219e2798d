package com.aspose.barcode.internal.encoding;

import java.nio.charset.Charset;

/**
 * Text encoding of the legacy generator ({@code BarCodeGenerator}); converts to and from {@link Charset}.
 */
public class Encoding extends com.aspose.barcode.internal.text.EncodingConverter {
    protected Encoding(Charset charset) {
        super(charset);
    }

    /** The encoding for {@code charset}; {@code null} gives {@code null}. */
    public static Encoding fromCharset(Charset charset) {
        return charset == null ? null : new Encoding(charset);
    }

    /** The charset of {@code encoding}; {@code null} gives {@code null}. */
    public static Charset toCharset(Encoding encoding) {
        return encoding == null ? null : encoding.getCharset();
    }

    /** The platform default encoding (.NET {@code Encoding.Default}): {@link Charset#defaultCharset()}. */
    public static Encoding getDefault() {
        return new Encoding(Charset.defaultCharset());
    }
}
