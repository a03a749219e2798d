package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.ExtendedEncodeSettings;
import com.aspose.barcode.internal.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Codablock F (AIM Europe USS Codablock F): 2 to 44 rows of Code 128 symbol characters. Each row is Start A, the
 * code set selector of the row (98 = A, 100 = B, 99 = C), the row indicator, the data columns (code sets A/B/C with
 * Shift and Code A/B/C switches, FNC4 for the characters 128-255), the row check character (mod 103) and Stop. The
 * last row ends its data columns with the symbol check characters K1 and K2 (Annex F, mod 86). Unused columns are
 * filled with alternating code set switches.
 * <p>
 * Settings: columns = data characters per row, 4 to 62 (0 = automatic, about the square root of the data length);
 * rows = 2 to 44 (0 = as many as needed). With rows only, the narrowest symbol of that many rows is chosen; with both,
 * the data must fit in them. Output: the data rows only, '1' bar and '0' space modules, separated by '\n' (the
 * layout paints the separators and the top and bottom bars).
 */
public class CodablockFSymbology extends Symbology {
    /**
     * Marks an FNC1 in a message (GS1 Codablock F).
     */
    static final int FNC1 = -1;

    /**
     * Marks an FNC4 in the expanded message: the next item is the character minus 128.
     */
    private static final int FNC4 = -4;

    private static final int SET_A = 0;
    private static final int SET_B = 1;
    private static final int SET_C = 2;

    private static final int START_A = 103;
    private static final int STOP = 106;
    private static final int SHIFT = 98;
    private static final int CODE_C = 99;
    private static final int CODE_B = 100;
    private static final int CODE_A = 101;
    private static final int FNC1_VALUE = 102;

    private static final int MIN_COLUMNS = 4;
    private static final int MAX_COLUMNS = 62;
    private static final int MIN_ROWS = 2;
    private static final int MAX_ROWS = 44;

    /**
     * Code 128 symbol characters 0-106: bar, space, bar, ... widths in modules (the stop character has seven).
     */
    private static final String[] PATTERNS = {
            "212222", "222122", "222221", "121223", "121322", "131222", "122213", "122312", "132212", "221213",
            "221312", "231212", "112232", "122132", "122231", "113222", "123122", "123221", "223211", "221132",
            "221231", "213212", "223112", "312131", "311222", "321122", "321221", "312212", "322112", "322211",
            "212123", "212321", "232121", "111323", "131123", "131321", "112313", "132113", "132311", "211313",
            "231113", "231311", "112133", "112331", "132131", "113123", "113321", "133121", "313121", "211331",
            "231131", "213113", "213311", "213131", "311123", "311321", "331121", "312113", "312311", "332111",
            "314111", "221411", "431111", "111224", "111422", "121124", "121421", "141122", "141221", "112214",
            "112412", "122114", "122411", "142112", "142211", "241211", "221114", "413111", "241112", "134111",
            "111242", "121142", "121241", "114212", "124112", "124211", "411212", "421112", "421211", "212141",
            "214121", "412121", "111143", "111341", "131141", "114113", "114311", "411113", "411311", "113141",
            "114131", "311141", "411131", "211412", "211214", "211232", "2331112"
    };

    /**
     * The characters 0-255 (ISO 8859-1), the Codablock F character set.
     */
    static final String LATIN1;

    static {
        StringBuilder chars = new StringBuilder(256);
        for (char c = 0; c < 256; c++) {
            chars.append(c);
        }
        LATIN1 = chars.toString();
    }

    public CodablockFSymbology(ExtendedEncodeSettings settings) {
        super(settings);
    }

    @Override
    public String encode(String codeText) {
        setChecksum(StringUtils.EMPTY);
        setText(StringUtils.EMPTY);
        if (codeText == null || codeText.length() == 0) {
            throw fault("codetext is empty");
        }
        int[] message = toMessage(codeText);
        if (message.length == 0) {
            throw fault("codetext is empty");
        }
        int[] items = expand(message);
        int[] checks = symbolChecks(message);
        List<int[]> rows = chooseRows(items, checks);
        StringBuilder out = new StringBuilder(rows.size() * (rows.get(0).length * 11 + 3));
        for (int r = 0; r < rows.size(); r++) {
            if (r > 0) {
                out.append('\n');
            }
            for (int value : rows.get(r)) {
                appendPattern(out, PATTERNS[value]);
            }
        }
        return out.toString();
    }

    /**
     * The message: the characters 0-255 of the codetext (FNC1 marked by {@link #FNC1} in GS1 Codablock F).
     */
    int[] toMessage(String codeText) {
        String kept = filter(codeText, LATIN1);
        int[] message = new int[kept.length()];
        for (int i = 0; i < message.length; i++) {
            message[i] = kept.charAt(i);
        }
        return message;
    }

    /**
     * The message with each character 128-255 written as FNC4 and the character minus 128.
     */
    private static int[] expand(int[] message) {
        int extended = 0;
        for (int value : message) {
            if (value >= 128) {
                extended++;
            }
        }
        int[] items = new int[message.length + extended];
        int j = 0;
        for (int value : message) {
            if (value >= 128) {
                items[j++] = FNC4;
                items[j++] = value - 128;
            } else {
                items[j++] = value;
            }
        }
        return items;
    }

    /**
     * K1 and K2 (Annex F): sum of (i + 1) x character and sum of i x character, mod 86, over the message; a leading
     * FNC1 is left out, any other FNC1 counts as GS (29).
     */
    private static int[] symbolChecks(int[] message) {
        int k1 = 0;
        int k2 = 0;
        int position = 0;
        for (int i = 0; i < message.length; i++) {
            int value = message[i];
            if (value == FNC1) {
                if (i == 0) {
                    continue;
                }
                value = 29;
            }
            k1 = (k1 + (position + 1) * value) % 86;
            k2 = (k2 + position * value) % 86;
            position++;
        }
        return new int[]{k1, k2};
    }

    /**
     * The rows for the column and row settings.
     */
    private List<int[]> chooseRows(int[] items, int[] checks) {
        ExtendedEncodeSettings extended = (ExtendedEncodeSettings) settings;
        int columns = extended.getColumns();
        int rows = extended.getRows();
        if (columns != 0 && (columns < MIN_COLUMNS || columns > MAX_COLUMNS)) {
            throw fault("columns must be 0 (automatic) or " + MIN_COLUMNS + " to " + MAX_COLUMNS + ", not " + columns);
        }
        if (rows != 0 && (rows < MIN_ROWS || rows > MAX_ROWS)) {
            throw fault("rows must be 0 (automatic) or " + MIN_ROWS + " to " + MAX_ROWS + ", not " + rows);
        }
        if (columns > 0) {
            List<int[]> result = encodeRows(items, columns, rows, checks);
            if (result == null || (rows > 0 && result.size() > rows)) {
                throw fault("the data does not fit in " + (rows > 0 ? rows : MAX_ROWS) + " rows of " + columns
                        + " columns");
            }
            return result;
        }
        if (rows > 0) {
            for (int c = MIN_COLUMNS; c <= MAX_COLUMNS; c++) {
                List<int[]> result = encodeRows(items, c, rows, checks);
                if (result != null && result.size() == rows) {
                    return result;
                }
            }
            throw fault("the data does not fit in " + rows + " rows");
        }
        int c = Math.max(MIN_COLUMNS, Math.min(MAX_COLUMNS, (int) Math.sqrt(items.length)));
        for (; c <= MAX_COLUMNS; c++) {
            List<int[]> result = encodeRows(items, c, 0, checks);
            if (result != null) {
                return result;
            }
        }
        throw fault("the data is too long");
    }

    /**
     * The symbol character values of the rows (Start A, selector, row indicator, columns data characters, row check,
     * Stop), at least {@code minRows} rows; null when more than 44 rows are needed.
     */
    private static List<int[]> encodeRows(int[] items, int columns, int minRows, int[] checks) {
        List<int[]> rows = new ArrayList<int[]>();
        List<Integer> rowSets = new ArrayList<Integer>();
        int n = items.length;
        int i = 0;
        boolean last = false;
        while (!last) {
            if (rows.size() == MAX_ROWS) {
                return null;
            }
            int[] row = new int[columns + 5];
            row[0] = START_A;
            int set;
            if (i < n && digitRun(items, i) >= 2) {
                set = SET_C;
                row[1] = CODE_C;
            } else if (i < n && aBeforeB(items, i)) {
                set = SET_A;
                row[1] = SHIFT;
            } else {
                set = SET_B;
                row[1] = CODE_B;
            }
            rowSets.add(set);
            int j = 3;
            int end = 3 + columns;
            while (i < n && j < end) {
                int rem = end - j;
                int item = items[i];
                if (set == SET_C) {
                    if (item == FNC1) {
                        row[j++] = FNC1_VALUE;
                        i++;
                    } else if (isDigit(item) && i + 1 < n && isDigit(items[i + 1])) {
                        row[j++] = (item - '0') * 10 + items[i + 1] - '0';
                        i += 2;
                    } else if (rem >= 2) {
                        set = aBeforeB(items, i) ? SET_A : SET_B;
                        row[j++] = set == SET_A ? CODE_A : CODE_B;
                    } else {
                        break;
                    }
                    continue;
                }
                if (isDigit(item)) {
                    int usable = Math.min(digitRun(items, i), rem * 2);
                    if (usable >= 4 && usable % 2 == 0 && rem >= 3) {
                        row[j++] = CODE_C;
                        set = SET_C;
                        continue;
                    }
                    if (usable >= 5 && usable % 2 == 1 && rem >= 4
                            && Math.min(digitRun(items, i + 1), (rem - 2) * 2) >= 4) {
                        row[j++] = value(item, set);
                        i++;
                        row[j++] = CODE_C;
                        set = SET_C;
                        continue;
                    }
                }
                if (item == FNC1) {
                    row[j++] = FNC1_VALUE;
                    i++;
                    continue;
                }
                if (item == FNC4) {
                    int low = items[i + 1];
                    int target = inSet(low, set) ? set : other(set);
                    if (rem < (target == set ? 2 : 3)) {
                        break;
                    }
                    if (target != set) {
                        row[j++] = target == SET_A ? CODE_A : CODE_B;
                        set = target;
                    }
                    row[j++] = set == SET_A ? CODE_A : CODE_B;
                    row[j++] = value(low, set);
                    i += 2;
                    continue;
                }
                if (inSet(item, set)) {
                    row[j++] = value(item, set);
                    i++;
                    continue;
                }
                if (rem < 2) {
                    break;
                }
                int target = other(set);
                boolean shift = i + 1 < n && (set == SET_A ? aBeforeB(items, i + 1) : bBeforeA(items, i + 1));
                if (shift) {
                    row[j++] = SHIFT;
                } else {
                    row[j++] = target == SET_A ? CODE_A : CODE_B;
                    set = target;
                }
                row[j++] = value(item, target);
                i++;
            }
            int rowNumber = rows.size() + 1;
            last = i == n && end - j >= 2 && rowNumber >= MIN_ROWS && rowNumber >= minRows;
            int fillEnd = last ? end - 2 : end;
            while (j < fillEnd) {
                row[j++] = set == SET_C ? CODE_B : CODE_C;
                set = set == SET_C ? SET_B : SET_C;
            }
            if (last) {
                row[j++] = indicator(checks[0], set);
                row[j] = indicator(checks[1], set);
            }
            row[columns + 4] = STOP;
            rows.add(row);
        }
        for (int r = 0; r < rows.size(); r++) {
            int[] row = rows.get(r);
            row[2] = indicator(r == 0 ? rows.size() - 2 : r + 42, rowSets.get(r));
            int sum = row[0];
            for (int k = 1; k < columns + 3; k++) {
                sum += row[k] * k;
            }
            row[columns + 3] = sum % 103;
        }
        return rows;
    }

    /**
     * The symbol character of a row indicator or K1/K2 value (0-85) in the code set (Tables D.2, D.3, F.1).
     */
    private static int indicator(int value, int set) {
        if (set == SET_C) {
            return value;
        }
        return value < 32 ? value + 64 : value < 48 ? value - 32 : value - 22;
    }

    /**
     * How many digits follow from {@code start} for code set C, an FNC1 counting as two at an even count.
     */
    private static int digitRun(int[] items, int start) {
        int count = 0;
        for (int p = start; p < items.length; p++) {
            if (p > 0 && items[p - 1] == FNC4) {
                break;
            }
            int item = items[p];
            if (item == FNC1) {
                if (count % 2 != 0) {
                    break;
                }
                count += 2;
            } else if (isDigit(item)) {
                count++;
            } else {
                break;
            }
        }
        return count;
    }

    /**
     * Whether a character only code set A has (a control character) comes before one only code set B has.
     */
    private static boolean aBeforeB(int[] items, int start) {
        for (int p = start; p < items.length; p++) {
            int item = items[p];
            if (item >= 0 && item < 32) {
                return true;
            }
            if (item >= 96) {
                return false;
            }
        }
        return false;
    }

    private static boolean bBeforeA(int[] items, int start) {
        for (int p = start; p < items.length; p++) {
            int item = items[p];
            if (item >= 96) {
                return true;
            }
            if (item >= 0 && item < 32) {
                return false;
            }
        }
        return false;
    }

    private static boolean isDigit(int item) {
        return item >= '0' && item <= '9';
    }

    private static boolean inSet(int c, int set) {
        return set == SET_A ? c < 96 : c >= 32;
    }

    private static int other(int set) {
        return set == SET_A ? SET_B : SET_A;
    }

    /**
     * The symbol character of an ASCII character in code set A or B.
     */
    private static int value(int c, int set) {
        return set == SET_A && c < 32 ? c + 64 : c - 32;
    }

    private static void appendPattern(StringBuilder out, String widths) {
        for (int k = 0; k < widths.length(); k++) {
            char module = k % 2 == 0 ? '1' : '0';
            for (int w = widths.charAt(k) - '0'; w > 0; w--) {
                out.append(module);
            }
        }
    }
}
