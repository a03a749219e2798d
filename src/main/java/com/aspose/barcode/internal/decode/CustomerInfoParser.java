/*
 * Decodes a four-state bar string, written with the letters F, A, D and T, into digits plus
 * optional customer information. decodeCustomerInfo may first reverse the input. It then checks
 * the length and compares the tail values with SymbolUtils.computeChecksum. Next it picks a 37-,
 * 52- or 67-symbol frame, maps the letters to digits 0–3 and slices out fixed fields.
 * decodeNumeric turns symbol pairs into digits through pairCodes, and decodeAlphanumeric turns
 * symbol triplets into characters through the static charTable.
 */
package com.aspose.barcode.internal.decode;

import com.aspose.barcode.SymbolUtils;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.barcode.internal.collections.HashDictionary;
import com.aspose.barcode.internal.lists.ValueList;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.util.IntParser;
import com.aspose.barcode.internal.util.StringUtils;

/**
 * Parser of the CustomerInfo from a string of the bar letters F/A/D/T.
 */
public class CustomerInfoParser {

    /**
     * Maps a three-digit base-4 string to a character, e.g. "000" to 'A' and "322" to '9';
     * decodeAlphanumeric looks up each triplet here, and the 64 entries cover upper-case letters,
     * digits, space, '#' and lower-case letters.
     */
    public static final HashDictionary<String, Character> charTable;

    static {
        charTable = new HashDictionary<String, Character>();
        charTable.add("000", Character.valueOf('A'));
        charTable.add("001", Character.valueOf('B'));
        charTable.add("002", Character.valueOf('C'));
        charTable.add("010", Character.valueOf('D'));
        charTable.add("011", Character.valueOf('E'));
        charTable.add("012", Character.valueOf('F'));
        charTable.add("020", Character.valueOf('G'));
        charTable.add("021", Character.valueOf('H'));
        charTable.add("022", Character.valueOf('I'));
        charTable.add("100", Character.valueOf('J'));
        charTable.add("101", Character.valueOf('K'));
        charTable.add("102", Character.valueOf('L'));
        charTable.add("110", Character.valueOf('M'));
        charTable.add("111", Character.valueOf('N'));
        charTable.add("112", Character.valueOf('O'));
        charTable.add("120", Character.valueOf('P'));
        charTable.add("121", Character.valueOf('Q'));
        charTable.add("122", Character.valueOf('R'));
        charTable.add("200", Character.valueOf('S'));
        charTable.add("201", Character.valueOf('T'));
        charTable.add("202", Character.valueOf('U'));
        charTable.add("210", Character.valueOf('V'));
        charTable.add("211", Character.valueOf('W'));
        charTable.add("212", Character.valueOf('X'));
        charTable.add("220", Character.valueOf('Y'));
        charTable.add("221", Character.valueOf('Z'));
        charTable.add("222", Character.valueOf('0'));
        charTable.add("300", Character.valueOf('1'));
        charTable.add("301", Character.valueOf('2'));
        charTable.add("302", Character.valueOf('3'));
        charTable.add("310", Character.valueOf('4'));
        charTable.add("311", Character.valueOf('5'));
        charTable.add("312", Character.valueOf('6'));
        charTable.add("320", Character.valueOf('7'));
        charTable.add("321", Character.valueOf('8'));
        charTable.add("322", Character.valueOf('9'));
        charTable.add("003", Character.valueOf(' '));
        charTable.add("013", Character.valueOf('#'));
        charTable.add("023", Character.valueOf('a'));
        charTable.add("030", Character.valueOf('b'));
        charTable.add("031", Character.valueOf('c'));
        charTable.add("032", Character.valueOf('d'));
        charTable.add("033", Character.valueOf('e'));
        charTable.add("103", Character.valueOf('f'));
        charTable.add("113", Character.valueOf('g'));
        charTable.add("123", Character.valueOf('h'));
        charTable.add("130", Character.valueOf('i'));
        charTable.add("131", Character.valueOf('j'));
        charTable.add("132", Character.valueOf('k'));
        charTable.add("133", Character.valueOf('l'));
        charTable.add("203", Character.valueOf('m'));
        charTable.add("213", Character.valueOf('n'));
        charTable.add("223", Character.valueOf('o'));
        charTable.add("230", Character.valueOf('p'));
        charTable.add("231", Character.valueOf('q'));
        charTable.add("232", Character.valueOf('r'));
        charTable.add("233", Character.valueOf('s'));
        charTable.add("303", Character.valueOf('t'));
        charTable.add("313", Character.valueOf('u'));
        charTable.add("323", Character.valueOf('v'));
        charTable.add("330", Character.valueOf('w'));
        charTable.add("331", Character.valueOf('x'));
        charTable.add("332", Character.valueOf('y'));
        charTable.add("333", Character.valueOf('z'));
    }

    /**
     * Decodes the CustomerInfo from a string of the bar letters F/A/D/T.
     * Returns null if the string is too short or fails the check.
     */
    public static String decodeCustomerInfo(String input, boolean reverse,
            ParseOptions options, String[] outText) {
        String text = "";
        outText[0] = "";
        String working_input = input;
        String fcc;
        String dpid;
        fcc = dpid = "";
        // Reversal happens before any slicing, because every field below is found at a fixed
        // offset from the start or the end.
        if (reverse) {
            TextBuilder sb = new TextBuilder();
            for (int i = working_input.length() - 1; i >= 0; i--) {
                sb.append(working_input.charAt(i));
            }
            working_input = sb.toString();
        }
        String tempString = working_input;
        int messageLength = working_input.length();
        // Anything shorter than the smallest frame returns null, with outText[0] left empty.
        if (messageLength < 37)
            return null;
        // Takes the 12 symbols that end two before the string's end, e.g. positions 23 to 34 of a
        // 37-symbol input, and maps them to digits and values.
        ValueList nibbles = SymbolUtils.toValueList(
                replaceSymbols(StringUtils.substring(tempString, messageLength - 12 - 2, 12)));
        // outText[0] gets these values, each preceded by a space, before the check runs, so
        // callers still see them when the check returns null.
        for (int i = 0; i < nibbles.size(); i++) {
            text = StringUtils.concat(text, " " + nibbles.get(i));
        }
        outText[0] = text;
        // Values are recomputed from the symbols between the two leading symbols and the 12-symbol
        // tail (positions 2 to 22 for 37 symbols), and the first four tail values must match; this
        // runs on the letters as read, before the DT swap.
        if (options.checksumValidation != ChecksumValidation.OFF) {
            int[] necessary = SymbolUtils.computeChecksum(SymbolUtils.toValueList(
                    replaceSymbols(StringUtils.substring(working_input, 2, messageLength - 12 - 4))));
            for (int i = 0; i < 4; i++) {
                if (((Integer) nibbles.get(i)).intValue() != necessary[i])
                    return null;
            }
        }
        tempString = "";
        // Frame size follows length: 37–51 symbols keeps the first 37 and has no customer field,
        // 52–66 keeps 52 with a 16-symbol field at offset 22, and 67 or more keeps 67 with a
        // 31-symbol field at offset 22; extra trailing symbols are dropped.
        if (messageLength >= 37 && messageLength < 52) {
            working_input = StringUtils.substring(working_input, 0, 37);
            // A frame with DT at both ends has A and D exchanged, with X as a temporary letter so
            // the two replacements don't merge; it then starts and ends with AT and is decoded
            // below.
            if (StringUtils.startsWith(working_input, "DT") && StringUtils.endsWith(working_input, "DT")) {
                working_input = StringUtils.replace(StringUtils.replace(
                        StringUtils.replace(working_input, 'A', 'X'), 'D', 'A'), 'X', 'D');
            }
            // Only AT-framed input is decoded: fcc is the four symbols at offset 2 and dpid the 16
            // at offset 6, and any other frame leaves fcc empty, so null is returned.
            if (StringUtils.startsWith(working_input, "AT") && StringUtils.endsWith(working_input, "AT")) {
                working_input = StringUtils.replace(StringUtils.replace(
                        StringUtils.replace(StringUtils.replace(working_input, 'F', '0'), 'A', '1'), 'D', '2'), 'T', '3');
                fcc = StringUtils.substring(working_input, 2, 4);
                dpid = StringUtils.substring(working_input, 6, 16);
                tempString = "";
            }
        } else if (messageLength >= 52 && messageLength < 67) {
            working_input = StringUtils.substring(working_input, 0, 52);
            if (StringUtils.startsWith(working_input, "DT") && StringUtils.endsWith(working_input, "DT")) {
                working_input = StringUtils.replace(StringUtils.replace(
                        StringUtils.replace(working_input, 'A', 'X'), 'D', 'A'), 'X', 'D');
            }
            if (StringUtils.startsWith(working_input, "AT") && StringUtils.endsWith(working_input, "AT")) {
                working_input = StringUtils.replace(StringUtils.replace(
                        StringUtils.replace(StringUtils.replace(working_input, 'F', '0'), 'A', '1'), 'D', '2'), 'T', '3');
                fcc = StringUtils.substring(working_input, 2, 4);
                dpid = StringUtils.substring(working_input, 6, 16);
                tempString = StringUtils.substring(working_input, 22, 16);
            }
        } else if (messageLength >= 67) {
            working_input = StringUtils.substring(working_input, 0, 67);
            if (StringUtils.startsWith(working_input, "DT") && StringUtils.endsWith(working_input, "DT")) {
                working_input = StringUtils.replace(StringUtils.replace(
                        StringUtils.replace(working_input, 'A', 'X'), 'D', 'A'), 'X', 'D');
            }
            if (StringUtils.startsWith(working_input, "AT") && StringUtils.endsWith(working_input, "AT")) {
                working_input = StringUtils.replace(StringUtils.replace(
                        StringUtils.replace(StringUtils.replace(working_input, 'F', '0'), 'A', '1'), 'D', '2'), 'T', '3');
                fcc = StringUtils.substring(working_input, 2, 4);
                dpid = StringUtils.substring(working_input, 6, 16);
                tempString = StringUtils.substring(working_input, 22, 31);
            }
        }
        // fcc has four digits only after an AT frame. The result is two digits from fcc and eight
        // from dpid; e.g. fcc "1230" reads the pairs "12" and "30", giving "59".
        if (fcc.length() == 4) {
            TextBuilder sb = new TextBuilder();
            sb.append(decodeNumeric(fcc));
            sb.append(decodeNumeric(dpid));
            // Customer information is added only for fcc "1230" or "2002" (decimal 59 and 62).
            // C_TABLE reads it in triplets, N_TABLE reads it in pairs, and any other setting
            // appends the raw 0–3 digits.
            if (StringUtils.equals(fcc, "1230") ||
                    StringUtils.equals(fcc, "2002")) {
                if (options.customerInfoType == CustomerInformationInterpretingType.C_TABLE) {
                    sb.append(decodeAlphanumeric(tempString));
                } else if (options.customerInfoType == CustomerInformationInterpretingType.N_TABLE) {
                    sb.append(decodeNumeric(tempString));
                } else
                    sb.append(tempString);
            }
            return sb.toString();
        } else
            return null;
    }

    // F, A, D, T -> 0, 1, 2, 3
    private static String replaceSymbols(String input) {
        // Order doesn't matter here, because no replacement digit is a bar letter; e.g. "FADT"
        // becomes "0123".
        input = StringUtils.replace(input, 'F', '0');
        input = StringUtils.replace(input, 'A', '1');
        input = StringUtils.replace(input, 'D', '2');
        input = StringUtils.replace(input, 'T', '3');
        return input;
    }

    /**
     * Reads two symbols at a time and appends the index of the matching pairCodes entry, so "0110"
     * gives "13". A pair with no entry, such as "33", adds nothing, and a trailing odd symbol is
     * ignored.
     */
    private static String decodeNumeric(String input) {
        TextBuilder sb = new TextBuilder();
        for (int i = 0; i < input.length(); i += 2) {
            if (i + 2 <= input.length()) {
                String tmp = StringUtils.substring(input, i, 2);
                for (int j = 0; j < pairCodes.length; j++) {
                    if (StringUtils.equals(pairCodes[j], tmp)) {
                        sb.appendNumber(j);
                        break;
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * Reads three symbols at a time and appends the charTable character, e.g. "000222" gives "A0".
     * Unknown triplets are skipped, and a short tail is ignored, so the 31-symbol field yields at
     * most ten characters.
     */
    private static String decodeAlphanumeric(String input) {
        TextBuilder sb = new TextBuilder();
        for (int i = 0; i < input.length(); i += 3) {
            if (i + 3 <= input.length()) {
                String tmp = StringUtils.substring(input, i, 3);
                if (charTable.containsKey(tmp)) {
                    sb.append(charTable.get(tmp));
                }
            }
        }
        return sb.toString();
    }

    /**
     * Reads each three-digit group as a base-4 number and appends its value, e.g. "123" gives
     * 1*16+2*4+3 = 27; a shorter trailing group is ignored.
     */
    private static String packTriplets(String input) {
        TextBuilder sb = new TextBuilder();
        for (int i = 0; i < input.length(); i += 3) {
            if (i + 3 <= input.length()) {
                String tmp = StringUtils.substring(input, i, 3);
                int value = IntParser.parse(StringUtils.substring(tmp, 0, 1)) * 16 +
                        IntParser.parse(StringUtils.substring(tmp, 1, 1)) * 4 +
                        IntParser.parse(StringUtils.substring(tmp, 2, 1));
                sb.appendNumber(value);
            }
        }
        return sb.toString();
    }

    /**
     * An entry's index is the decimal digit its symbol pair stands for, e.g. "21" sits at index 7.
     */
    static public String[] pairCodes =
            new String[] { "00", "01", "02", "10", "11", "12", "20", "21", "22", "30" };

    /**
     * Checks that the string is longer than 4 characters and starts with two digits.
     */
    public static boolean hasNumericPrefix(String input) {
        // Null and strings of four or fewer characters return false before charAt runs, so both
        // reads stay in range.
        if (input == null || input.length() <= 4) return false;
        return isDigit(input.charAt(0)) && isDigit(input.charAt(1));
    }

    private static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }
}
