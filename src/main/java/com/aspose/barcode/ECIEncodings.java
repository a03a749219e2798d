/*
 * Lists Extended Channel Interpretation assignment numbers as int constants, such as 3 for
 * ISO-8859-1 and 26 for UTF-8, with 0 meaning no ECI. The static block registers every constant
 * with EnumBase under its field name, so the registry can convert a name such as "UTF8" to 26 and
 * back. The numbers are not contiguous: 1, 2, 14 and 19 have no constant, so code must not treat a
 * number range as the set of valid values.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.lang.EnumBase;

/**
 * Extended Channel Interpretation ({@code ECI}) encodings.
 */
public final class ECIEncodings extends EnumBase {

    public final static int ISO_8859_1 = 3;
    public final static int ISO_8859_2 = 4;
    public final static int ISO_8859_3 = 5;
    public final static int ISO_8859_4 = 6;
    public final static int ISO_8859_5 = 7;
    public final static int ISO_8859_6 = 8;
    public final static int ISO_8859_7 = 9;
    public final static int ISO_8859_8 = 10;
    public final static int ISO_8859_9 = 11;
    public final static int ISO_8859_10 = 12;
    public final static int ISO_8859_11 = 13;
    /**
     * The numbering jumps from 13 to 15, so there is no constant for 14.
     */
    public final static int ISO_8859_13 = 15;
    public final static int ISO_8859_14 = 16;
    public final static int ISO_8859_15 = 17;
    public final static int ISO_8859_16 = 18;
    /**
     * The numbering jumps from 18 to 20, so there is no constant for 19.
     */
    public final static int Shift_JIS = 20;
    public final static int Win1250 = 21;
    public final static int Win1251 = 22;
    public final static int Win1252 = 23;
    public final static int Win1256 = 24;
    public final static int UTF16BE = 25;
    public final static int UTF8 = 26;
    public final static int US_ASCII = 27;
    public final static int Big5 = 28;
    public final static int GB18030 = 29;
    public final static int EUC_KR = 30;
    /**
     * NONE is 0, which lies outside the 3 to 30 range used by the real encodings.
     */
    public final static int NONE = 0;

    static {
        register(new EnumBase.Entries(ECIEncodings.class, Integer.class) {
            {
                // Each registered name must match its field exactly and carry the same number; a
                // constant added above without an entry here is not found by the EnumBase name and
                // value lookups.
                add("ISO_8859_1", 3L);
                add("ISO_8859_2", 4L);
                add("ISO_8859_3", 5L);
                add("ISO_8859_4", 6L);
                add("ISO_8859_5", 7L);
                add("ISO_8859_6", 8L);
                add("ISO_8859_7", 9L);
                add("ISO_8859_8", 10L);
                add("ISO_8859_9", 11L);
                add("ISO_8859_10", 12L);
                add("ISO_8859_11", 13L);
                add("ISO_8859_13", 15L);
                add("ISO_8859_14", 16L);
                add("ISO_8859_15", 17L);
                add("ISO_8859_16", 18L);
                add("Shift_JIS", 20L);
                add("Win1250", 21L);
                add("Win1251", 22L);
                add("Win1252", 23L);
                add("Win1256", 24L);
                add("UTF16BE", 25L);
                add("UTF8", 26L);
                add("US_ASCII", 27L);
                add("Big5", 28L);
                add("GB18030", 29L);
                add("EUC_KR", 30L);
                // NONE is registered last even though it is the smallest value.
                add("NONE", 0L);
            }
        });
    }

    /**
     * The private constructor blocks instantiation, so the class only holds constants.
     */
    private ECIEncodings() {
    }
}
