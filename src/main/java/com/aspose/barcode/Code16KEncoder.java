/*
 * Turns a text into the bit rows of a Code 16K stacked barcode. buildCodeText first rewrites the
 * text into a stream with marker characters and fixes the row count. encode then maps that stream,
 * through a static symbol table, to symbol values and module runs. It lays the symbols out five to
 * a row between per-row start and end patterns, then appends checksum symbols and the last row's
 * end pattern. The symbol and row-pattern tables are built once when the class initializes and are
 * shared by every instance. buildCodeText and encode each track the current code set (A, B or C),
 * and encode follows the switch markers buildCodeText wrote, so both must agree on which marker
 * selects which set.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.checksum.ChecksumResult;
import com.aspose.barcode.internal.collections.KeyValuePair;
import com.aspose.barcode.internal.lang.CharUtils;
import com.aspose.barcode.internal.lang.EnumBase;
import com.aspose.barcode.internal.lang.IntegerUtils;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.tuples.Pair;

import java.util.Iterator;

/**
 * Every instance works from the same static tables; encode is the entry point, and buildCodeText,
 * toBits and nextCodeSet are helpers it calls.
 */
public class Code16KEncoder extends com.aspose.barcode.CodeTextEncoder {
    /**
     * Marker characters that stand in the working text for functions and set switches; the symbol
     * table maps each of them to a symbol value per code set. Per nextCodeSet, encode reads
     * CHAR_SHIFT_C as a move to set A, CHAR_CODE_A as a move to set B and CHAR_CODE_B as a move to
     * set C.
     */
    private static final char CHAR_FNC3 = 0xCA;
    private static final char CHAR_FNC2 = 0xCB;
    private static final char CHAR_FNC4 = 0xCC;
    private static final char CHAR_SHIFT_A = 0xCD;
    private static final char CHAR_SHIFT_B = 0xCE;
    private static final char CHAR_SHIFT_C = 0xCF;
    private static final char CHAR_CODE_A = 0xD0;
    private static final char CHAR_CODE_B = 0xD1;
    private static final char CHAR_CODE_C = 0xD2;
    private static final char CHAR_PAD = 0xD3;
    private static final char CHAR_LATCH = 0xD5;
    private static final char CHAR_UNLATCH = 0xD6;
    private static final char CHAR_START = 0xD7;
    private static final char CHAR_STOP = 0xD9;
    private static final char CHAR_FNC1 = 0xDA;

    /**
     * Equals CodeSetId.SET_B; encode replaces it at once, because buildCodeText always puts one of
     * the three switch markers first in the stream.
     */
    private static final int INITIAL_CODE_SET = 1;
    /**
     * Maps row number 1 to 16 to a left bar pattern and a right space pattern; buildRowPatterns
     * fills it during class initialization.
     */
    private static RowPatternTable rowPatterns;
    /**
     * Holds all 107 symbols in value order, so getItem(v) returns the symbol whose value is v;
     * encode relies on this when it picks the start symbol by position.
     */
    private static SymbolTable symbolTable;
    /**
     * Static initializers run top to bottom, so this call fills rowPatterns and symbolTable. Those
     * two fields are declared above and have no initializer of their own, so nothing resets them
     * afterwards.
     */
    private static String initStatus = initialize();
    /**
     * Checksum pieces "100" to "106"; their positions 0 to 6 select the cases of encode's checksum
     * switch.
     */
    private static final com.aspose.barcode.internal.util.StringSwitchMap specialCodeIndex = new com.aspose.barcode.internal.util.StringSwitchMap("100", "101","102","103","104","105","106");

    public Code16KEncoder(com.aspose.barcode.internal.settings2.BaseBarcodeSettings barcode) {
        super(barcode);
    }

    /**
     * Builds both tables and returns the status string that the initStatus field initializer
     * stores.
     */
    private static String initialize() {
        buildRowPatterns();
        buildSymbolTable();

        // The field is also set here, and the initializer then assigns the same returned value
        // again.
        initStatus = "ok";

        return initStatus;
    }

    /**
     * Builds sixteen row patterns keyed by row number. Each has five bar-side widths, rendered
     * starting with a '1' run and placed before the row's symbols, and four space-side widths,
     * rendered starting with a '0' run and placed after them. Example: row 1 renders as "11100101"
     * on the left and "0001101" on the right.
     */
    static void buildRowPatterns() {
        rowPatterns = new RowPatternTable();
        rowPatterns.add(new RowPattern(1, new int[]{3, 2, 1, 1, 1}, new int[]{3, 2, 1, 1}));
        rowPatterns.add(new RowPattern(2, new int[]{2, 2, 2, 1, 1}, new int[]{2, 2, 2, 1}));
        rowPatterns.add(new RowPattern(3, new int[]{2, 1, 2, 2, 1}, new int[]{2, 1, 2, 2}));
        rowPatterns.add(new RowPattern(4, new int[]{1, 4, 1, 1, 1}, new int[]{1, 4, 1, 1}));
        rowPatterns.add(new RowPattern(5, new int[]{1, 1, 3, 2, 1}, new int[]{1, 1, 3, 2}));
        rowPatterns.add(new RowPattern(6, new int[]{1, 2, 3, 1, 1}, new int[]{1, 2, 3, 1}));
        rowPatterns.add(new RowPattern(7, new int[]{1, 1, 1, 4, 1}, new int[]{1, 1, 1, 4}));
        rowPatterns.add(new RowPattern(8, new int[]{3, 1, 1, 2, 1}, new int[]{3, 1, 1, 2}));
        // Rows 9 to 16 reuse the left widths of rows 1 to 8 in the same order, paired with
        // different right widths.
        rowPatterns.add(new RowPattern(9, new int[]{3, 2, 1, 1, 1}, new int[]{1, 1, 3, 2}));
        rowPatterns.add(new RowPattern(10, new int[]{2, 2, 2, 1, 1}, new int[]{1, 2, 3, 1}));
        rowPatterns.add(new RowPattern(11, new int[]{2, 1, 2, 2, 1}, new int[]{1, 1, 1, 4}));
        rowPatterns.add(new RowPattern(12, new int[]{1, 4, 1, 1, 1}, new int[]{3, 1, 1, 2}));
        rowPatterns.add(new RowPattern(13, new int[]{1, 1, 3, 2, 1}, new int[]{3, 2, 1, 1}));
        rowPatterns.add(new RowPattern(14, new int[]{1, 2, 3, 1, 1}, new int[]{2, 2, 2, 1}));
        rowPatterns.add(new RowPattern(15, new int[]{1, 1, 1, 4, 1}, new int[]{2, 1, 2, 2}));
        rowPatterns.add(new RowPattern(16, new int[]{3, 1, 1, 2, 1}, new int[]{1, 4, 1, 1}));
    }

    /**
     * Each symbol pairs its value with six module widths and one text per code set. Entries given
     * only a set-A text reuse it as their set-B text, and every entry without an explicit set-C
     * text gets its value as two decimal digits, so set C reads "00" to "99" for values 0 to 99.
     * Entries must stay in value order because encode indexes the table by position.
     */
    static void buildSymbolTable() {

        symbolTable = new SymbolTable();
        // Example: value 0 has set-A and set-B text " " and set-C text "00"; its widths render as
        // "00100110011".
        symbolTable.add(new Symbol(0x00, new int[] {2, 1, 2, 2, 2, 2},         new Pair<Integer, String>(CodeSetId.SET_A, " ")));
        symbolTable.add(new Symbol(0x01, new int[] {2, 2, 2, 1, 2, 2},         new Pair<Integer, String>(CodeSetId.SET_A, "!")));
        symbolTable.add(new Symbol(0x02, new int[] {2, 2, 2, 2, 2, 1},         new Pair<Integer, String>(CodeSetId.SET_A, "\"")));
        symbolTable.add(new Symbol(0x03, new int[] {1, 2, 1, 2, 2, 3},         new Pair<Integer, String>(CodeSetId.SET_A, "#")));
        symbolTable.add(new Symbol(0x04, new int[] {1, 2, 1, 3, 2, 2},         new Pair<Integer, String>(CodeSetId.SET_A, "$")));
        symbolTable.add(new Symbol(0x05, new int[] {1, 3, 1, 2, 2, 2},         new Pair<Integer, String>(CodeSetId.SET_A, "%")));
        symbolTable.add(new Symbol(0x06, new int[] {1, 2, 2, 2, 1, 3},         new Pair<Integer, String>(CodeSetId.SET_A, "&")));
        symbolTable.add(new Symbol(0x07, new int[] {1, 2, 2, 3, 1, 2},         new Pair<Integer, String>(CodeSetId.SET_A, "\'")));
        symbolTable.add(new Symbol(0x08, new int[] {1, 3, 2, 2, 1, 2},         new Pair<Integer, String>(CodeSetId.SET_A, "(")));
        symbolTable.add(new Symbol(0x09, new int[] {2, 2, 1, 2, 1, 3},         new Pair<Integer, String>(CodeSetId.SET_A, ")")));
        symbolTable.add(new Symbol(0x0A, new int[] {2, 2, 1, 3, 1, 2},         new Pair<Integer, String>(CodeSetId.SET_A, "*")));
        symbolTable.add(new Symbol(0x0B, new int[] {2, 3, 1, 2, 1, 2},         new Pair<Integer, String>(CodeSetId.SET_A, "+")));
        symbolTable.add(new Symbol(0x0C, new int[] {1, 1, 2, 2, 3, 2},         new Pair<Integer, String>(CodeSetId.SET_A, ",")));
        symbolTable.add(new Symbol(0x0D, new int[] {1, 2, 2, 1, 3, 2},         new Pair<Integer, String>(CodeSetId.SET_A, "-")));
        symbolTable.add(new Symbol(0x0E, new int[] {1, 2, 2, 2, 3, 1},         new Pair<Integer, String>(CodeSetId.SET_A, ".")));
        symbolTable.add(new Symbol(0x0F, new int[] {1, 1, 3, 2, 2, 2},         new Pair<Integer, String>(CodeSetId.SET_A, "/")));
        symbolTable.add(new Symbol(0x10, new int[] {1, 2, 3, 1, 2, 2},         new Pair<Integer, String>(CodeSetId.SET_A, "0")));
        symbolTable.add(new Symbol(0x11, new int[] {1, 2, 3, 2, 2, 1},         new Pair<Integer, String>(CodeSetId.SET_A, "1")));
        symbolTable.add(new Symbol(0x12, new int[] {2, 2, 3, 2, 1, 1},         new Pair<Integer, String>(CodeSetId.SET_A, "2")));
        symbolTable.add(new Symbol(0x13, new int[] {2, 2, 1, 1, 3, 2},         new Pair<Integer, String>(CodeSetId.SET_A, "3")));
        symbolTable.add(new Symbol(0x14, new int[] {2, 2, 1, 2, 3, 1},         new Pair<Integer, String>(CodeSetId.SET_A, "4")));
        symbolTable.add(new Symbol(0x15, new int[] {2, 1, 3, 2, 1, 2},         new Pair<Integer, String>(CodeSetId.SET_A, "5")));
        symbolTable.add(new Symbol(0x16, new int[] {2, 2, 3, 1, 1, 2},         new Pair<Integer, String>(CodeSetId.SET_A, "6")));
        symbolTable.add(new Symbol(0x17, new int[] {3, 1, 2, 1, 3, 1},         new Pair<Integer, String>(CodeSetId.SET_A, "7")));
        symbolTable.add(new Symbol(0x18, new int[] {3, 1, 1, 2, 2, 2},         new Pair<Integer, String>(CodeSetId.SET_A, "8")));
        symbolTable.add(new Symbol(0x19, new int[] {3, 2, 1, 1, 2, 2},         new Pair<Integer, String>(CodeSetId.SET_A, "9")));
        symbolTable.add(new Symbol(0x1A, new int[] {3, 2, 1, 2, 2, 1},         new Pair<Integer, String>(CodeSetId.SET_A, ":")));
        symbolTable.add(new Symbol(0x1B, new int[] {3, 1, 2, 2, 1, 2},         new Pair<Integer, String>(CodeSetId.SET_A, ";")));
        symbolTable.add(new Symbol(0x1C, new int[] {3, 2, 2, 1, 1, 2},         new Pair<Integer, String>(CodeSetId.SET_A, "<")));
        symbolTable.add(new Symbol(0x1D, new int[] {3, 2, 2, 2, 1, 1},         new Pair<Integer, String>(CodeSetId.SET_A, "=")));
        symbolTable.add(new Symbol(0x1E, new int[] {2, 1, 2, 1, 2, 3},         new Pair<Integer, String>(CodeSetId.SET_A, ">")));
        symbolTable.add(new Symbol(0x1F, new int[] {2, 1, 2, 3, 2, 1},         new Pair<Integer, String>(CodeSetId.SET_A, "?")));
        symbolTable.add(new Symbol(0x20, new int[] {2, 3, 2, 1, 2, 1},         new Pair<Integer, String>(CodeSetId.SET_A, "@")));
        symbolTable.add(new Symbol(0x21, new int[] {1, 1, 1, 3, 2, 3},         new Pair<Integer, String>(CodeSetId.SET_A, "A")));
        symbolTable.add(new Symbol(0x22, new int[] {1, 3, 1, 1, 2, 3},         new Pair<Integer, String>(CodeSetId.SET_A, "B")));
        symbolTable.add(new Symbol(0x23, new int[] {1, 3, 1, 3, 2, 1},         new Pair<Integer, String>(CodeSetId.SET_A, "C")));
        symbolTable.add(new Symbol(0x24, new int[] {1, 1, 2, 3, 1, 3},         new Pair<Integer, String>(CodeSetId.SET_A, "D")));
        symbolTable.add(new Symbol(0x25, new int[] {1, 3, 2, 1, 1, 3},         new Pair<Integer, String>(CodeSetId.SET_A, "E")));
        symbolTable.add(new Symbol(0x26, new int[] {1, 3, 2, 3, 1, 1},         new Pair<Integer, String>(CodeSetId.SET_A, "F")));
        symbolTable.add(new Symbol(0x27, new int[] {2, 1, 1, 3, 1, 3},         new Pair<Integer, String>(CodeSetId.SET_A, "G")));
        symbolTable.add(new Symbol(0x28, new int[] {2, 3, 1, 1, 1, 3},         new Pair<Integer, String>(CodeSetId.SET_A, "H")));
        symbolTable.add(new Symbol(0x29, new int[] {2, 3, 1, 3, 1, 1},         new Pair<Integer, String>(CodeSetId.SET_A, "I")));
        symbolTable.add(new Symbol(0x2A, new int[] {1, 1, 2, 1, 3, 3},         new Pair<Integer, String>(CodeSetId.SET_A, "J")));
        symbolTable.add(new Symbol(0x2B, new int[] {1, 1, 2, 3, 3, 1},         new Pair<Integer, String>(CodeSetId.SET_A, "K")));
        symbolTable.add(new Symbol(0x2C, new int[] {1, 3, 2, 1, 3, 1},         new Pair<Integer, String>(CodeSetId.SET_A, "L")));
        symbolTable.add(new Symbol(0x2D, new int[] {1, 1, 3, 1, 2, 3},         new Pair<Integer, String>(CodeSetId.SET_A, "M")));
        symbolTable.add(new Symbol(0x2E, new int[] {1, 1, 3, 3, 2, 1},         new Pair<Integer, String>(CodeSetId.SET_A, "N")));
        symbolTable.add(new Symbol(0x2F, new int[] {1, 3, 3, 1, 2, 1},         new Pair<Integer, String>(CodeSetId.SET_A, "O")));
        symbolTable.add(new Symbol(0x30, new int[] {3, 1, 3, 1, 2, 1},         new Pair<Integer, String>(CodeSetId.SET_A, "P")));
        symbolTable.add(new Symbol(0x31, new int[] {2, 1, 1, 3, 3, 1},         new Pair<Integer, String>(CodeSetId.SET_A, "Q")));
        symbolTable.add(new Symbol(0x32, new int[] {2, 3, 1, 1, 3, 1},         new Pair<Integer, String>(CodeSetId.SET_A, "R")));
        symbolTable.add(new Symbol(0x33, new int[] {2, 1, 3, 1, 1, 3},         new Pair<Integer, String>(CodeSetId.SET_A, "S")));
        symbolTable.add(new Symbol(0x34, new int[] {2, 1, 3, 3, 1, 1},         new Pair<Integer, String>(CodeSetId.SET_A, "T")));
        symbolTable.add(new Symbol(0x35, new int[] {2, 1, 3, 1, 3, 1},         new Pair<Integer, String>(CodeSetId.SET_A, "U")));
        symbolTable.add(new Symbol(0x36, new int[] {3, 1, 1, 1, 2, 3},         new Pair<Integer, String>(CodeSetId.SET_A, "V")));
        symbolTable.add(new Symbol(0x37, new int[] {3, 1, 1, 3, 2, 1},         new Pair<Integer, String>(CodeSetId.SET_A, "W")));
        symbolTable.add(new Symbol(0x38, new int[] {3, 3, 1, 1, 2, 1},         new Pair<Integer, String>(CodeSetId.SET_A, "X")));
        symbolTable.add(new Symbol(0x39, new int[] {3, 1, 2, 1, 1, 3},         new Pair<Integer, String>(CodeSetId.SET_A, "Y")));
        symbolTable.add(new Symbol(0x3A, new int[] {3, 1, 2, 3, 1, 1},         new Pair<Integer, String>(CodeSetId.SET_A, "Z")));
        symbolTable.add(new Symbol(0x3B, new int[] {3, 3, 2, 1, 1, 1},         new Pair<Integer, String>(CodeSetId.SET_A, "[")));
        symbolTable.add(new Symbol(0x3C, new int[] {3, 1, 4, 1, 1, 1},         new Pair<Integer, String>(CodeSetId.SET_A, "\\")));
        symbolTable.add(new Symbol(0x3D, new int[] {2, 2, 1, 4, 1, 1},         new Pair<Integer, String>(CodeSetId.SET_A, "]")));
        symbolTable.add(new Symbol(0x3E, new int[] {4, 3, 1, 1, 1, 1},         new Pair<Integer, String>(CodeSetId.SET_A, "^")));
        symbolTable.add(new Symbol(0x3F, new int[] {1, 1, 1, 2, 2, 4},         new Pair<Integer, String>(CodeSetId.SET_A, "_")));
        // From here to 0x5F the set-A text is a control character, set B gets its own character,
        // and set C still takes the default two-digit value.
        symbolTable.add(new Symbol(0x40, new int[] {1, 1, 1, 4, 2, 2},         new Pair<Integer, String>(CodeSetId.SET_A, CharUtils.charToString((char)0x00)), new Pair<Integer, String>(CodeSetId.SET_B, "`")));
        symbolTable.add(new Symbol(0x41, new int[] {1, 2, 1, 1, 2, 4},         new Pair<Integer, String>(CodeSetId.SET_A, CharUtils.charToString((char)0x01)), new Pair<Integer, String>(CodeSetId.SET_B, "a")));
        symbolTable.add(new Symbol(0x42, new int[] {1, 2, 1, 4, 2, 1},         new Pair<Integer, String>(CodeSetId.SET_A, CharUtils.charToString((char)0x02)), new Pair<Integer, String>(CodeSetId.SET_B, "b")));
        symbolTable.add(new Symbol(0x43, new int[] {1, 4, 1, 1, 2, 2},         new Pair<Integer, String>(CodeSetId.SET_A, CharUtils.charToString((char)0x03)), new Pair<Integer, String>(CodeSetId.SET_B, "c")));
        symbolTable.add(new Symbol(0x44, new int[] {1, 4, 1, 2, 2, 1},         new Pair<Integer, String>(CodeSetId.SET_A, CharUtils.charToString((char)0x04)), new Pair<Integer, String>(CodeSetId.SET_B, "d")));
        symbolTable.add(new Symbol(0x45, new int[] {1, 1, 2, 2, 1, 4},         new Pair<Integer, String>(CodeSetId.SET_A, CharUtils.charToString((char)0x05)), new Pair<Integer, String>(CodeSetId.SET_B, "e")));
        symbolTable.add(new Symbol(0x46, new int[] {1, 1, 2, 4, 1, 2},         new Pair<Integer, String>(CodeSetId.SET_A, CharUtils.charToString((char)0x06)), new Pair<Integer, String>(CodeSetId.SET_B, "f")));
        symbolTable.add(new Symbol(0x47, new int[] {1, 2, 2, 1, 1, 4},         new Pair<Integer, String>(CodeSetId.SET_A, CharUtils.charToString((char)0x07)), new Pair<Integer, String>(CodeSetId.SET_B, "g")));
        symbolTable.add(new Symbol(0x48, new int[] {1, 2, 2, 4, 1, 1},         new Pair<Integer, String>(CodeSetId.SET_A, CharUtils.charToString((char)0x08)), new Pair<Integer, String>(CodeSetId.SET_B, "h")));
        symbolTable.add(new Symbol(0x49, new int[] {1, 4, 2, 1, 1, 2},         new Pair<Integer, String>(CodeSetId.SET_A, CharUtils.charToString((char)0x09)), new Pair<Integer, String>(CodeSetId.SET_B, "i")));
        symbolTable.add(new Symbol(0x4A, new int[] {1, 4, 2, 2, 1, 1},         new Pair<Integer, String>(CodeSetId.SET_A, CharUtils.charToString((char)0x0A)), new Pair<Integer, String>(CodeSetId.SET_B, "j")));
        symbolTable.add(new Symbol(0x4B, new int[] {2, 4, 1, 2, 1, 1},         new Pair<Integer, String>(CodeSetId.SET_A, CharUtils.charToString((char)0x0B)), new Pair<Integer, String>(CodeSetId.SET_B, "k")));
        symbolTable.add(new Symbol(0x4C, new int[] {2, 2, 1, 1, 1, 4},         new Pair<Integer, String>(CodeSetId.SET_A, CharUtils.charToString((char)0x0C)), new Pair<Integer, String>(CodeSetId.SET_B, "l")));
        symbolTable.add(new Symbol(0x4D, new int[] {4, 1, 3, 1, 1, 1},         new Pair<Integer, String>(CodeSetId.SET_A, CharUtils.charToString((char)0x0D)), new Pair<Integer, String>(CodeSetId.SET_B, "m")));
        symbolTable.add(new Symbol(0x4E, new int[] {2, 4, 1, 1, 1, 2},         new Pair<Integer, String>(CodeSetId.SET_A, CharUtils.charToString((char)0x0E)), new Pair<Integer, String>(CodeSetId.SET_B, "n")));
        symbolTable.add(new Symbol(0x4F, new int[] {1, 3, 4, 1, 1, 1},         new Pair<Integer, String>(CodeSetId.SET_A, CharUtils.charToString((char)0x0F)), new Pair<Integer, String>(CodeSetId.SET_B, "o")));
        symbolTable.add(new Symbol(0x50, new int[] {1, 1, 1, 2, 4, 2},         new Pair<Integer, String>(CodeSetId.SET_A, CharUtils.charToString((char)0x10)), new Pair<Integer, String>(CodeSetId.SET_B, "p")));
        symbolTable.add(new Symbol(0x51, new int[] {1, 2, 1, 1, 4, 2},         new Pair<Integer, String>(CodeSetId.SET_A, CharUtils.charToString((char)0x11)), new Pair<Integer, String>(CodeSetId.SET_B, "q")));
        symbolTable.add(new Symbol(0x52, new int[] {1, 2, 1, 2, 4, 1},         new Pair<Integer, String>(CodeSetId.SET_A, CharUtils.charToString((char)0x12)), new Pair<Integer, String>(CodeSetId.SET_B, "r")));
        symbolTable.add(new Symbol(0x53, new int[] {1, 1, 4, 2, 1, 2},         new Pair<Integer, String>(CodeSetId.SET_A, CharUtils.charToString((char)0x13)), new Pair<Integer, String>(CodeSetId.SET_B, "s")));
        symbolTable.add(new Symbol(0x54, new int[] {1, 2, 4, 1, 1, 2},         new Pair<Integer, String>(CodeSetId.SET_A, CharUtils.charToString((char)0x14)), new Pair<Integer, String>(CodeSetId.SET_B, "t")));
        symbolTable.add(new Symbol(0x55, new int[] {1, 2, 4, 2, 1, 1},         new Pair<Integer, String>(CodeSetId.SET_A, CharUtils.charToString((char)0x15)), new Pair<Integer, String>(CodeSetId.SET_B, "u")));
        symbolTable.add(new Symbol(0x56, new int[] {4, 1, 1, 2, 1, 2},         new Pair<Integer, String>(CodeSetId.SET_A, CharUtils.charToString((char)0x16)), new Pair<Integer, String>(CodeSetId.SET_B, "v")));
        symbolTable.add(new Symbol(0x57, new int[] {4, 2, 1, 1, 1, 2},         new Pair<Integer, String>(CodeSetId.SET_A, CharUtils.charToString((char)0x17)), new Pair<Integer, String>(CodeSetId.SET_B, "w")));
        symbolTable.add(new Symbol(0x58, new int[] {4, 2, 1, 2, 1, 1},         new Pair<Integer, String>(CodeSetId.SET_A, CharUtils.charToString((char)0x18)), new Pair<Integer, String>(CodeSetId.SET_B, "x")));
        symbolTable.add(new Symbol(0x59, new int[] {2, 1, 2, 1, 4, 1},         new Pair<Integer, String>(CodeSetId.SET_A, CharUtils.charToString((char)0x19)), new Pair<Integer, String>(CodeSetId.SET_B, "y")));
        symbolTable.add(new Symbol(0x5A, new int[] {2, 1, 4, 1, 2, 1},         new Pair<Integer, String>(CodeSetId.SET_A, CharUtils.charToString((char)0x1A)), new Pair<Integer, String>(CodeSetId.SET_B, "z")));
        symbolTable.add(new Symbol(0x5B, new int[] {4, 1, 2, 1, 2, 1},         new Pair<Integer, String>(CodeSetId.SET_A, CharUtils.charToString((char)0x1B)), new Pair<Integer, String>(CodeSetId.SET_B, "{")));
        symbolTable.add(new Symbol(0x5C, new int[] {1, 1, 1, 1, 4, 3},         new Pair<Integer, String>(CodeSetId.SET_A, CharUtils.charToString((char)0x1C)), new Pair<Integer, String>(CodeSetId.SET_B, "|")));
        symbolTable.add(new Symbol(0x5D, new int[] {1, 1, 1, 3, 4, 1},         new Pair<Integer, String>(CodeSetId.SET_A, CharUtils.charToString((char)0x1D)), new Pair<Integer, String>(CodeSetId.SET_B, "}")));
        symbolTable.add(new Symbol(0x5E, new int[] {1, 3, 1, 1, 4, 1},         new Pair<Integer, String>(CodeSetId.SET_A, CharUtils.charToString((char)0x1E)), new Pair<Integer, String>(CodeSetId.SET_B, "~")));
        symbolTable.add(new Symbol(0x5F, new int[] {1, 1, 4, 1, 1, 3},         new Pair<Integer, String>(CodeSetId.SET_A, CharUtils.charToString((char)0x1F)), new Pair<Integer, String>(CodeSetId.SET_B, CharUtils.charToString((char)0x7F))));
        // Entries from 0x60 to 0x6A carry the marker characters declared at the top of the class;
        // from 0x64 on each set has an explicit text, set C included, so those values have no
        // two-digit set-C text.
        symbolTable.add(new Symbol(0x60, new int[] {1, 1, 4, 3, 1, 1},         new Pair<Integer, String>(CodeSetId.SET_A, CharUtils.charToString((char)0xCC))));
        symbolTable.add(new Symbol(0x61, new int[] {4, 1, 1, 1, 1, 3},         new Pair<Integer, String>(CodeSetId.SET_A, CharUtils.charToString((char)0xCB))));
        symbolTable.add(new Symbol(0x62, new int[] {4, 1, 1, 3, 1, 1},         new Pair<Integer, String>(CodeSetId.SET_A, CharUtils.charToString((char)0xD5)), new Pair<Integer, String>(CodeSetId.SET_B, CharUtils.charToString((char)0xD2))));
        // CHAR_CODE_B here, and by the default also as the set-B text, so in sets A and B this
        // symbol moves encode to set C.
        symbolTable.add(new Symbol(0x63, new int[] {1, 1, 3, 1, 4, 1},         new Pair<Integer, String>(CodeSetId.SET_A, CharUtils.charToString((char)0xD1))));
        // CHAR_CODE_A in sets A and C, which nextCodeSet reads as a move to set B; set B holds
        // CHAR_SHIFT_A here.
        symbolTable.add(new Symbol(0x64, new int[] {1, 1, 4, 1, 3, 1},         new Pair<Integer, String>(CodeSetId.SET_A, CharUtils.charToString((char)0xD0)), new Pair<Integer, String>(CodeSetId.SET_B, CharUtils.charToString((char)0xCD)), new Pair<Integer, String>(CodeSetId.SET_C, CharUtils.charToString((char)0xD0))));
        // CHAR_SHIFT_C in sets B and C, which nextCodeSet reads as a move to set A; set A holds
        // CHAR_SHIFT_A here.
        symbolTable.add(new Symbol(0x65, new int[] {3, 1, 1, 1, 4, 1},         new Pair<Integer, String>(CodeSetId.SET_A, CharUtils.charToString((char)0xCD)), new Pair<Integer, String>(CodeSetId.SET_B, CharUtils.charToString((char)0xCF)), new Pair<Integer, String>(CodeSetId.SET_C, CharUtils.charToString((char)0xCF))));
        symbolTable.add(new Symbol(0x66, new int[] {4, 1, 1, 1, 3, 1},         new Pair<Integer, String>(CodeSetId.SET_A, CharUtils.charToString((char)0xCA)), new Pair<Integer, String>(CodeSetId.SET_B, CharUtils.charToString((char)0xCA)), new Pair<Integer, String>(CodeSetId.SET_C, CharUtils.charToString((char)0xCA))));
        // CHAR_SHIFT_B in every set. buildCodeText pads with this marker, and since nextCodeSet
        // finds no switch in it, the current set stays.
        symbolTable.add(new Symbol(0x67, new int[] {2, 1, 1, 4, 1, 2},         new Pair<Integer, String>(CodeSetId.SET_A, CharUtils.charToString((char)0xCE)), new Pair<Integer, String>(CodeSetId.SET_B, CharUtils.charToString((char)0xCE)), new Pair<Integer, String>(CodeSetId.SET_C, CharUtils.charToString((char)0xCE))));
        symbolTable.add(new Symbol(0x68, new int[] {2, 1, 1, 2, 1, 4},         new Pair<Integer, String>(CodeSetId.SET_A, CharUtils.charToString((char)0xD6)), new Pair<Integer, String>(CodeSetId.SET_B, CharUtils.charToString((char)0xD3)), new Pair<Integer, String>(CodeSetId.SET_C, CharUtils.charToString((char)0xD2))));
        symbolTable.add(new Symbol(0x69, new int[] {2, 1, 1, 2, 3, 2},         new Pair<Integer, String>(CodeSetId.SET_A, CharUtils.charToString((char)0xD9)), new Pair<Integer, String>(CodeSetId.SET_B, CharUtils.charToString((char)0xD9)), new Pair<Integer, String>(CodeSetId.SET_C, CharUtils.charToString((char)0xD6))));
        symbolTable.add(new Symbol(0x6A, new int[] {2, 1, 1, 1, 3, 3},         new Pair<Integer, String>(CodeSetId.SET_A, CharUtils.charToString((char)0xDA)), new Pair<Integer, String>(CodeSetId.SET_B, CharUtils.charToString((char)0xDA)), new Pair<Integer, String>(CodeSetId.SET_C, CharUtils.charToString((char)0xD7))));

    }

    /**
     * Returns the rows as strings of '1' and '0' joined by newlines, or an empty string for blank
     * input. It builds the marker stream and row count, emits the start symbol, then maps each
     * character (or digit pair in set C) to a symbol. It lays the symbols out five to a row with
     * the row patterns and appends the checksum symbols and the last row's right pattern. It
     * throws BarCodeException when the row count falls outside 2 to 16 or a character has no
     * symbol in the current set.
     */
    @Override
    public String encode(String originalCodeText) {
        // Blankness is judged on the trimmed text, but the untrimmed text is what gets encoded, so
        // surrounding spaces become symbols.
        if (StringUtils.isNullOrEmpty(StringUtils.trim(originalCodeText))) {
            return StringUtils.EMPTY;
        }

        checkCodeText(originalCodeText);

        Pair<String, Integer> codeTextExtended = buildCodeText(originalCodeText);
        if (codeTextExtended == null) {
            return StringUtils.EMPTY;
        }

        String codeText = codeTextExtended.first;
        if (StringUtils.isNullOrEmpty(StringUtils.trim(codeText))) {
            return StringUtils.EMPTY;
        }

        int rowCount = codeTextExtended.second;

        if (rowCount < 2)
            throw  new BarCodeException("Code 16K - too short string. Please make codetext longer.");
        
        // Sixteen rows of five places is the most the row-pattern table covers, so a stream
        // needing more than 80 places fails here.
        if (rowCount > 16)
            throw  new BarCodeException("Code 16K - too long string. Please make codetext shorter.");

        // Symbol values in emission order, start symbol first; they are later turned into
        // characters for the checksum calculator.
        com.aspose.barcode.internal.ints.IntList codeValues = new com.aspose.barcode.internal.ints.IntList();
        int currentRow = 1;
        int currentCodeSet = INITIAL_CODE_SET;
        // Rendered bit string of each symbol, kept parallel to codeValues.
        com.aspose.barcode.internal.collections.ItemList<String> allSymbolsBits = new com.aspose.barcode.internal.collections.ItemList<String>();
        // buildCodeText puts one of these three markers first. The start symbol's value packs the
        // row count and the starting set as 7 × (rowCount − 2) + k, with k = 0 for set A, 1 for B
        // and 2 for C. Example: 3 rows starting in set C gives 7 + 2 = 9, and 16 rows in set C
        // gives 100.
        switch (codeText.charAt(0)) {
            // CHAR_SHIFT_C at the start selects set A, matching how nextCodeSet reads that marker.
            case CHAR_SHIFT_C:
                currentCodeSet = CodeSetId.SET_A;
                
                allSymbolsBits.addItem(toBits(symbolTable.getItem(7 * (rowCount - 2) + 0).bits, true));
                // The start symbol stands for the marker, so the marker is removed here and not
                // encoded again as a symbol of its own.
                codeText = StringUtils.remove(codeText, 0, 1);
                codeValues.addInt(7 * (rowCount - 2) + 0);
                break;
            case CHAR_CODE_A:
                currentCodeSet = CodeSetId.SET_B;
                
                allSymbolsBits.addItem(toBits(symbolTable.getItem(7 * (rowCount - 2) + 1).bits, true));
                codeText = StringUtils.remove(codeText, 0, 1);
                codeValues.addInt(7 * (rowCount - 2) + 1);
                break;
            case CHAR_CODE_B:
                currentCodeSet = CodeSetId.SET_C;
                
                allSymbolsBits.addItem(toBits(symbolTable.getItem(7 * (rowCount - 2) + 2).bits, true));
                codeText = StringUtils.remove(codeText, 0, 1);
                codeValues.addInt(7 * (rowCount - 2) + 2);
                break;
            
        }

        // Consumes the working text front to back. nextCodeSet updates the set after every symbol,
        // so a switch marker changes how the following characters are looked up.
        while (codeText.length() > 0) {
            // Set C packs a digit pair into one symbol. Anything else, such as a switch or pad
            // marker, is taken one character at a time and needs its own set-C text, or the lookup
            // throws.
            if (currentCodeSet == CodeSetId.SET_C)
            {
                String twoDigitChars = "";
                // A lone last character cannot form a pair.
                if (codeText.length() < 2)
                {
                    twoDigitChars = StringUtils.substring(codeText, 0, 1);
                }
                else
                {
                    twoDigitChars = StringUtils.substring(codeText, 0, 2);
                    // Example: "12" gives symbol 12; a pad marker followed by anything is not
                    // numeric, so only the marker is taken.
                    if (!NumericUtils.isNumeric(twoDigitChars))
                        twoDigitChars = StringUtils.substring(codeText, 0, 1);
                }
                
                Symbol symbol = symbolTable.findSymbol(currentCodeSet, twoDigitChars);
                if (symbol == null)
                    throw new BarCodeException(StringUtils.format("Code 16K - unable to find symbol for char - {0}.", new Object[]{twoDigitChars}));

                currentCodeSet = nextCodeSet(currentCodeSet, symbol);

                allSymbolsBits.addItem(toBits(symbol.bits, true));
                codeValues.addInt(symbol.value);

                // Removes exactly what was matched: two characters for a pair, one otherwise.
                codeText = StringUtils.remove(codeText, 0, twoDigitChars.length());

                continue;
            }

            // In sets A and B each character becomes one symbol, looked up by its text in the
            // current set.
            Symbol symbol = symbolTable.findSymbol(currentCodeSet, CharUtils.charToString(codeText.charAt(0)));
            if (symbol == null)
                throw new BarCodeException(StringUtils.format("Code 16K - unable to find symbol for char - {0}.", new Object[]{CharUtils.charToString(codeText.charAt(0))}));

            currentCodeSet = nextCodeSet(currentCodeSet, symbol);

            allSymbolsBits.addItem(toBits(symbol.bits, true));
            codeValues.addInt(symbol.value);
            codeText = StringUtils.remove(codeText, 0, 1);
        }

        // Each row is its left bar pattern, up to five symbols, then its right space pattern and a
        // newline. The last row is the exception: its right pattern is written only after the
        // checksum symbols.
        int currentCharacterInRow = 0;
        int rowSymbolsCount = 5;
        // Merge bits 
        TextBuilder rowBits = new TextBuilder();
        // symbolIndex advances both here and inside the row loop, and the step-back below cancels
        // this loop's own increment so no symbol is skipped. Example with 8 symbols: row 1 takes
        // 0–4 and leaves symbolIndex at 5, which steps back to 4 and returns to 5 here, so row 2
        // takes 5–7.
        for (int symbolIndex = 0; symbolIndex < allSymbolsBits.size(); symbolIndex++) {
            int rowStartIndex = symbolIndex;

            // buildCodeText sizes the stream so that its symbols fill rowCount rows with two
            // places left in the last, so currentRow stays within 1 to rowCount here.
            RowPattern rowPattern = rowPatterns.findRowPattern(currentRow);
            rowBits.append(toBits(rowPattern.barWidths, false));
            
            // Stops after five symbols or at the end of the list, whichever comes first.
            while (currentCharacterInRow < rowSymbolsCount && symbolIndex < allSymbolsBits.size()) {
                rowBits.append(allSymbolsBits.getItem(symbolIndex));
                
                symbolIndex++;
                currentCharacterInRow++;
            }
            currentCharacterInRow = 0;

            // The right pattern and newline are written only when more symbols follow, which
            // leaves the last row open for the checksum symbols.
            if (symbolIndex < allSymbolsBits.size())
            {
                rowBits.append(toBits(rowPattern.spaceWidths, true));
                rowBits.appendChar('\n');
            }

            if (symbolIndex > rowStartIndex + 1)
                symbolIndex--;

            currentRow++;
        }

        // Each symbol value becomes one char, so the checksum calculator sees the values, start
        // symbol included, and not the original text.
        String codeTextToChecksum = StringUtils.EMPTY;
        for (int charValue : codeValues)
        {
            codeTextToChecksum += ((char) charValue);
        }

        // Turning the checksum off is refused for a symbology that the calculator reports as
        // needing one.
        if (getEnableChecksum() == EnableChecksum.NO && ChecksumCalculator.isChecksumRequired(getParameters().getSymbology()))
            throw new BarCodeException(StringUtils.format("Unable to use {0} symbology without checksum.", new Object[]{getParameters().getSymbology()}));

        // DEFAULT is treated the same as YES.
        if (getEnableChecksum() == EnableChecksum.DEFAULT || getEnableChecksum() == EnableChecksum.YES)
        {
            ChecksumCalculator checksumCalculator = new ChecksumCalculator();
            ChecksumResult cbResult = checksumCalculator.calculate(getParameters().getSymbology(), codeTextToChecksum);
            if (cbResult != null)
            {
                String checksum = cbResult.getChecksum();
                if (checksum != null)
                {
                    
                    // The raw checksum string is recorded before it is converted to symbols.
                    setChecksum(checksum);

                    // The checksum arrives as pieces separated by ';'; each piece becomes one
                    // set-C symbol appended to the open last row.
                    for (String checksumSymbol : StringUtils.split(checksum, new char[] { ';' }))
                    {
                        // Set-C texts for values 100 to 106 are marker characters, not digits, so
                        // these numbers are first replaced by the marker each of those symbols
                        // carries in set C. Example: "104" becomes CHAR_CODE_C, which findSymbol
                        // matches to value 0x68, that is 104. For any other piece no case matches
                        // and it passes through unchanged.
                        switch (specialCodeIndex.indexOf(checksumSymbol))
                        {
                            case 0:
                                checksumSymbol = CharUtils.charToString(CHAR_CODE_A);
                                break;
                            case 1:
                                checksumSymbol = CharUtils.charToString(CHAR_SHIFT_C);
                                break;
                            case 2:
                                checksumSymbol = CharUtils.charToString(CHAR_FNC3);
                                break;
                            case 3:
                                checksumSymbol = CharUtils.charToString(CHAR_SHIFT_B);
                                break;
                            case 4:
                                checksumSymbol = CharUtils.charToString(CHAR_CODE_C);
                                break;
                            case 5:
                                checksumSymbol = CharUtils.charToString(CHAR_UNLATCH);
                                break;
                            case 6:
                                checksumSymbol = CharUtils.charToString(CHAR_START);
                                break;
                        }
                        
                        // Values below 10 need a leading zero to match their set-C text: "7"
                        // becomes "07" and finds value 7.
                        if (NumericUtils.isNumeric(checksumSymbol))
                            checksumSymbol = StringUtils.padLeft(checksumSymbol, 2, '0');

                        Symbol symbol = symbolTable.findSymbol(CodeSetId.SET_C, checksumSymbol);
                        if (symbol == null)
                            throw new BarCodeException("Code 16K - unable to find symbol for char.");

                        rowBits.append(toBits(symbol.bits, true));
                    }
                }
            }
        }

        // Closes the last row with the right pattern of row rowCount; no newline follows it.
        rowBits.append(toBits(rowPatterns.findRowPattern(rowCount).spaceWidths, true));
        return rowBits.toString();
    }

    /**
     * Expands widths into runs of '1' and '0' that alternate from the first width. With isBar
     * false the first run is '1'; with isBar true it is '0'. Example: widths {1,1,3,2} with isBar
     * true give "0100011".
     */
    private static String toBits(com.aspose.barcode.internal.ints.IntList segmentsWidths, boolean isBar) {
        String bits = "";
        
        for (int segmentIndex = 0; segmentIndex < segmentsWidths.size(); segmentIndex++) {
            boolean isBlack = (segmentIndex % 2 == 0);
            if (isBar) {
                isBlack = !isBlack;
            }
            bits = bits + StringUtils.padRight("", segmentsWidths.getInt(segmentIndex), isBlack ? '1' : '0');
        }
        
        return bits;
    }

    /**
     * Produces the marker stream that encode consumes, along with the row count. A digit pair
     * moves to set C behind CHAR_CODE_B; any other character stays in the current set when that
     * set has it, or first switches to set B with CHAR_CODE_A or to set A with CHAR_SHIFT_C. The
     * stream is then padded with CHAR_SHIFT_B so that its symbol count plus two fills whole rows
     * of five, with at least two rows.
     */
    private Pair<String, Integer> buildCodeText(String text)
    {
        TextBuilder code = new TextBuilder();

        String codeText = text;
        // Starts in set B, the same as INITIAL_CODE_SET.
        int currentCodeSet = 1;
        // Counts digit pairs: each takes two characters here but becomes a single symbol in
        // encode.
        int twoDigitSymbolsCount = 0;

        while (codeText.length() > 0)
        {
            if (codeText.length() >= 2)
            {
                String twoChar = StringUtils.substring(codeText, 0, 2);
                // Any two digits move to set C at once, even a single pair between letters, and
                // the set stays C until a character that set C lacks forces a switch.
                if (NumericUtils.isNumeric(twoChar))
                {
                    code.append(currentCodeSet == CodeSetId.SET_C ? twoChar : StringUtils.concat(new String[] { CharUtils.charToString(CHAR_CODE_B), twoChar}));

                    currentCodeSet = CodeSetId.SET_C;
                    codeText = StringUtils.remove(codeText, 0, 2);
                    twoDigitSymbolsCount++;

                    continue;
                }
            }

            // Lists every code set whose text for some symbol equals this character, possibly with
            // repeats; two-digit set-C texts never match a single character.
            com.aspose.barcode.internal.collections.ItemList<Integer> codeSets = symbolTable.findValuesByChar(codeText.charAt(0));

            if (codeSets.containsItem(currentCodeSet))
            {
                code.appendChar(codeText.charAt(0));
            }
            else if (codeSets.size() == 0)
            {
                // A character that no symbol has is copied through unchanged; encode then finds no
                // symbol for it and throws.
                code.appendChar(codeText.charAt(0));
            }
            else
            {
                // Set B is preferred when the character has it; otherwise the first listed set is
                // used.
                int codeSetToSwitchId = codeSets.containsItem(CodeSetId.SET_B) ? CodeSetId.SET_B : codeSets.getItem(0);

                // A target of set A gets CHAR_SHIFT_C, and every other target gets CHAR_CODE_A.
                char shiftCode = codeSetToSwitchId == CodeSetId.SET_A ? CHAR_SHIFT_C : CHAR_CODE_A;

                
                code.append(StringUtils.concatValues(new Object[] {CharUtils.charToString(shiftCode), codeText.charAt(0)}));

                // The switch holds for the characters that follow, matching encode, where
                // nextCodeSet keeps the new set after the marker.
                currentCodeSet = codeSetToSwitchId;
            }

            codeText = StringUtils.remove(codeText, 0, 1);
        }

        // Makes the first character a set marker so that encode can turn it into the start symbol;
        // text that began in set B without a switch gets CHAR_CODE_A, which means set B.
        if (code.length() > 0 && code.charAt(0) != CHAR_SHIFT_C &&
            code.charAt(0) != CHAR_CODE_A &&
            code.charAt(0) != CHAR_CODE_B)
        {
            code = code.insert(0, CharUtils.charToString(CHAR_CODE_A));
        }


        // c counts symbol places: characters minus one per digit pair, plus two places left free
        // at the end of the last row, where encode's checksum loop appends its symbols.
        int c = code.length();
        c += 2 - twoDigitSymbolsCount;

        int sectionSymbolsCount = 5;
        // Rounds up to whole rows of five with at least two rows. Example: "AB" becomes
        // CHAR_CODE_A, 'A', 'B', 3 characters, so c = 5 is raised to 10, five pad markers are
        // added, and encode gets 8 symbols in 2 rows. Likewise "1234" becomes CHAR_CODE_B, "12",
        // "34": 5 characters and 2 pairs give c = 5, which is also raised to 10.
        int tail = c % sectionSymbolsCount;
        if (tail > 0)
        {
            c += sectionSymbolsCount - tail;
        }

        if (c < 10)
            c = 10;

        // pad up to a whole number of five-symbol rows
        while (code.length() - twoDigitSymbolsCount + 2 < c)
            code.appendChar(CHAR_SHIFT_B);

        // The division is exact because c was rounded to a multiple of five.
        int rowCount = c / sectionSymbolsCount;
        return new Pair<String, Integer>(code.toString(), rowCount);
    }

    /**
     * Looks only at the symbol's text for the current set: CHAR_SHIFT_C means set A, CHAR_CODE_A
     * set B and CHAR_CODE_B set C, and any other text keeps the current set. Example: in set C,
     * symbol 0x64's text is CHAR_CODE_A, so encode moves to set B.
     */
    private int nextCodeSet(int currentCodeSet, Symbol s)
    {
        Iterator<KeyValuePair<Integer, String>> iterator = s.codeTexts.entryIterator();
        while (iterator.hasNext())
        {
            KeyValuePair<Integer, String> ct = iterator.next();
            if (ct.getKey() != currentCodeSet)
            {
                continue;
            }

            if (StringUtils.areEqual(ct.getValue(), CharUtils.charToString(CHAR_SHIFT_C)))
            {
                return CodeSetId.SET_A;
            }

            if (StringUtils.areEqual(ct.getValue(), CharUtils.charToString(CHAR_CODE_A)))
            {
                return CodeSetId.SET_B;
            }

            if (StringUtils.areEqual(ct.getValue(), CharUtils.charToString(CHAR_CODE_B)))
            {
                return CodeSetId.SET_C;
            }
        }

        return currentCodeSet;
    }
    
    /**
     * One table entry: the symbol value, its six module widths, and a map from code-set id to the
     * text the symbol encodes in that set.
     */
    private static class Symbol
    {
        public int value;
        public com.aspose.barcode.internal.ints.IntList bits;
        public com.aspose.barcode.internal.collections.Dictionary<Integer, String> codeTexts;

        /**
         * The shorter constructors fill in missing texts: set B copies the set-A text, and set C
         * gets the value as at least two decimal digits, so 7 becomes "07".
         */
        public Symbol(int value, com.aspose.barcode.internal.collections.Enumerable<Integer> bits, Pair<Integer, String> primaryCodeText)
                {
                    this(value,
                            bits,
                            primaryCodeText,
                            new Pair<Integer, String>(CodeSetId.SET_B, primaryCodeText.second),
                            new Pair<Integer, String>(CodeSetId.SET_C, StringUtils.padLeft(IntegerUtils.toDecimalString(value), 2, '0')));
                }
        public Symbol(int value, int[] bits, Pair<Integer, String> primaryCodeText)
                {
                    this(value,
                            bits,
                            primaryCodeText,
                            new Pair<Integer, String>(CodeSetId.SET_B, primaryCodeText.second),
                            new Pair<Integer, String>(CodeSetId.SET_C, StringUtils.padLeft(IntegerUtils.toDecimalString(value), 2, '0')));
                }
        public Symbol(int value, com.aspose.barcode.internal.collections.Enumerable<Integer> bits, Pair<Integer, String> primaryCodeText, Pair<Integer, String> secondaryCodeText)
                {
                    this(value,
                            bits,
                            primaryCodeText,
                            secondaryCodeText,
                            new Pair<Integer, String>(CodeSetId.SET_C, StringUtils.padLeft(IntegerUtils.toDecimalString(value), 2, '0')));
                }
        public Symbol(int value, int[] bits, Pair<Integer, String> primaryCodeText, Pair<Integer, String> secondaryCodeText)
                {
                    this(value,
                            bits,
                            primaryCodeText,
                            secondaryCodeText,
                            new Pair<Integer, String>(CodeSetId.SET_C, StringUtils.padLeft(IntegerUtils.toDecimalString(value), 2, '0')));
                }
        public Symbol(
                int value,
                com.aspose.barcode.internal.collections.Enumerable<Integer> bits,
                Pair<Integer, String> primaryCodeText,
                Pair<Integer, String> secondaryCodeText,
                Pair<Integer, String> tertiaryCodeText)
        {
            this.value = value;
            this.bits = new com.aspose.barcode.internal.ints.IntList(bits);
            this.codeTexts = new com.aspose.barcode.internal.collections.Dictionary<Integer, String>();
            this.codeTexts.put(primaryCodeText.first, primaryCodeText.second);
            this.codeTexts.put(secondaryCodeText.first, secondaryCodeText.second);
            this.codeTexts.put(tertiaryCodeText.first, tertiaryCodeText.second);
        }

        public Symbol(
                int value,
                int[] bits,
                Pair<Integer, String> primaryCodeText,
                Pair<Integer, String> secondaryCodeText,
                Pair<Integer, String> tertiaryCodeText)
        {
            this.value = value;
            this.bits = new com.aspose.barcode.internal.ints.IntList(bits);
            this.codeTexts = new com.aspose.barcode.internal.collections.Dictionary<Integer, String>();
            this.codeTexts.put(primaryCodeText.first, primaryCodeText.second);
            this.codeTexts.put(secondaryCodeText.first, secondaryCodeText.second);
            this.codeTexts.put(tertiaryCodeText.first, tertiaryCodeText.second);
        }
    }

    /**
     * Linear lookups that walk the symbols in value order.
     */
    private static class SymbolTable extends com.aspose.barcode.internal.collections.ItemList<Symbol> {

        /**
         * Collects the set id of every text equal to this single character, across all symbols; an
         * empty list means no symbol encodes it.
         */
        public com.aspose.barcode.internal.collections.ItemList<Integer> findValuesByChar(char chr)
        {
            com.aspose.barcode.internal.collections.ItemList<Integer> codeSets = new com.aspose.barcode.internal.collections.ItemList<Integer>();

            for (Symbol ls : this)
            {
                Iterator<KeyValuePair<Integer, String>> iterator = ls.codeTexts.entryIterator();
                while (iterator.hasNext())
                {
                    KeyValuePair<Integer, String> ct = iterator.next();
                    if (StringUtils.areEqual(ct.getValue(), CharUtils.charToString(chr)))
                    {
                        codeSets.addItem(ct.getKey());
                    }
                }
            }

            return codeSets;
        }

        /**
         * Returns the first symbol, in value order, whose text for codeSet equals codeText, or
         * null when none does.
         */
        public Symbol findSymbol(int codeSet, String codeText)
        {
            for (Symbol ls : this)
            {
                Iterator<KeyValuePair<Integer, String>> iterator = ls.codeTexts.entryIterator();
                while (iterator.hasNext())
                {
                    KeyValuePair<Integer, String> ct = iterator.next();
                    if (StringUtils.areEqual(ct.getValue(), codeText) && ct.getKey() == codeSet)
                    {
                        return ls;
                    }
                }
            }

            return null;
        }
    }

    /**
     * One row's guard patterns; index is the 1-based row number used by findRowPattern.
     */
    private static class RowPattern
    {
        public int index;
        public com.aspose.barcode.internal.ints.IntList barWidths;
        public com.aspose.barcode.internal.ints.IntList spaceWidths;

        public RowPattern(int index, com.aspose.barcode.internal.collections.Enumerable<Integer> barWidths, com.aspose.barcode.internal.collections.Enumerable<Integer> spaceWidths) {
            this.index = index;
            this.barWidths = new com.aspose.barcode.internal.ints.IntList(barWidths);
            this.spaceWidths = new com.aspose.barcode.internal.ints.IntList(spaceWidths);
        }
        public RowPattern(int index, int[] barWidths, int[] spaceWidths) {
            this.index = index;
            this.barWidths = new com.aspose.barcode.internal.ints.IntList(barWidths);
            this.spaceWidths = new com.aspose.barcode.internal.ints.IntList(spaceWidths);
        }
    }

    private static class RowPatternTable extends com.aspose.barcode.internal.collections.ItemList<RowPattern> {
        /**
         * Returns null for a row number outside 1 to 16.
         */
        public RowPattern findRowPattern(int rowIndex) {
            for (RowPattern rp : this) {
                if (rp.index == rowIndex) {
                    return rp;
                }
            }

            return  null;
        }
    }

    private static class IntTriple {
        public int first;
        public int second;
        public int third;

        public IntTriple(int first, int second, int third) {
            this.first = first;
            this.second = second;
            this.third = third;
        }
    }
    private static final class SpecialCharacter extends EnumBase {
        public static final int NONE = 0;
        public static final int FNC1 = 1;
        public static final int SB1 = 2;
        public static final int SB2 = 3;
        static {
            register(new Descriptor(SpecialCharacter.class, Integer.class) {{
                        addValue("None", NONE);
                        addValue("FNC1", FNC1);
                        addValue("SB1", SB1);
                        addValue("SB2", SB2);
                    }});
        }
    }
    /**
     * Numeric ids used as keys in Symbol.codeTexts and as the current-set state in encode; the
     * start-symbol offset k in encode equals the id of the starting set.
     */
    private static final class CodeSetId extends EnumBase {
        public static final int SET_A = 0;
        public static final int SET_B = 1;
        public static final int SET_C = 2;
        static {
            register(new Descriptor(CodeSetId.class, Integer.class) {{
                        addValue("A", SET_A);
                        addValue("B", SET_B);
                        addValue("C", SET_C);
                    }});
        }
    }

    private static final class ModeId extends EnumBase {
        public static final int MODE0 = 0;
        public static final int MODE1 = 1;
        public static final int MODE2 = 2;
        public static final int MODE3 = 3;
        public static final int MODE4 = 4;
        public static final int MODE5 = 5;
        public static final int MODE6 = 6;
        static {
            register(new Descriptor(ModeId.class, Integer.class) {{
                        addValue("Mode0", MODE0);
                        addValue("Mode1", MODE1);
                        addValue("Mode2", MODE2);
                        addValue("Mode3", MODE3);
                        addValue("Mode4", MODE4);
                        addValue("Mode5", MODE5);
                        addValue("Mode6", MODE6);
                    }});
        }
    }
}
