package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.BaseEncodeSettings;
import com.aspose.barcode.internal.util.StringUtils;

/**
 * Swiss Post parcel barcodes, drawn as Code 128 (code sets B and C, the mod 103 check character only):
 * <ul>
 * <li>domestic item number: 18 digits, given plain or dotted "98.34.123456.12345678"; shown dotted;</li>
 * <li>international item (UPU S10): two letters, 8 digits, the S10 check digit and "CH", e.g. "RM999605013CH";
 * without the check digit ("RM99960501CH") it is computed, else verified;</li>
 * <li>additional service codes: one to ten 4-digit codes.</li>
 * </ul>
 */
public class SwissPostParcelSymbology extends Code128BasedSymbology {
    private static final int[] S10_WEIGHTS = {8, 6, 4, 2, 3, 5, 9, 7};

    public SwissPostParcelSymbology(BaseEncodeSettings settings) {
        super(settings);
    }

    @Override
    public String encode(String codeText) {
        String text = codeText == null ? StringUtils.EMPTY : codeText.replace(" ", "").toUpperCase();
        setChecksum(StringUtils.EMPTY);
        setText(StringUtils.EMPTY);
        if (text.length() > 0 && text.charAt(0) >= 'A' && text.charAt(0) <= 'Z') {
            return encodeInternational(text);
        }
        String digits = filter(text.replace(".", ""), DIGITS);
        if (digits.length() == 18) {
            setText(digits.substring(0, 2) + "." + digits.substring(2, 4) + "." + digits.substring(4, 10) + "."
                    + digits.substring(10));
            return code128(digits);
        }
        if (digits.length() > 0 && digits.length() % 4 == 0 && digits.length() <= 40) {
            return code128(digits);
        }
        throw fault("the codetext must be an 18-digit item number, an international item number (LL12345678CCH)"
                + " or 4-digit service codes");
    }

    /**
     * UPU S10 item: LL + 8 digits [+ check digit] + "CH".
     */
    private String encodeInternational(String text) {
        int length = text.length();
        if ((length != 12 && length != 13) || !text.endsWith("CH") || !isLetter(text.charAt(1))
                || !isDigits(text.substring(2, length - 2))) {
            throw fault("an international item number must be two letters, 8 digits, the check digit and CH");
        }
        String serial = text.substring(2, 10);
        char check = (char) ('0' + s10CheckDigit(serial));
        if (length == 13 && text.charAt(10) != check) {
            throw fault("wrong check digit '" + text.charAt(10) + "', expected '" + check + "'");
        }
        String item = text.substring(0, 10) + check + "CH";
        setChecksum(String.valueOf(check));
        setText(item);
        return code128(item);
    }

    /**
     * UPU S10 check digit: weights 8 6 4 2 3 5 9 7; 11 - sum mod 11, 10 becomes 0 and 11 becomes 5.
     */
    static int s10CheckDigit(String serial) {
        int sum = 0;
        for (int i = 0; i < 8; i++) {
            sum += (serial.charAt(i) - '0') * S10_WEIGHTS[i];
        }
        int check = 11 - sum % 11;
        return check == 10 ? 0 : check == 11 ? 5 : check;
    }

    private static boolean isLetter(char c) {
        return c >= 'A' && c <= 'Z';
    }
}
