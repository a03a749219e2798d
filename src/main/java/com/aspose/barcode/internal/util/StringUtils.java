package com.aspose.barcode.internal.util;

import com.aspose.barcode.internal.formatting.ValueFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * String helpers with .NET {@code System.String} semantics (ported code).
 * <p>
 * Note: {@link #substring(String, int, int)} takes (start, LENGTH) like C# {@code Substring}, and
 * {@link #format(String, Object...)} uses .NET composite formatting ({@code "{0}"}, {@code "{{"}, {@code "}}"}).
 */
public class StringUtils {
    /** The empty string (.NET {@code String.Empty}). */
    public static final String EMPTY = "";

    protected StringUtils() {
    }

    /**
     * A type name as parsing compares it: lower case, without '_', '-' and white space.
     */
    public static String normalizeName(String name) {
        StringBuilder sb = new StringBuilder(name.length());
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c != '_' && c != '-' && !Character.isWhitespace(c)) {
                sb.append(c);
            }
        }
        // Locale.ROOT keeps the result independent of the default locale, so "I" always becomes
        // "i". For example, "EAN-13" normalizes to "ean13". A null name throws
        // NullPointerException.
        return sb.toString().toLowerCase(Locale.ROOT);
    }

    /** {@code true} if the string is {@code null} or has no characters. */
    public static boolean isNullOrEmpty(String value) {
        return value == null || value.length() == 0;
    }

    /** Same as {@link #isNullOrEmpty(String)}. */
    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    /** Ordinal equality; two {@code null}s are equal. */
    public static boolean areEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Ordinal equality; two {@code null}s are equal. */
    public static boolean equals(String a, String b) {
        return areEqual(a, b);
    }

    /** Concatenates strings; {@code null} items count as empty (.NET {@code String.Concat}). */
    public static String concat(String... values) {
        if (values == null) {
            return EMPTY;
        }
        StringBuilder sb = new StringBuilder();
        for (String value : values) {
            // Null items add nothing, so concat(null, "a") is "a".
            if (value != null) {
                sb.append(value);
            }
        }
        return sb.toString();
    }

    /** Concatenates the text of values; {@code null} items count as empty (.NET {@code String.Concat(object[])}). */
    public static String concatValues(Object... values) {
        if (values == null) {
            return EMPTY;
        }
        StringBuilder sb = new StringBuilder();
        for (Object value : values) {
            sb.append(ValueFormatter.format(value));
        }
        return sb.toString();
    }

    /**
     * .NET composite formatting with the invariant culture: {@code {index[,alignment]}} items, {@code {{} and
     * {@code }}} escapes. Arguments are converted by {@link ValueFormatter#format(Object, Locale)}.
     *
     * @throws IllegalArgumentException if the format is malformed or an index is out of range
     */
    public static String format(String format, Object... args) {
        return format(Locale.ROOT, format, args);
    }

    /**
     * .NET composite formatting with the given culture (see {@link #format(String, Object...)}).
     *
     * @param culture culture for number text ({@code CultureInfo.getInvariantCulture()},
     *                {@code CultureProvider.getCulture()}); {@code null} means invariant
     */
    public static String format(Locale culture, String format, Object... args) {
        if (format == null) {
            throw new IllegalArgumentException("format must not be null");
        }
        // With null arguments, every item index is out of range and throws.
        Object[] values = args == null ? new Object[0] : args;
        int length = format.length();
        // The capacity is only a guess, and the builder grows as needed.
        StringBuilder sb = new StringBuilder(length + 16 * values.length);
        int i = 0;
        while (i < length) {
            char c = format.charAt(i);
            if (c == '{') {
                if (i + 1 < length && format.charAt(i + 1) == '{') {
                    sb.append('{');
                    i += 2;
                    continue;
                }
                // An item runs to the first '}', so it can hold no brace. For example, "{{0}"
                // gives '{', then '0', and then a lone '}' that throws.
                int close = format.indexOf('}', i + 1);
                if (close < 0) {
                    throw invalidFormat(format);
                }
                appendItem(sb, format, format.substring(i + 1, close), values, culture);
                i = close + 1;
            } else if (c == '}') {
                if (i + 1 < length && format.charAt(i + 1) == '}') {
                    sb.append('}');
                    i += 2;
                    continue;
                }
                // A lone '}', as in "a}b", is malformed.
                throw invalidFormat(format);
            } else {
                sb.append(c);
                i++;
            }
        }
        return sb.toString();
    }

    private static void appendItem(StringBuilder sb, String format, String item, Object[] values, Locale culture) {
        String indexPart = item;
        String alignmentPart = null;
        int colon = item.indexOf(':');
        if (colon >= 0) {
            // Items with a specifier, such as "{0:X}", are refused rather than formatted.
            throw new IllegalArgumentException("Format specifiers are not supported: {" + item + "} in \"" + format + "\"");
        }
        int comma = item.indexOf(',');
        if (comma >= 0) {
            indexPart = item.substring(0, comma);
            // Alignment pads with spaces. For example, "ab" in "{0,5}" gives "   ab", and in
            // "{0,-5}" gives "ab   ".
            alignmentPart = item.substring(comma + 1).trim();
        }
        int index;
        int alignment = 0;
        try {
            index = Integer.parseInt(indexPart.trim());
            if (alignmentPart != null) {
                alignment = Integer.parseInt(alignmentPart);
            }
        } catch (NumberFormatException e) {
            // A non-number index or alignment, including the empty item "{}", makes the format
            // malformed.
            throw invalidFormat(format);
        }
        if (index < 0 || index >= values.length) {
            throw new IllegalArgumentException("Index (zero based) must be greater than or equal to zero and less than "
                    + "the size of the argument list: {" + item + "} in \"" + format + "\"");
        }
        String text = ValueFormatter.format(values[index], culture);
        // The pad is negative when the text is longer than the width. Nothing is appended then, so
        // the text is never cut.
        int pad = Math.abs(alignment) - text.length();
        if (alignment > 0) {
            appendRepeated(sb, ' ', pad);
        }
        sb.append(text);
        if (alignment < 0) {
            appendRepeated(sb, ' ', pad);
        }
    }

    private static IllegalArgumentException invalidFormat(String format) {
        return new IllegalArgumentException("Input string was not in a correct format: \"" + format + "\"");
    }

    private static void appendRepeated(StringBuilder sb, char c, int count) {
        for (int i = 0; i < count; i++) {
            sb.append(c);
        }
    }

    /**
     * C# {@code Substring(start, length)}.
     *
     * @throws IndexOutOfBoundsException if the range is outside the string
     */
    public static String substring(String value, int start, int length) {
        if (length < 0) {
            throw new StringIndexOutOfBoundsException("length is negative: " + length);
        }
        // The end is start + length, so ("abcdef", 2, 3) gives "cde".
        return value.substring(start, start + length);
    }

    /** C# {@code Substring(start)}: the rest of the string from {@code start}. */
    public static String substring(String value, int start) {
        return value.substring(start);
    }

    /**
     * C# {@code Remove(start, count)}: the string without {@code count} characters at {@code start}.
     *
     * @throws IndexOutOfBoundsException if the range is outside the string
     */
    public static String remove(String value, int start, int count) {
        if (count < 0 || start < 0 || start + count > value.length()) {
            throw new StringIndexOutOfBoundsException("start " + start + ", count " + count + ", length " + value.length());
        }
        // For example, ("abcdef", 1, 2) gives "adef".
        return value.substring(0, start) + value.substring(start + count);
    }

    /** C# {@code Trim()}: removes leading and trailing white space; {@code null} stays {@code null}. */
    public static String trim(String value) {
        if (value == null) {
            return null;
        }
        int start = 0;
        int end = value.length();
        // Unlike String.trim, this keeps control characters such as U+0001 but removes U+00A0 and
        // other Unicode spaces.
        while (start < end && isWhiteSpace(value.charAt(start))) {
            start++;
        }
        while (end > start && isWhiteSpace(value.charAt(end - 1))) {
            end--;
        }
        return value.substring(start, end);
    }

    /** .NET {@code Char.IsWhiteSpace}. */
    private static boolean isWhiteSpace(char c) {
        // Tab through carriage return (9 to 13) and U+0085 are control characters to Java, so they
        // are listed here. The separator categories cover the other Unicode spaces.
        if (c == ' ' || (c >= '\t' && c <= '\r') || c == '\u0085' || c == '\u00A0') {
            return true;
        }
        int type = Character.getType(c);
        return type == Character.SPACE_SEPARATOR || type == Character.LINE_SEPARATOR
                || type == Character.PARAGRAPH_SEPARATOR;
    }

    /** C# {@code PadLeft(totalWidth, paddingChar)}. */
    public static String padLeft(String value, int totalWidth, char paddingChar) {
        if (totalWidth < 0) {
            throw new IllegalArgumentException("totalWidth is negative: " + totalWidth);
        }
        int pad = totalWidth - value.length();
        // A width at or below the length returns the string unchanged, never shorter. For example,
        // padLeft("7", 3, '0') gives "007".
        if (pad <= 0) {
            return value;
        }
        StringBuilder sb = new StringBuilder(totalWidth);
        appendRepeated(sb, paddingChar, pad);
        return sb.append(value).toString();
    }

    /** C# {@code PadRight(totalWidth, paddingChar)}. */
    public static String padRight(String value, int totalWidth, char paddingChar) {
        if (totalWidth < 0) {
            throw new IllegalArgumentException("totalWidth is negative: " + totalWidth);
        }
        int pad = totalWidth - value.length();
        if (pad <= 0) {
            return value;
        }
        StringBuilder sb = new StringBuilder(totalWidth).append(value);
        appendRepeated(sb, paddingChar, pad);
        return sb.toString();
    }

    /** C# {@code Split(separator)}: empty entries are kept (also trailing ones). */
    public static String[] split(String value, char separator) {
        return split(value, new char[]{separator});
    }

    /** C# {@code Split(separators)}: empty entries are kept (also trailing ones). */
    public static String[] split(String value, char[] separators) {
        List<String> parts = new ArrayList<String>();
        int start = 0;
        for (int i = 0; i < value.length(); i++) {
            if (contains(separators, value.charAt(i))) {
                parts.add(value.substring(start, i));
                start = i + 1;
            }
        }
        // The last piece is always added, so "" gives one empty entry and "a,,b," gives "a", "",
        // "b" and "".
        parts.add(value.substring(start));
        return parts.toArray(new String[0]);
    }

    private static boolean contains(char[] chars, char c) {
        if (chars == null || chars.length == 0) {
            // .NET: no separators means white space
            return isWhiteSpace(c);
        }
        for (char item : chars) {
            if (item == c) {
                return true;
            }
        }
        return false;
    }

    /** Splits at line breaks ("\r\n", "\n" or "\r"); empty lines are kept. */
    public static String[] splitLines(String value) {
        List<String> lines = new ArrayList<String>();
        int start = 0;
        int i = 0;
        while (i < value.length()) {
            char c = value.charAt(i);
            if (c == '\n' || c == '\r') {
                lines.add(value.substring(start, i));
                // "\r\n" counts as one break, so "a\r\n\nb" gives "a", "" and "b". A trailing
                // break gives a final empty line.
                if (c == '\r' && i + 1 < value.length() && value.charAt(i + 1) == '\n') {
                    i++;
                }
                start = i + 1;
            }
            i++;
        }
        lines.add(value.substring(start));
        return lines.toArray(new String[0]);
    }

    /** C# {@code Replace(oldChar, newChar)}. */
    public static String replace(String value, char oldChar, char newChar) {
        return value.replace(oldChar, newChar);
    }

    /** Ordinal {@code StartsWith}. */
    public static boolean startsWith(String value, String prefix) {
        return value.startsWith(prefix);
    }

    /** Ordinal {@code EndsWith}. */
    public static boolean endsWith(String value, String suffix) {
        return value.endsWith(suffix);
    }

    /** Index of the first {@code c}, or -1. */
    public static int indexOf(String value, char c) {
        return value.indexOf(c);
    }

    /** The characters of the string (a new array). */
    public static char[] toCharArray(String value) {
        return value.toCharArray();
    }
}
