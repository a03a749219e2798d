package com.aspose.barcode.internal.text;

import com.aspose.barcode.internal.formatting.ValueFormatter;

/**
 * Mutable character buffer (.NET {@code StringBuilder}); wraps {@link StringBuilder}, which is final.
 */
public class TextBuilder implements CharSequence {
    private final StringBuilder buffer;

    /** An empty builder. */
    public TextBuilder() {
        buffer = new StringBuilder();
    }

    /** A builder holding {@code value} ({@code null} gives an empty builder). */
    public TextBuilder(String value) {
        buffer = new StringBuilder(value == null ? "" : value);
    }

    /** Appends a string ({@code null} appends nothing, as in .NET). */
    public TextBuilder append(String value) {
        if (value != null) {
            buffer.append(value);
        }
        return this;
    }

    /** Appends one character. */
    public TextBuilder append(char value) {
        buffer.append(value);
        return this;
    }

    /** Appends the .NET text of a value ({@code null} appends nothing). */
    public TextBuilder append(Object value) {
        buffer.append(ValueFormatter.format(value));
        return this;
    }

    /** Appends one character. */
    public TextBuilder appendChar(char value) {
        buffer.append(value);
        return this;
    }

    /** Appends the decimal digits of {@code value}. */
    public TextBuilder appendNumber(int value) {
        buffer.append(value);
        return this;
    }

    /** Inserts a string at {@code index}. */
    public TextBuilder insert(int index, String value) {
        buffer.insert(index, value == null ? "" : value);
        return this;
    }

    @Override
    public char charAt(int index) {
        return buffer.charAt(index);
    }

    /** Replaces the character at {@code index} (.NET indexer setter). */
    public void setCharAt(int index, char value) {
        buffer.setCharAt(index, value);
    }

    @Override
    public int length() {
        return buffer.length();
    }

    /** Truncates or extends (with '\0') the content (.NET {@code Length} setter). */
    public void setLength(int length) {
        buffer.setLength(length);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return buffer.subSequence(start, end);
    }

    @Override
    public String toString() {
        return buffer.toString();
    }
}
