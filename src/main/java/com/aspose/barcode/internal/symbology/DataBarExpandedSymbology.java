package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;

/**
 * GS1 DataBar Expanded: one row. The codetext is a chain of GS1 element strings "(AI)data", e.g.
 * "(01)90614141000015(3202)000150". The data is encoded by ISO/IEC 24724:2011 7.2.5: "(01)" + GTIN first uses the
 * compressed GTIN field (and, for an indicator digit 9, the compressed weight/price/date methods where they apply),
 * everything else the general-purpose field; FNC1 ends each element that has no predefined length when another
 * follows. A (01) GTIN of 13 digits gets its check digit, one of 14 digits must have the right one. The text shown is
 * the element strings in parentheses. The mod 211 check character is part of the symbology (no checksum text).
 */
public class DataBarExpandedSymbology extends Symbology {
    /** The characters the general-purpose field carries, and the parentheses of the identifiers. */
    private static final String ALLOWED = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
            + "!\"%&'()*+,-./:;<=>?_ ";

    private static final String DIGITS = "0123456789";

    public DataBarExpandedSymbology(BaseBarcodeSettings settings) {
        super(settings);
    }

    @Override
    public String encode(String codeText) {
        // reduce sets the shown text and clears the checksum text before the codec runs, so both
        // are set even when the codec then fails.
        String data = reduce(codeText);
        DataBarCodec.Expanded symbol;
        try {
            symbol = DataBarCodec.expanded(data, pairsPerRow(), maxRows());
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException of the codec is rethrown as this symbology's own fault,
            // keeping its message.
            throw fault(e.getMessage());
        }
        return render(symbol);
    }

    /** Symbol character pairs per row; 0 = one row. */
    int pairsPerRow() {
        // Zero keeps the symbol in one row; maxRows and render go with this for the same form.
        return 0;
    }

    /** Most rows of the stacked form; 0 = no limit. */
    int maxRows() {
        return 0;
    }

    String render(DataBarCodec.Expanded symbol) {
        return DataBarCodec.expandedRow(symbol);
    }

    /**
     * The reduced element string (identifiers and data, FNC1 after a variable-length element that another
     * follows); sets the text.
     */
    private String reduce(String codeText) {
        String text = filter(codeText, ALLOWED);
        if (text.length() == 0) {
            throw fault("codetext is empty");
        }
        // Text before the first '(' has no identifier to belong to, so it is refused rather than
        // dropped.
        if (text.charAt(0) != '(') {
            throw fault("the codetext must start with an application identifier in parentheses, e.g. (01)");
        }
        StringBuilder reduced = new StringBuilder(text.length());
        StringBuilder shown = new StringBuilder(text.length() + 1);
        boolean separatorPending = false;
        int position = 0;
        while (position < text.length()) {
            int close = text.indexOf(')', position);
            if (close < 0) {
                throw fault("')' missing after the application identifier at position " + position);
            }
            String ai = text.substring(position + 1, close);
            // The identifier is what lies between '(' and ')': 2 to 4 ASCII digits, so '(1)' or
            // '(01A)' is refused.
            if (ai.length() < 2 || ai.length() > 4 || !isDigits(ai)) {
                throw fault("'" + ai + "' is not an application identifier");
            }
            // Data runs to the next '(' or the end, so data can never hold '(' while a ')' inside
            // data stays data.
            int next = text.indexOf('(', close + 1);
            if (next < 0) {
                next = text.length();
            }
            String data = text.substring(close + 1, next);
            if (data.length() == 0) {
                throw fault("no data after the application identifier (" + ai + ")");
            }
            // predefinedLength counts identifier digits and data together; 0 marks a
            // variable-length element.
            int predefined = Gs1ElementString.predefinedLength(ai);
            if (predefined > 0) {
                data = checkPredefined(ai, data, predefined);
            }
            // FNC1 goes only between elements, never first or last, and only after a
            // variable-length one.
            if (separatorPending) {
                reduced.append(DataBarCodec.FNC1);
            }
            reduced.append(ai).append(data);
            shown.append('(').append(ai).append(')').append(data);
            separatorPending = predefined == 0;
            position = next;
        }
        setChecksum("");
        setText(shown.toString());
        return reduced.toString();
    }

    /**
     * Checks an element of predefined length (numeric, identifier of 2, 3 or 4 digits by its family); a (01) GTIN
     * of 13 digits gets its check digit, one of 14 has it verified.
     */
    private String checkPredefined(String ai, String data, int predefined) {
        // The family is the first two identifier digits: 31 to 36 take 4-digit identifiers, 41
        // takes 3, all others 2, so (3202) passes and (320) is refused.
        int prefix = Integer.parseInt(ai.substring(0, 2));
        int aiLength = prefix >= 31 && prefix <= 36 ? 4 : prefix == 41 ? 3 : 2;
        if (ai.length() != aiLength) {
            throw fault("the application identifier (" + ai + ") must have " + aiLength + " digits");
        }
        if (!isDigits(data)) {
            throw fault("the data of (" + ai + ") must be digits");
        }
        // Only (01) with 13 or 14 digits is completed or verified here; any other length falls
        // through to the length check below.
        if ("01".equals(ai) && (data.length() == 13 || data.length() == 14)) {
            char check = (char) ('0' + ChecksumCalculator.gs1Mod10(data.substring(0, 13)));
            if (data.length() == 14 && data.charAt(13) != check) {
                throw fault("wrong check digit '" + data.charAt(13) + "' of (01), expected '" + check + "'");
            }
            // Either way the element leaves with 14 digits, the last one recomputed from the first
            // 13.
            return data.substring(0, 13) + check;
        }
        // The predefined length includes the identifier: a value of 10 with the 4-digit (3202)
        // asks for 6 data digits, as in 000150.
        if (aiLength + data.length() != predefined) {
            throw fault("the data of (" + ai + ") must have " + (predefined - aiLength) + " digits, it has "
                    + data.length());
        }
        return data;
    }

    private static boolean isDigits(String value) {
        for (int i = 0; i < value.length(); i++) {
            // Only ASCII 0-9 count, so other Unicode digits are refused.
            if (DIGITS.indexOf(value.charAt(i)) < 0) {
                return false;
            }
        }
        return true;
    }
}
