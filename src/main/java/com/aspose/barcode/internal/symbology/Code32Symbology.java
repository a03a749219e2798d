package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;

/**
 * Code 32 (Italian Pharmacode, Codice Farmaceutico): 8 digits (shorter numbers get leading zeros) and a
 * check digit (digits in odd positions plus the digit sums of the doubled even-position digits, mod 10);
 * the 9-digit number is written in base 32 (digits 0-9 and B C D F G H J K L M N P Q R S T U V W X Y Z) as
 * six Code 39 characters. The text is 'A' and the nine digits. An 'A' before the number and a ninth (check)
 * digit are accepted when correct.
 */
public class Code32Symbology extends Symbology {
    private static final String BASE32 = "0123456789BCDFGHJKLMNPQRSTUVWXYZ";

    public Code32Symbology(BaseBarcodeSettings settings) {
        super(settings);
    }

    @Override
    public String encode(String codeText) {
        String text = codeText == null ? "" : codeText;
        if (text.length() > 0 && (text.charAt(0) == 'A' || text.charAt(0) == 'a')) {
            text = text.substring(1);
        }
        String digits = filter(text, NarrowWide.DIGITS);
        if (digits.length() == 0 || digits.length() > 9) {
            throw fault("Code 32 carries 8 digits and a check digit, the codetext has " + digits.length() + " digits");
        }
        String data = digits.length() == 9 ? digits.substring(0, 8) : padZeros(digits, 8);
        int sum = 0;
        for (int i = 0; i < 8; i++) {
            int d = NarrowWide.digit(data, i);
            if (i % 2 == 0) {
                sum += d;
            } else {
                sum += 2 * d / 10 + 2 * d % 10;
            }
        }
        char check = (char) ('0' + sum % 10);
        if (digits.length() == 9 && digits.charAt(8) != check) {
            throw fault("wrong check digit '" + digits.charAt(8) + "', expected '" + check + "'");
        }
        String number = data + check;
        setChecksum(String.valueOf(check));
        setText("A" + number);

        long value = Long.parseLong(number);
        char[] symbols = new char[6];
        for (int i = 5; i >= 0; i--) {
            symbols[i] = BASE32.charAt((int) (value % 32));
            value /= 32;
        }
        return Code39Patterns.draw(new String(symbols));
    }

    private static String padZeros(String digits, int length) {
        StringBuilder padded = new StringBuilder(length);
        for (int i = digits.length(); i < length; i++) {
            padded.append('0');
        }
        return padded.append(digits).toString();
    }
}
