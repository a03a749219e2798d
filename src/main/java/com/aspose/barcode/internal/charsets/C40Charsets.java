package com.aspose.barcode.internal.charsets;

/**
 * Data Matrix C40 encodation character sets (ISO/IEC 16022, Table C.1). The index of a character in a set
 * is its C40 value.
 */
public class C40Charsets {
    /**
     * Basic set: values 0-2 are the Shift 1/2/3 codes (placeholders here, never matched: the encoder
     * searches from index 3), 3 = space, 4-13 = '0'-'9', 14-39 = 'A'-'Z'.
     */
    public static final String BASIC_SET = "\u0000\u0001\u0002 0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /** Shift 2 set: values 0-26 = the punctuation characters !"#$%&'()*+,-./:;<=>?@[\]^_ (27 = FNC1, 30 = Upper Shift are codes). */
    public static final String SHIFT2_SET = "!\"#$%&'()*+,-./:;<=>?@[\\]^_";

    /** Shift 3 set: values 0-31 = '`', 'a'-'z', '{', '|', '}', '~', DEL. */
    public static final String SHIFT3_SET = "`abcdefghijklmnopqrstuvwxyz{|}~\u007F";

    protected C40Charsets() {
    }
}
