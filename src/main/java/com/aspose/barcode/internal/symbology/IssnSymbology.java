package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;

/**
 * ISSN, drawn as EAN-13 with prefix 977: 977, the 7 ISSN digits, the issue variant "00" and the EAN check digit.
 * The codetext is an ISSN (7 digits, or 8 with its mod 11 check character 0-9/X, verified; "ISSN" prefix, dashes
 * and spaces allowed) or the EAN-13 number (12 digits, or 13 with the check digit) starting with 977.
 * The text is the 13 digits of the EAN-13; the checksum is the EAN-13 check digit.
 */
public class IssnSymbology extends UpcEanSymbology {
    public IssnSymbology(BaseBarcodeSettings settings) {
        super(settings);
    }

    @Override
    public String encode(String codeText) {
        requireChecksum();
        String text = (codeText == null ? "" : codeText).replaceFirst("^\\s*(?i:ISSN):?", "")
                .replace("-", "").replace(" ", "");
        String number;
        if (text.endsWith("X") || text.endsWith("x")) {
            String body = digits(text.substring(0, text.length() - 1));
            if (body.length() != 7) {
                throw fault("an ISSN must have 7 digits before its check character, it has " + body.length());
            }
            number = fromIssn(body, 'X');
        } else {
            String digits = digits(text);
            if (digits.length() == 7) {
                number = withCheckDigit("977" + digits + "00", 13);
            } else if (digits.length() == 8) {
                number = fromIssn(digits.substring(0, 7), digits.charAt(7));
            } else if (digits.length() == 12 || digits.length() == 13) {
                if (!digits.startsWith("977")) {
                    throw fault("the EAN-13 of an ISSN must start with 977");
                }
                number = withCheckDigit(digits, 13);
            } else {
                throw fault("the codetext must be an ISSN (8 characters) or its EAN-13, it has " + digits.length()
                        + " digits");
            }
        }
        return encodeEan13(number);
    }

    private String fromIssn(String body, char check) {
        char expected = issnCheckCharacter(body);
        if (Character.toUpperCase(check) != expected) {
            throw fault("wrong ISSN check character '" + check + "', expected '" + expected + "'");
        }
        return withCheckDigit("977" + body + "00", 13);
    }

    /**
     * ISSN check character: weights 8 to 2 from the left, 11 - sum mod 11 (mod 11), 10 written X.
     */
    static char issnCheckCharacter(String body) {
        int sum = 0;
        for (int i = 0; i < 7; i++) {
            sum += (body.charAt(i) - '0') * (8 - i);
        }
        int check = (11 - sum % 11) % 11;
        return check == 10 ? 'X' : (char) ('0' + check);
    }
}
