package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.BaseEncodeSettings;
import com.aspose.barcode.internal.util.StringUtils;

/**
 * GS1-128: the codetext is a chain of element strings "(AI)data", e.g. "(01)95012345678903(3103)000123". The
 * symbol starts with FNC1; an element string whose AI is not of predefined length (GS1 General Specifications,
 * Figure 5.10.1-2) is ended by FNC1 when another element string follows. The data lengths of the common AIs are
 * checked. The text shown is the codetext (with its parentheses).
 */
public class Gs1Code128Symbology extends Code128BasedSymbology {
    /**
     * GS1 character set 82 (the characters allowed in AI data).
     */
    static final String GS1_CHARACTERS = "!\"%&'()*+,-./0123456789:;<=>?ABCDEFGHIJKLMNOPQRSTUVWXYZ_"
            + "abcdefghijklmnopqrstuvwxyz";

    /**
     * The first two digits of the AIs whose element strings have a predefined length (no FNC1 after them).
     */
    private static final String[] PREDEFINED_LENGTH = {
            "00", "01", "02", "03", "04", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20",
            "31", "32", "33", "34", "35", "36", "41"
    };

    /**
     * Rules of the common AIs: AI, minimum and maximum data length, 'N' numeric or 'X' any GS1 character.
     * The measure AIs 310n-369n (n = decimal point position) are all n6, checked in checkElement.
     */
    private static final String[][] RULES = {
            {"00", "18", "18", "N"}, {"01", "14", "14", "N"}, {"02", "14", "14", "N"},
            {"10", "1", "20", "X"}, {"11", "6", "6", "N"}, {"12", "6", "6", "N"}, {"13", "6", "6", "N"},
            {"15", "6", "6", "N"}, {"16", "6", "6", "N"}, {"17", "6", "6", "N"}, {"20", "2", "2", "N"},
            {"21", "1", "20", "X"}, {"22", "1", "20", "X"}, {"240", "1", "30", "X"}, {"241", "1", "30", "X"},
            {"250", "1", "30", "X"}, {"251", "1", "30", "X"}, {"254", "1", "20", "X"},
            {"30", "1", "8", "N"}, {"37", "1", "8", "N"},
            {"400", "1", "30", "X"}, {"401", "1", "30", "X"}, {"402", "17", "17", "N"}, {"403", "1", "30", "X"},
            {"410", "13", "13", "N"}, {"411", "13", "13", "N"}, {"412", "13", "13", "N"},
            {"413", "13", "13", "N"}, {"414", "13", "13", "N"}, {"415", "13", "13", "N"},
            {"416", "13", "13", "N"}, {"417", "13", "13", "N"},
            {"420", "1", "20", "X"}, {"421", "4", "12", "X"}, {"422", "3", "3", "N"}, {"423", "3", "15", "N"},
            {"424", "3", "3", "N"}, {"425", "3", "15", "N"}, {"426", "3", "3", "N"},
            {"7001", "13", "13", "N"}, {"8005", "6", "6", "N"}, {"8008", "8", "12", "N"},
            {"8018", "18", "18", "N"}, {"8020", "1", "25", "X"}, {"8102", "2", "2", "N"},
            {"8110", "1", "70", "X"}, {"8112", "1", "70", "X"}, {"90", "1", "30", "X"}
    };

    public Gs1Code128Symbology(BaseEncodeSettings settings) {
        super(settings);
    }

    @Override
    public String encode(String codeText) {
        requireChecksum();
        setChecksum(StringUtils.EMPTY);
        setText(StringUtils.EMPTY);
        return code128(toFnc1Data(codeText == null ? StringUtils.EMPTY : codeText));
    }

    /**
     * The Code128Writer contents of "(AI)data(AI)data...": FNC1, then the element strings, FNC1 after each one
     * of variable length that another follows.
     */
    String toFnc1Data(String codeText) {
        if (codeText.length() == 0) {
            throw fault("codetext is empty");
        }
        if (codeText.charAt(0) != '(') {
            throw fault("the codetext must start with an application identifier in parentheses, e.g. (01)");
        }
        StringBuilder contents = new StringBuilder(codeText.length() + 4);
        contents.append(FNC1);
        boolean separatorNeeded = false;
        int position = 0;
        while (position < codeText.length()) {
            int close = codeText.indexOf(')', position);
            if (close < 0) {
                throw fault("')' missing after the application identifier at position " + position);
            }
            String ai = codeText.substring(position + 1, close);
            if (ai.length() < 2 || ai.length() > 4 || !isDigits(ai)) {
                throw fault("'" + ai + "' is not an application identifier");
            }
            int next = codeText.indexOf('(', close + 1);
            if (next < 0) {
                next = codeText.length();
            }
            String data = filter(codeText.substring(close + 1, next), GS1_CHARACTERS);
            checkElement(ai, data);
            if (separatorNeeded) {
                contents.append(FNC1);
            }
            contents.append(ai).append(data);
            separatorNeeded = !isPredefinedLength(ai);
            position = next;
        }
        return contents.toString();
    }

    static boolean isPredefinedLength(String ai) {
        String prefix = ai.substring(0, 2);
        for (String value : PREDEFINED_LENGTH) {
            if (value.equals(prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks the AI length of the predefined-length families and the data of the AIs in RULES.
     */
    private void checkElement(String ai, String data) {
        if (data.length() == 0) {
            throw fault("no data after the application identifier (" + ai + ")");
        }
        String prefix = ai.substring(0, 2);
        int aiLength = prefix.compareTo("31") >= 0 && prefix.compareTo("36") <= 0 ? 4
                : "41".equals(prefix) ? 3 : isPredefinedLength(ai) ? 2 : ai.length();
        if (ai.length() != aiLength) {
            throw fault("the application identifier (" + ai + ") must have " + aiLength + " digits");
        }
        String[] rule = findRule(ai);
        if (rule == null) {
            if (aiLength == 4 && isPredefinedLength(ai)) {
                rule = new String[]{ai, "6", "6", "N"};
            } else {
                return;
            }
        }
        int min = Integer.parseInt(rule[1]);
        int max = Integer.parseInt(rule[2]);
        if (data.length() < min || data.length() > max) {
            throw fault("the data of (" + ai + ") must have "
                    + (min == max ? String.valueOf(min) : min + " to " + max) + " characters, it has " + data.length());
        }
        if ("N".equals(rule[3]) && !isDigits(data)) {
            throw fault("the data of (" + ai + ") must be digits");
        }
    }

    private static String[] findRule(String ai) {
        for (String[] rule : RULES) {
            if (rule[0].equals(ai)) {
                return rule;
            }
        }
        return null;
    }
}
