package com.aspose.barcode.internal.text;

import java.nio.charset.Charset;

/**
 * Text encoding (.NET {@code System.Text.Encoding}) over a {@link Charset}.
 * <p>
 * Base of {@code internal.encoding.EncodingConverter} (carried by the symbology settings) and
 * {@code internal.encoding.Encoding}, so either can be passed where this type is expected (e.g. to the PDF417 encoder).
 */
public class EncodingConverter {
    private final Charset charset;

    protected EncodingConverter(Charset charset) {
        if (charset == null) {
            throw new IllegalArgumentException("charset must not be null");
        }
        this.charset = charset;
    }

    /**
     * The encoding for {@code charset}.
     *
     * @throws IllegalArgumentException if {@code charset} is {@code null}
     */
    public static EncodingConverter forCharset(Charset charset) {
        return new EncodingConverter(charset);
    }

    /** The wrapped charset. */
    public Charset getCharset() {
        return charset;
    }

    /** The charset name. */
    public String getName() {
        return charset.name();
    }

    /** Encodes {@code text} ({@code null} gives an empty array). */
    public byte[] getBytes(String text) {
        return text == null ? new byte[0] : text.getBytes(charset);
    }

    /** Decodes all of {@code bytes}. */
    public String getString(byte[] bytes) {
        return new String(bytes, charset);
    }

    /** Decodes {@code count} bytes from {@code index}. */
    public String getString(byte[] bytes, int index, int count) {
        return new String(bytes, index, count, charset);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof EncodingConverter && charset.equals(((EncodingConverter) obj).charset);
    }

    @Override
    public int hashCode() {
        return charset.hashCode();
    }

    @Override
    public String toString() {
        return charset.name();
    }
}
