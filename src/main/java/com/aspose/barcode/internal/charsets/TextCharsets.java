package com.aspose.barcode.internal.charsets;

/**
 * Data Matrix Text encodation character sets (ISO/IEC 16022, Table C.2). The index of a character in a set
 * is its Text value. Same layout as {@link C40Charsets} with upper and lower case swapped.
 */
public class TextCharsets {
    /**
     * Basic set: values 0-2 are the Shift 1/2/3 codes (placeholders here, never matched: the encoder
     * searches from index 3), 3 = space, 4-13 = '0'-'9', 14-39 = 'a'-'z'.
     */
    public static final String BASIC_SET = "\u0000\u0001\u0002 0123456789abcdefghijklmnopqrstuvwxyz";

    /** Shift 2 set: values 0-26 = the punctuation characters !"#$%&'()*+,-./:;<=>?@[\]^_ (27 = FNC1, 30 = Upper Shift are codes). */
    public static final String SHIFT2_SET = "!\"#$%&'()*+,-./:;<=>?@[\\]^_";

    /** Shift 3 set: values 0-31 = '`', 'A'-'Z', '{', '|', '}', '~', DEL. */
    public static final String SHIFT3_SET = "`ABCDEFGHIJKLMNOPQRSTUVWXYZ{|}~\u007F";

    protected TextCharsets() {
    }
}
