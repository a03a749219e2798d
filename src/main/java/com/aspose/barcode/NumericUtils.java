package com.aspose.barcode;

/**
 * Numeric checks on codetext.
 */
public class NumericUtils {

    protected NumericUtils() {
    }

    /**
     * Whether the text is non-empty and consists of the ASCII digits 0-9 only.
     */
    public static boolean isNumeric(String text) {
        if (text == null || text.length() == 0) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }
}
