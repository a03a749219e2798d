package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;

/**
 * ISBN, drawn as EAN-13 (Bookland 978/979). The codetext is an ISBN-13 (12 digits, or 13 with the check digit)
 * starting with 978 or 979, or an ISBN-10 (9 digits, or 10 with its mod 11 check character 0-9/X, verified),
 * which becomes 978 and its 9 digits; an "ISBN", "ISBN-10"/"ISBN-13" prefix, dashes and spaces are allowed.
 * The text is the 13 digits of the EAN-13 (the ISBN layout splits it as EAN-13 does); the checksum is the EAN-13
 * check digit.
 */
public class IsbnSymbology extends UpcEanSymbology {
    public IsbnSymbology(BaseBarcodeSettings settings) {
        super(settings);
    }

    @Override
    public String encode(String codeText) {
        requireChecksum();
        String text = (codeText == null ? "" : codeText).replaceFirst("^\\s*(?i:ISBN)(-1[03])?:?", "")
                .replace("-", "").replace(" ", "");
        String number;
        if (text.endsWith("X") || text.endsWith("x")) {
            String body = digits(text.substring(0, text.length() - 1));
            if (body.length() != 9) {
                throw fault("an ISBN-10 must have 9 digits before its check character, it has " + body.length());
            }
            number = fromIsbn10(body, 'X');
        } else {
            String digits = digits(text);
            if (digits.length() == 9) {
                number = withCheckDigit("978" + digits, 13);
            } else if (digits.length() == 10) {
                number = fromIsbn10(digits.substring(0, 9), digits.charAt(9));
            } else if (digits.length() == 12 || digits.length() == 13) {
                if (!digits.startsWith("978") && !digits.startsWith("979")) {
                    throw fault("an ISBN-13 must start with 978 or 979");
                }
                number = withCheckDigit(digits, 13);
            } else {
                throw fault("the codetext must be an ISBN-10 or ISBN-13, it has " + digits.length() + " digits");
            }
        }
        return encodeEan13(number);
    }

    /**
     * The EAN-13 of an ISBN-10 whose check character is verified.
     */
    private String fromIsbn10(String body, char check) {
        char expected = isbn10CheckCharacter(body);
        if (Character.toUpperCase(check) != expected) {
            throw fault("wrong ISBN-10 check character '" + check + "', expected '" + expected + "'");
        }
        return withCheckDigit("978" + body, 13);
    }

    /**
     * ISBN-10 check character: weights 10 to 2 from the left, 11 - sum mod 11 (mod 11), 10 written X.
     */
    static char isbn10CheckCharacter(String body) {
        int sum = 0;
        for (int i = 0; i < 9; i++) {
            sum += (body.charAt(i) - '0') * (10 - i);
        }
        int check = (11 - sum % 11) % 11;
        return check == 10 ? 'X' : (char) ('0' + check);
    }
}
