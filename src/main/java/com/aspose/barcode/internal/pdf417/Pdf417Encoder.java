/*
 * Turns a message string into PDF417 data codewords through numeric, text or byte compaction. The
 * constructor resolves the mode from the content: an all-digit message gets numeric, an
 * all-printable one gets text, and the caller's mode stands only otherwise. encode then hands the
 * whole message to one compaction helper. For AUTO, encodeSegments instead walks the message run
 * by run, concatenates each helper's output, and adds the 900 latch before a text run that follows
 * another mode. The numeric and byte helpers put their own mode codeword at the front of any
 * non-empty result. Text compaction runs tokenize, planModeSwitches and toCodewords in that order
 * over one token list that the planning step rewrites.
 */
package com.aspose.barcode.internal.pdf417;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.EscapeProcessor;
import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.Pdf417CompactionMode;
import com.aspose.barcode.internal.collections.IntegerList;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.util.MathUtil;
import com.aspose.barcode.internal.lang.CharHelper;
import com.aspose.barcode.internal.lang.EnumBase;
import com.aspose.barcode.internal.system.Flags;
import com.aspose.barcode.internal.util.IntMath;
import com.aspose.barcode.internal.system.NotSupportedException;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.text.EncodingConverter;
import com.aspose.barcode.internal.tuples.Pair;

import java.util.Iterator;

/**
 * Holds one message with its resolved mode, byte charset and escape flag; encode only reads these
 * fields, so each call builds a fresh codeword list from the stored message.
 */
public class Pdf417Encoder {

    /**
     * Never null, because the constructor stores an empty string in place of null, so the length
     * checks and loops below need no null test.
     */
    private final String text;
    /**
     * The resolved mode, which can differ from the one passed to the constructor; chooseMode
     * decides it.
     */
    private Pdf417CompactionMode mode;
    /**
     * Used only by byte compaction, which turns the message into bytes with it; the numeric and
     * text paths work on chars.
     */
    private EncodingConverter charset;
    /**
     * Passed to numeric and text compaction, which run EscapeProcessor.process on their input
     * first; byte compaction ignores it.
     */
    private boolean escapeInput;

    /**
     * text must be assigned before chooseMode, which inspects it; charset and escapeInput play no
     * part in the mode choice. For example, asking for BINARY with "ABC" leaves TEXT, and asking
     * for it with "12345" leaves NUMERIC.
     */
    public Pdf417Encoder(String text, Pdf417CompactionMode mode, EncodingConverter charset, boolean escapeInput) {
        this.text = text == null ? "" : text;
        chooseMode(mode);
        this.charset = charset;
        this.escapeInput = escapeInput;
    }

    /**
     * Returns the resolved mode, so a caller sees TEXT or NUMERIC even after asking for another
     * mode when the message qualified for one of those.
     */
    public Pdf417CompactionMode getMode() {
        return mode;
    }

    /**
     * Encodes the whole stored message in the resolved mode; BINARY and any mode without its own
     * case share the default branch and go to byte compaction.
     */
    public IntegerList encode() {
        switch (mode) {
            case TEXT:
                return TextCompaction.encode(text, escapeInput);
            case NUMERIC:
                return NumericCompaction.encode(text, escapeInput);
            case AUTO:
                // AUTO passes the raw message; escape handling, when enabled, happens separately
                // inside each numeric or text segment.
                return encodeSegments(text);
            default:
            case BINARY:
                return ByteCompaction.encode(text, charset);
        }
    }

    /**
     * Splits the text into numeric, text and byte segments and encodes each with its own compaction.
     *
     * @param text the text.
     * @return the codewords.
     */
    public IntegerList encodeSegments(String text) {
        // Builds the result by appending one compaction's codewords per run. Each branch advances
        // i by at least one, so the loop ends. The digit test comes first, so 13 or more
        // consecutive digits are taken as numeric even when they sit inside printable text.
        IntegerList result = new IntegerList();
        // Starts as TEXT so a text run at the very start gets no 900 latch; only text runs after a
        // numeric or byte run get one.
        Pdf417CompactionMode previousMode = Pdf417CompactionMode.TEXT;
        int i = 0;
        while (i < text.length()) {
            int numberLength = countDigitRun(text, i);
            if (numberLength >= 13) {
                previousMode = Pdf417CompactionMode.NUMERIC;
                // Takes the numberLength characters from i, matching the advance below; the
                // numeric helper supplies its own 902 prefix, so no latch is added here.
                result.addAll(NumericCompaction.encode(StringUtils.substring(text, i, numberLength), escapeInput));
                i += numberLength;
                continue;
            }
            int textLength = countTextRun(text, i);
            // Five printable characters are the minimum for a text run; a shorter printable
            // stretch falls through to byte compaction together with any non-printable characters
            // around it.
            if (textLength >= 5) {
                if (previousMode != Pdf417CompactionMode.TEXT) {
                    // 900 switches back to text compaction after a numeric or byte run. Example:
                    // "12345678901234abcdef" gives a numeric run of 14 digits, then 900 followed
                    // by the text codewords of "abcdef".
                    result.add(900);
                }
                previousMode = Pdf417CompactionMode.TEXT;
                result.addAll(TextCompaction.encode(StringUtils.substring(text, i, textLength), escapeInput));
                i += textLength;
            } else {
                previousMode = Pdf417CompactionMode.BINARY;
                // The byte run is at least 1 here, because this branch is reached only when
                // position i starts neither a 13-digit run nor a 5-character text run. Example:
                // for "éHello" the byte run is 1, and the next pass takes "Hello" as text.
                int byteLength = countByteRun(text, i);
                result.addAll(ByteCompaction.encode(StringUtils.substring(text, i, byteLength), charset));
                i += byteLength;
            }
        }
        return result;
    }
    /**
     * Gets the number of the digit run.
     *
     * @param text the text.
     * @param start the start index.
     * @return count.
     */
    private int countDigitRun(String text, int start) {
        // Counts consecutive ASCII digits from start; the result is 0 when the char at start is
        // not a digit or start equals the length.
        int count = 0;
        for (int i = start; i < text.length(); i++) {
            if (isDigit(text.charAt(i))) {
                count++;
            } else {
                break;
            }
        }
        return count;
    }

    /**
     * Gets the number of the text run.
     *
     * @param text the text.
     * @param start the start index.
     * @return count.
     */
    private int countTextRun(String text, int start) {
        // Counts chars from start while each is a printable non-digit or a digit whose own digit
        // run is under 13, so the count stops just before any run of 13 or more digits. Example:
        // "ab" plus 13 digits gives 2, while "ab" plus 12 digits gives 14, since every digit there
        // starts a run shorter than 13.
        int count = 0;
        for (int i = start; i < text.length(); i++) {
            if (isPrintableChar(text.charAt(i)) && !isDigit(text.charAt(i))
                || isDigit(text.charAt(i)) && countDigitRun(text, i) < 13) {
                count++;
            } else {
                break;
            }
        }
        return count;
    }

    /**
     * Gets the number of the byte run.
     *
     * @param text the text.
     * @param start the start index.
     * @return count.
     */
    private int countByteRun(String text, int start) {
        // Counts chars from start until a position where a text run of 5 or more or a digit run of
        // 13 or more would begin; that position is left for the next pass of encodeSegments.
        int count = 0;
        for (int i = start; i < text.length(); i++) {
            if (countTextRun(text, i) < 5 && countDigitRun(text, i) < 13) {
                count++;
            } else {
                break;
            }
        }
        return count;
    }

    /**
     * Chooses the compaction mode for the text.
     *
     * @param mode the mode.
     */
    private void chooseMode(Pdf417CompactionMode mode) {
        // The digit test must come before the printable test, because every digit is also
        // printable. Empty or whitespace-only text fails both, since isEmpty trims, so the
        // requested mode is kept for it.
        if (isNumeric(text)) {
            this.mode = Pdf417CompactionMode.NUMERIC;
        } else if (isPrintable(text)) {
            this.mode = Pdf417CompactionMode.TEXT;
        } else {
            // Reached only when the message is empty after trimming or holds at least one char
            // outside space to tilde, tab, LF and CR.
            this.mode = mode;
        }
    }

    /**
     * Determines whether the string consists of digits only.
     *
     * @param text the string.
     * @return true if the string consists of digits only.
     */
    private static boolean isNumeric(String text) {
        // Returns false for null, empty or whitespace-only input, so such text never resolves to
        // numeric mode.
        if (isEmpty(text)) {
            return false;
        }
        for (char c : text.toCharArray()) {
            if (!isDigit(c)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Determines whether the character is a digit.
     *
     * @param c the character.
     * @return true if the character is a digit.
     */
    private static boolean isDigit(char c) {
        // Only ASCII '0' to '9' count; other Unicode digits are not treated as digits here.
        return c >= '0' && c <= '9';
    }

    /**
     * Determines whether the string consists of printable characters only.
     *
     * @param text the string.
     * @return true if the string consists of printable characters only.
     */
    private static boolean isPrintable(String text) {
        // Returns false for null, empty or whitespace-only input, like isNumeric.
        if (isEmpty(text)) {
            return false;
        }
        for (char c : text.toCharArray()) {
            if (!isPrintableChar(c)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Determines whether the character is printable.
     *
     * @param c the character.
     * @return true if the character is printable.
     */
    private static boolean isPrintableChar(char c) {
        // Printable means space through tilde, plus tab, LF and CR; every other char, including
        // all above 0x7E, is not printable.
        if (c >= 0x20 && c <= 0x7e) {
            return true;
        }
        if (c == 0x9 || c == 0xa || c == 0xd) {
            return true;
        }
        return false;
    }

    /**
     * Determines whether the string is empty.
     *
     * @param str the string.
     * @return true if the string is empty.
     */
    public static boolean isEmpty(String str) {
        // Emptiness is judged after StringUtils.trim, so a string of spaces counts as empty, and
        // null counts as empty too.
        return str == null || StringUtils.trim(str).length() == 0;
    }


    /**
     * Converts a digit string to base-900 codewords in chunks of up to 44 digits, each chunk
     * converted on its own, and prefixes 902 when any codeword results.
     */
    private static class NumericCompaction {
        /**
         * Encodes the numeric values.
         */
        public static IntegerList encode(String text, boolean escapeInput) {
            // Escape processing runs before chunking, so chunk lengths count the processed text.
            if (escapeInput) {
                text = EscapeProcessor.process(text);
            }
            GenericList<String> chunks = new GenericList<String>();
            String leftText = text;
            // Cuts 44-digit chunks from the front; 100 digits yield chunks of 44, 44 and 12.
            while (leftText.length() >= 44) {
                chunks.add(leftText.substring(0, 44));
                leftText = StringUtils.remove(leftText, 0, 44);
            }
            // A remainder is added only when it is non-empty, so empty input produces no chunks,
            // no codewords and no 902.
            if (!isEmpty(leftText)) {
                chunks.add(leftText);
            }
            IntegerList codewords = encodeGroups(chunks);
            //setting the mode indicator
            if (codewords.size() > 0) {
                codewords.insertItem(0, 902);
            }
            return codewords;
        }

        /**
         * Encode groups of digits.
         */
        private static IntegerList encodeGroups(GenericList<String> text) {
            // Each chunk is read as the decimal number formed by a leading 1 followed by its
            // digits, which keeps leading zeros. That number is converted to base 900 by repeated
            // division. Example: "123" becomes 1123 = 1*900 + 223, giving codewords 1 and 223;
            // "007" becomes 1007, giving 1 and 107.
            final int BASE = 900;
            IntegerList codeWords = new IntegerList();
            for (int j = 0; j < text.size(); j++) {
                IntegerList tempCodeWords = new IntegerList();
                String chunk = text.get(j);
                IntegerList chunkDigits = new IntegerList();
                for (char c : chunk.toCharArray()) {
                    // Chunks are expected to hold only '0' to '9'; each char becomes its digit
                    // value by subtracting '0'.
                    chunkDigits.add(c - '0');
                }
                //pad
                if (chunkDigits.size() > 0) {
                    // The leading 1 is inserted before the reversal, so it ends up as the most
                    // significant digit.
                    chunkDigits.insertItem(0, 1);
                }
                // After reversing, index 0 holds the least significant digit, which is the order
                // divideBase900 reads from its end.
                chunkDigits.reverse();
                // convert the numbers on base 900
                while (chunkDigits.max() > 0) {
                    // reminder
                    int[] rem = { 0 };
                    // Each division by 900 yields the next base-900 digit, least significant
                    // first. The loop stops once every decimal digit is zero, and the leading 1
                    // guarantees at least one pass.
                    chunkDigits = divideBase900(chunkDigits, BASE, rem);
                    // adding reminder (CW)
                    tempCodeWords.add(rem[0]);
                }
                // Reversed so the most significant base-900 digit comes first in the output.
                tempCodeWords.reverse();

                // adding new CW to the intermediate CW collection
                for (int i = 0; i < tempCodeWords.size(); i++) {
                    codeWords.add(tempCodeWords.get(i));
                }
            }
            return codeWords;
        }

        /**
         * Divides the sequence of digits (base 10) by the specified divisor (base 900).
         *
         * @param data the source data as the sequence of digits.
         * @param divider the divider.
         * @param modulo the modulo.
         * @return the result of the division as the sequence of digits.
         */
        private static IntegerList divideBase900(IntegerList data, int divider, int[] modulo) {
            // Schoolbook long division, starting at the most significant digit at the end of data.
            // modulo stays below the divider, so modulo*10+9 stays small for an int. Example: data
            // [3,2,1,1], which is 1123, gives remainder 223 and quotient [1,0,0,0], which is 1
            // stored least significant digit first.
            IntegerList result = new IntegerList();
            // modulo is a one-element output array; it is reset so the remainder starts at zero
            // whatever the caller passed in.
            modulo[0] = 0;
            for (int i = data.size() - 1; i >= 0; i--) {
                modulo[0] *= 10;
                modulo[0] += data.get(i);
                // quotient (CW)
                result.add(modulo[0] / divider);
                // reminder
                modulo[0] %= divider;
            }
            // Quotient digits were produced most significant first; reversing restores the
            // least-significant-first layout that the caller loops on.
            result.reverse();
            return result;
        }
    }

    /**
     * Encodes printable ASCII in text compaction. The message is cut into tokens, each tagged with
     * the submodes able to hold all its chars, and switch codes between submodes are planned per
     * token index. Then every char and switch code becomes a value below 30, and two values are
     * packed into each codeword.
     */
    static class TextCompaction {
        /**
         * Bit flags for the four text submodes; a token's mode may hold several bits while more
         * than one submode could encode it, and planModeSwitches or switchCode narrows it to one.
         */
        @Flags
        final static class TextSubmode extends EnumBase {
            public static final int ALPHA = 0x01;
            public static final int LOWER = 0x02;
            public static final int MIXED = 0x04;
            public static final int PUNCTUATION = 0x08;
            static {
                EnumBase.register(new EnumBase.Registration(TextSubmode.class, Integer.class) {
                    {
                        addConstant("Alpha", ALPHA);
                        addConstant("Lower", LOWER);
                        addConstant("Mixed", MIXED);
                        addConstant("Punctuation", PUNCTUATION);
                    }
                });
            }

            private TextSubmode() {
            }
        }

        /**
         * Encodes the text.
         *
         * @param text Encoded text
         */
        public static IntegerList encode(String text, boolean escapeInput) {
            // Escape processing is applied to the whole text before tokenizing.
            if (escapeInput) {
                text = EscapeProcessor.process(text);
            }

            // planModeSwitches rewrites the token list by narrowing modes, splitting leading
            // punctuation and inserting empty latch tokens, so toCodewords must receive that same
            // list after planning.
            GenericList<TextToken> tokens = tokenize(text);

            GenericList<Pair<Integer, Integer>> switchPositions = planModeSwitches(tokens);

            return toCodewords(tokens, switchPositions);
        }

        /**
         * Divides the chunk to tokens.
         *
         * @param text text
         */
        private static GenericList<TextToken> tokenize(String text) {
            // Cuts the text greedily: a token grows while the AND of its chars' submode bits stays
            // non-zero, so it ends just before the first char that shares no submode with the
            // token. Example: "ab CD" gives "ab " as LOWER, with the space narrowed to LOWER, and
            // "CD" as ALPHA.
            GenericList<TextToken> tokens = new GenericList<TextToken>();
            String leftText = text;
            while (!leftText.equals("")) {
                // mode starts as every submode the first char fits and is narrowed with each char
                // that joins.
                int mode = tokenMode(leftText.charAt(0));
                // A single remaining char becomes its own token without the scan.
                if (leftText.length() == 1) {
                    tokens.add(new TextToken(leftText, mode));
                    leftText = "";
                    continue;
                }
                for (int index = 0; index < leftText.length(); index++) {
                    boolean isLast = index == leftText.length() - 1;
                    int tempMode = tokenMode(leftText.charAt(index));
                    // A char joins the token when it shares at least one submode with it; the
                    // token's mode then keeps only the shared bits.
                    boolean accumulate = (tempMode & mode) != 0;
                    if (accumulate) {
                        mode &= tempMode;
                    }
                    if (accumulate && !isLast) {
                        continue;
                    }
                    // When the last char joins, index moves past it so the substring includes it.
                    if (accumulate && isLast) {
                        index++;
                    }
                    // index is the first char not in the token; the token is cut off the front and
                    // scanning restarts on the rest.
                    String token = leftText.substring(0, index);
                    leftText = StringUtils.remove(leftText, 0, index);
                    tokens.add(new TextToken(token, mode));
                    break;
                }
            }

            //detecting the start of next token
            for (int j = 0; j < tokens.size(); j++) {
                if (j == tokens.size() - 1) {
                    continue;
                }
                TextToken prevToken = null;
                if (j > 0) {
                    prevToken = tokens.getItem(j - 1);
                }
                TextToken currToken = tokens.getItem(j);
                TextToken nextToken = tokens.getItem(j + 1);

                //splitting current token depending on the next token
                //lower + alpha
                boolean condition1 = currToken.mode == TextSubmode.LOWER && nextToken.mode == TextSubmode.ALPHA
                    && nextToken.text.length() > 1;
                //lower + punct
                boolean condition2 = prevToken != null && prevToken.mode == TextSubmode.LOWER
                    && currToken.mode == TextSubmode.PUNCTUATION
                    && nextToken.mode == TextSubmode.ALPHA
                    && nextToken.text.length() > 1;
                if (condition1 || condition2) {
                    // splitting the next token
                    char[] chars = StringUtils.toCharArray(nextToken.text);
                    tokens.removeAt(j + 1);
                    // Inserting at j+1 from the last char backward leaves the chars in their
                    // original order.
                    for (int i = chars.length - 1; i >= 0; i--) {
                        tokens.insertItem(j + 1, new TextToken(CharHelper.toString(chars[i]), TextSubmode.ALPHA));
                    }
                }
            }
            return tokens;
        }

        /**
         * Plans positions of the mode switch characters.
         *
         * @param tokens Text tokens
         */
        private static GenericList<Pair<Integer, Integer>> planModeSwitches(GenericList<TextToken> tokens) {
            // Returns pairs of token index and switch code; toCodewords emits a pair's code right
            // before the token at that index. Token modes are narrowed here as a side effect.
            GenericList<Pair<Integer, Integer>> switchPositions = new GenericList<Pair<Integer, Integer>>();

            // With no tokens there are no switches, and toCodewords then returns an empty list.
            if (tokens.size() == 0) {
                return switchPositions;
            }

            //determine the first token; set mode
            // processing the case, if the first token treated as "punctuation" type

            TextToken prevShiftToken = null;

            TextToken firstToken = tokens.getItem(0);

            // The first token sets the starting submode, with LOWER preferred over MIXED and MIXED
            // over PUNCTUATION. A token carrying only ALPHA gets no switch code, since codeFor
            // falls back to the alpha table.
            boolean hasLowerMode = (firstToken.mode & TextSubmode.LOWER) == TextSubmode.LOWER;
            boolean hasMixedMode = (firstToken.mode & TextSubmode.MIXED) == TextSubmode.MIXED;
            boolean hasPunctMode = (firstToken.mode & TextSubmode.PUNCTUATION) == TextSubmode.PUNCTUATION;

            if (hasLowerMode) {
                switchPositions.add(new Pair<Integer, Integer>(0, 27));
                firstToken.mode = TextSubmode.LOWER;
            } else if (hasMixedMode) {
                switchPositions.add(new Pair<Integer, Integer>(0, 28));
                firstToken.mode = TextSubmode.MIXED;
            } else if (hasPunctMode) {
                // A leading punctuation token is split into one-char tokens, each preceded by 29.
                // prevShiftToken is set to an empty ALPHA token, so the following tokens are
                // compared against ALPHA rather than PUNCTUATION.
                GenericList<TextToken> punctTokens = new GenericList<TextToken>();
                int index = 0;
                for (char c : firstToken.text.toCharArray()) {
                    punctTokens.add(new TextToken("" + c, TextSubmode.PUNCTUATION));
                    switchPositions.add(new Pair<Integer, Integer>(index++, 29));
                }
                tokens.removeAt(0);
                if (tokens.size() == 0) {
                    tokens.addRange(punctTokens);
                } else {
                    tokens.insertRange(0, punctTokens);
                }
                prevShiftToken = new TextToken(StringUtils.EMPTY, TextSubmode.ALPHA);
            }
            //looking for mode switches depending on first token
            for (int index = 1; index < tokens.size(); index++) {
                TextToken token = tokens.getItem(index);
                TextToken prevToken = prevShiftToken != null ? prevShiftToken : tokens.getItem(index - 1);
                if (token.mode != prevToken.mode) {
                    TextToken punctToken;
                    TextToken[] punctTokenRef = new TextToken[] { null };
                    int symbol = switchCode(prevToken, token, punctTokenRef);
                    punctToken = punctTokenRef[0];
                    // A two-step latch: the inserted empty token carries the first switch code,
                    // and the original token, now one index later, is compared against it on the
                    // next pass.
                    if (punctToken != null) {
                        //we've to add mode before Punct/Shift
                        switchPositions.add(new Pair<Integer, Integer>(index, symbol));
                        tokens.insertItem(index, punctToken);
                        prevShiftToken = null;
                    } else if (symbol == -1) {
                        //cannot encode marker
                        throw new InvalidCodeException(
                            "The CodeText is not valid for Text Compaction Mode. Try use the binary compaction mode instead.");
                    } else {
                        switchPositions.add(new Pair<Integer, Integer>(index, symbol));
                        // After a shift, the next token is compared with the submode in force
                        // before the shift, since the shift covers only one token.
                        prevShiftToken = token.shift ? prevToken : null;
                    }
                }
            }

            return switchPositions;
        }

        /**
         * Converts the tokens to CW list.
         *
         * @param tokens Text tokens
         * @param switchPositions Switch positions
         */
        private static IntegerList toCodewords(GenericList<TextToken> tokens,
            GenericList<Pair<Integer, Integer>> switchPositions) {
            // Emits each token's planned switch code, then the code of each of its chars from the
            // table for the token's mode; an empty latch token adds only its switch code.
            CodeTable codeTable = CodeTable.getInstance();
            IntegerList codewords = new IntegerList();
            IntegerList msCodewords = new IntegerList();
            for (int index = 0; index < tokens.size(); index++) {
                // findSwitchAt returns the first pair for an index, so at most one switch code is
                // emitted before each token, even when planning recorded two for it.
                Pair<Integer, Integer> token = findSwitchAt(switchPositions, index);
                if (token != null) {
                    codewords.add(token.second);
                }
                TextToken t = tokens.getItem(index);
                for (char c : StringUtils.toCharArray(t.text)) {
                    int code = codeTable.codeFor(t.mode, c);
                    // A char missing from the chosen table aborts the whole encoding with
                    // InvalidCodeException.
                    if (code == -1) {
                        //does the character exist?
                        throw new InvalidCodeException(
                            "The CodeText is not valid for Text Compaction Mode. Try use the binary compaction mode instead.");
                    } else {
                        codewords.add(code);
                    }
                }
            }
            //padding
            if (codewords.size() % 2 != 0) {
                // 29 pads an odd count so the values can be paired.
                codewords.add(29);
            }
            // generating the final codewords
            for (int index = 0; index < codewords.size(); index += 2) {
                // Each codeword is first*30 + second; since every value is below 30, the result is
                // at most 29*30+29 = 899. Example: "ab CD" yields 27, 0, 1, 26, 27, 2, 27, 3,
                // packed as 810, 56, 812, 813.
                msCodewords.add(codewords.get(index) * 30 + codewords.get(index + 1));
            }
            return msCodewords;
        }

        /**
         * Finds the switch at the specified position.
         *
         * @param switchPositions the switch positions.
         * @param index the token index.
         * @return the switch.
         */
        private static Pair<Integer, Integer> findSwitchAt(GenericList<Pair<Integer, Integer>> switchPositions, int index) {
            // Linear search returning the first pair whose index matches, or null.
            for (int j = 0; j < switchPositions.size(); j++) {
                if (switchPositions.getItem(j).first == index) {
                    return switchPositions.getItem(j);
                }
            }

            return null;
        }

        /**
         * Gets the mode.
         *
         * @param c the character.
         * @return Text submode.
         */
        private static int tokenMode(char c) {
            // Rejects chars above 126 and control chars other than tab, LF and CR, which
            // isPunctuation accepts.
            if (c > 126 || c < ' ' && !isPunctuation(c)) {
                throw new InvalidCodeException("PDF417 Encoder - invalid char.");
            }
            // Starts with ALPHA set and adds each other submode the char fits; the XOR then clears
            // ALPHA for non-capitals, which works only because ALPHA is known to be set. Examples:
            // space gives ALPHA|LOWER|MIXED, 'a' gives LOWER, ',' gives MIXED|PUNCTUATION and LF
            // gives PUNCTUATION.
            int mode = TextSubmode.ALPHA;
            if (isLower(c)) {
                mode |= TextSubmode.LOWER;
            }
            if (isMixed(c)) {
                mode |= TextSubmode.MIXED;
            }
            if (isPunctuation(c)) {
                mode |= TextSubmode.PUNCTUATION;
            }
            if (!isUpper(c)) {
                mode ^= TextSubmode.ALPHA;
            }
            return mode;
        }

        /**
         * Space counts as capital, lower and mixed alike, matching the space entry at code 26 in
         * the alpha, lower and mixed tables.
         */
        private static boolean isUpper(char c) {
            if (c == ' ') {
                return true;
            }
            if (c >= 'A' && c <= 'Z') {
                return true;
            }
            return false;
        }

        private static boolean isLower(char c) {
            if (c == ' ') {
                return true;
            }
            if (c >= 'a' && c <= 'z') {
                return true;
            }
            return false;
        }

        /**
         * Accepts exactly the characters listed in mixedTable.
         */
        private static boolean isMixed(char c) {
            if (c == ' ') {
                return true;
            }
            if (c >= '#' && c <= '&') {
                return true;
            }
            if (c >= '*' && c <= '9') {
                return true;
            }
            if (c == 9 || c == 13 || c == ':' || c == '=' || c == '^') {
                return true;
            }
            return false;
        }

        /**
         * Accepts exactly the characters listed in punctuationTable, including tab, LF and CR.
         */
        private static boolean isPunctuation(char c) {
            if (c == 9 || c == 10 || c == 13) {
                return true;
            }
            if (c == '!' || c == '\"' || c == '$' || c == '\'') {
                return true;
            }
            if (c == '_' || c == '`') {
                return true;
            }
            if (c >= '(' && c <= '*') {
                return true;
            }
            if (c >= ',' && c <= '/') {
                return true;
            }
            if (c >= ':' && c <= '<') {
                return true;
            }
            if (c >= '>' && c <= '@') {
                return true;
            }
            if (c >= '[' && c <= ']') {
                return true;
            }
            if (c >= '{' && c <= '~') {
                return true;
            }
            return false;
        }

        /**
         * Gets the switch code.
         *
         * @param current current token
         * @param next next token
         * @param punctToken Punct/Shift token to be added
         * @return switch code
         */
        private static int switchCode(TextToken current, TextToken next, TextToken[] punctToken) {
            // Picks the switch code from current's submode to next's. The tests run in a fixed
            // order and the first match wins, so a multi-bit mode takes its earliest matching
            // rule. The first eleven rules narrow next.mode to one submode and set next.shift. The
            // last three leave next alone and return an empty intermediate token in punctToken
            // instead.
            punctToken[0] = null;
            if (current == null && next == null) {
                throw new NotSupportedException("PDF417 Encoder - current / next type is unsupported.");
            }
            // With no next token the result is 29.
            if (next == null) {
                return 29;
            }
            // A one-char next token is a shift candidate rather than a latch.
            boolean isShift = next.text.length() == 1;
            // Without a current token the code depends only on next's mode; a one-char lower or
            // mixed token gets -1 here.
            if (current == null) {
                switch (next.mode) {
                    case TextSubmode.ALPHA:
                        return isShift ? 27 : 28;
                    case TextSubmode.LOWER:
                        return isShift ? -1 : 27;
                    case TextSubmode.MIXED:
                        return isShift ? -1 : 28;
                    case TextSubmode.PUNCTUATION:
                        return isShift ? 29 : 29;
                    default:
                        throw new NotSupportedException("PDF417 Encoder - next type is unsupported.");
                }
            }
            // Each flag tests one bit, so a multi-bit mode can satisfy several of them at once.
            boolean isAlphaCurrent = (current.mode & TextSubmode.ALPHA) == TextSubmode.ALPHA;
            boolean isLowerCurrent = (current.mode & TextSubmode.LOWER) == TextSubmode.LOWER;
            boolean isMixedCurrent = (current.mode & TextSubmode.MIXED) == TextSubmode.MIXED;
            boolean isPunctCurrent = (current.mode & TextSubmode.PUNCTUATION) == TextSubmode.PUNCTUATION;
            boolean isAlphaNext = (next.mode & TextSubmode.ALPHA) == TextSubmode.ALPHA;
            boolean isLowerNext = (next.mode & TextSubmode.LOWER) == TextSubmode.LOWER;
            boolean isMixedNext = (next.mode & TextSubmode.MIXED) == TextSubmode.MIXED;
            boolean isPunctNext = (next.mode & TextSubmode.PUNCTUATION) == TextSubmode.PUNCTUATION;

            //define the proper mode
            if (isMixedCurrent && isAlphaNext) {
                next.mode = TextSubmode.ALPHA;
                next.shift = false;
                return 28;
            } else if (isPunctCurrent && isAlphaNext) {
                next.mode = TextSubmode.ALPHA;
                next.shift = false;
                return 29;
            } else if (isLowerCurrent && isAlphaNext && isShift) {
                next.mode = TextSubmode.ALPHA;
                next.shift = true;
                return 27;
            } else if (isAlphaCurrent && isLowerNext) {
                next.mode = TextSubmode.LOWER;
                next.shift = false;
                return 27;
            } else if (isMixedCurrent && isLowerNext) {
                next.mode = TextSubmode.LOWER;
                next.shift = false;
                return 27;
            } else if (isAlphaCurrent && isMixedNext) {
                next.mode = TextSubmode.MIXED;
                next.shift = false;
                return 28;
            } else if (isLowerCurrent && isMixedNext) {
                next.mode = TextSubmode.MIXED;
                next.shift = false;
                return 28;
            } else if (isMixedCurrent && isPunctNext && !isShift) {
                next.mode = TextSubmode.PUNCTUATION;
                next.shift = false;
                return 25;
            } else if (isAlphaCurrent && isPunctNext && isShift) {
                next.mode = TextSubmode.PUNCTUATION;
                next.shift = true;
                return 29;
            } else if (isLowerCurrent && isPunctNext && isShift) {
                next.mode = TextSubmode.PUNCTUATION;
                next.shift = true;
                return 29;
            } else if (isMixedCurrent && isPunctNext && isShift) {
                next.mode = TextSubmode.PUNCTUATION;
                next.shift = true;
                return 29;
            } else if (isAlphaCurrent && isPunctNext && !isShift) {
                // ALPHA to a multi-char PUNCTUATION token goes through an empty MIXED token with
                // 28, after which the MIXED-to-PUNCTUATION rule supplies 25.
                punctToken[0] = new TextToken("", TextSubmode.MIXED);
                return 28;
            } else if (isLowerCurrent && (isPunctNext || isAlphaNext) && !isShift) {
                punctToken[0] = new TextToken("", TextSubmode.MIXED);
                return 28;
            } else if (isPunctCurrent && (isLowerNext || isMixedNext)) {
                punctToken[0] = new TextToken("", TextSubmode.ALPHA);
                return 29;
            }
            // -1 means no rule matched; planModeSwitches turns it into InvalidCodeException.
            return -1;
        }

        /**
         * One run of text with its candidate submodes; planModeSwitches and switchCode change mode
         * and shift in place while text stays fixed, and an empty text marks an inserted latch.
         */
        private static class TextToken {
            public final String text;

            /**
             * Candidate submode bits, narrowed to one bit once a switch into this token is chosen.
             */
            public int mode;

            /**
             * Set when the switch before this token is a one-char shift, telling planModeSwitches
             * to compare the following token with the earlier submode.
             */
            public boolean shift;

            public TextToken(String text, int mode) {
                this.text = text;
                this.mode = mode;
            }

            @Override
            public String toString() {
                return StringUtils.format("{0} - {1}", new Object[] { mode, text });
            }
        }

        /**
         * Holds the four per-submode character tables; one instance is built lazily by getInstance
         * and shared by all text encodings.
         */
        private static class CodeTable {
            private GenericList<CodeTableEntry> alphaTable;

            private GenericList<CodeTableEntry> lowerTable;

            private GenericList<CodeTableEntry> mixedTable;

            private GenericList<CodeTableEntry> punctuationTable;

            /**
             * One char and its code within a table; codeFor matches on the char alone.
             */
            private static class CodeTableEntry {
                public int mode;

                public final int code;

                public final char character;

                public CodeTableEntry(int mode, int code, char character) {
                    this.mode = mode;
                    this.code = code;
                    this.character = character;
                }
            }

            /**
             * Created on the first getInstance call and kept for all later calls.
             */
            private static CodeTable instance;

            private CodeTable() {
                initTables();
            }

            /**
             * The alpha and lower tables give codes 0 to 25 to letters and 26 to space; the mixed
             * table uses 0 to 24 and 26, and the punctuation table uses 0 to 28.
             */
            private void initTables() {
                // table a
                alphaTable = new GenericList<CodeTableEntry>();
                alphaTable.addItem(new CodeTableEntry(TextSubmode.ALPHA, 0, 'A'));
                alphaTable.addItem(new CodeTableEntry(TextSubmode.ALPHA, 1, 'B'));
                alphaTable.addItem(new CodeTableEntry(TextSubmode.ALPHA, 2, 'C'));
                alphaTable.addItem(new CodeTableEntry(TextSubmode.ALPHA, 3, 'D'));
                alphaTable.addItem(new CodeTableEntry(TextSubmode.ALPHA, 4, 'E'));
                alphaTable.addItem(new CodeTableEntry(TextSubmode.ALPHA, 5, 'F'));
                alphaTable.addItem(new CodeTableEntry(TextSubmode.ALPHA, 6, 'G'));
                alphaTable.addItem(new CodeTableEntry(TextSubmode.ALPHA, 7, 'H'));
                alphaTable.addItem(new CodeTableEntry(TextSubmode.ALPHA, 8, 'I'));
                alphaTable.addItem(new CodeTableEntry(TextSubmode.ALPHA, 9, 'J'));
                alphaTable.addItem(new CodeTableEntry(TextSubmode.ALPHA, 10, 'K'));
                alphaTable.addItem(new CodeTableEntry(TextSubmode.ALPHA, 11, 'L'));
                alphaTable.addItem(new CodeTableEntry(TextSubmode.ALPHA, 12, 'M'));
                alphaTable.addItem(new CodeTableEntry(TextSubmode.ALPHA, 13, 'N'));
                alphaTable.addItem(new CodeTableEntry(TextSubmode.ALPHA, 14, 'O'));
                alphaTable.addItem(new CodeTableEntry(TextSubmode.ALPHA, 15, 'P'));
                alphaTable.addItem(new CodeTableEntry(TextSubmode.ALPHA, 16, 'Q'));
                alphaTable.addItem(new CodeTableEntry(TextSubmode.ALPHA, 17, 'R'));
                alphaTable.addItem(new CodeTableEntry(TextSubmode.ALPHA, 18, 'S'));
                alphaTable.addItem(new CodeTableEntry(TextSubmode.ALPHA, 19, 'T'));
                alphaTable.addItem(new CodeTableEntry(TextSubmode.ALPHA, 20, 'U'));
                alphaTable.addItem(new CodeTableEntry(TextSubmode.ALPHA, 21, 'V'));
                alphaTable.addItem(new CodeTableEntry(TextSubmode.ALPHA, 22, 'W'));
                alphaTable.addItem(new CodeTableEntry(TextSubmode.ALPHA, 23, 'X'));
                alphaTable.addItem(new CodeTableEntry(TextSubmode.ALPHA, 24, 'Y'));
                alphaTable.addItem(new CodeTableEntry(TextSubmode.ALPHA, 25, 'Z'));
                alphaTable.addItem(new CodeTableEntry(TextSubmode.ALPHA, 26, ' '));
                // table b
                lowerTable = new GenericList<CodeTableEntry>();
                lowerTable.addItem(new CodeTableEntry(TextSubmode.LOWER, 0, 'a'));
                lowerTable.addItem(new CodeTableEntry(TextSubmode.LOWER, 1, 'b'));
                lowerTable.addItem(new CodeTableEntry(TextSubmode.LOWER, 2, 'c'));
                lowerTable.addItem(new CodeTableEntry(TextSubmode.LOWER, 3, 'd'));
                lowerTable.addItem(new CodeTableEntry(TextSubmode.LOWER, 4, 'e'));
                lowerTable.addItem(new CodeTableEntry(TextSubmode.LOWER, 5, 'f'));
                lowerTable.addItem(new CodeTableEntry(TextSubmode.LOWER, 6, 'g'));
                lowerTable.addItem(new CodeTableEntry(TextSubmode.LOWER, 7, 'h'));
                lowerTable.addItem(new CodeTableEntry(TextSubmode.LOWER, 8, 'i'));
                lowerTable.addItem(new CodeTableEntry(TextSubmode.LOWER, 9, 'j'));
                lowerTable.addItem(new CodeTableEntry(TextSubmode.LOWER, 10, 'k'));
                lowerTable.addItem(new CodeTableEntry(TextSubmode.LOWER, 11, 'l'));
                lowerTable.addItem(new CodeTableEntry(TextSubmode.LOWER, 12, 'm'));
                lowerTable.addItem(new CodeTableEntry(TextSubmode.LOWER, 13, 'n'));
                lowerTable.addItem(new CodeTableEntry(TextSubmode.LOWER, 14, 'o'));
                lowerTable.addItem(new CodeTableEntry(TextSubmode.LOWER, 15, 'p'));
                lowerTable.addItem(new CodeTableEntry(TextSubmode.LOWER, 16, 'q'));
                lowerTable.addItem(new CodeTableEntry(TextSubmode.LOWER, 17, 'r'));
                lowerTable.addItem(new CodeTableEntry(TextSubmode.LOWER, 18, 's'));
                lowerTable.addItem(new CodeTableEntry(TextSubmode.LOWER, 19, 't'));
                lowerTable.addItem(new CodeTableEntry(TextSubmode.LOWER, 20, 'u'));
                lowerTable.addItem(new CodeTableEntry(TextSubmode.LOWER, 21, 'v'));
                lowerTable.addItem(new CodeTableEntry(TextSubmode.LOWER, 22, 'w'));
                lowerTable.addItem(new CodeTableEntry(TextSubmode.LOWER, 23, 'x'));
                lowerTable.addItem(new CodeTableEntry(TextSubmode.LOWER, 24, 'y'));
                lowerTable.addItem(new CodeTableEntry(TextSubmode.LOWER, 25, 'z'));
                lowerTable.addItem(new CodeTableEntry(TextSubmode.LOWER, 26, ' '));
                // table c
                mixedTable = new GenericList<CodeTableEntry>();
                mixedTable.addItem(new CodeTableEntry(TextSubmode.MIXED, 0, '0'));
                mixedTable.addItem(new CodeTableEntry(TextSubmode.MIXED, 1, '1'));
                mixedTable.addItem(new CodeTableEntry(TextSubmode.MIXED, 2, '2'));
                mixedTable.addItem(new CodeTableEntry(TextSubmode.MIXED, 3, '3'));
                mixedTable.addItem(new CodeTableEntry(TextSubmode.MIXED, 4, '4'));
                mixedTable.addItem(new CodeTableEntry(TextSubmode.MIXED, 5, '5'));
                mixedTable.addItem(new CodeTableEntry(TextSubmode.MIXED, 6, '6'));
                mixedTable.addItem(new CodeTableEntry(TextSubmode.MIXED, 7, '7'));
                mixedTable.addItem(new CodeTableEntry(TextSubmode.MIXED, 8, '8'));
                mixedTable.addItem(new CodeTableEntry(TextSubmode.MIXED, 9, '9'));
                mixedTable.addItem(new CodeTableEntry(TextSubmode.MIXED, 10, '&'));
                mixedTable.addItem(new CodeTableEntry(TextSubmode.MIXED, 11, '\r'));
                // CR
                mixedTable.addItem(new CodeTableEntry(TextSubmode.MIXED, 12, '\t'));
                // HT
                mixedTable.addItem(new CodeTableEntry(TextSubmode.MIXED, 13, ','));
                mixedTable.addItem(new CodeTableEntry(TextSubmode.MIXED, 14, ':'));
                mixedTable.addItem(new CodeTableEntry(TextSubmode.MIXED, 15, '#'));
                mixedTable.addItem(new CodeTableEntry(TextSubmode.MIXED, 16, '-'));
                mixedTable.addItem(new CodeTableEntry(TextSubmode.MIXED, 17, '.'));
                mixedTable.addItem(new CodeTableEntry(TextSubmode.MIXED, 18, '$'));
                mixedTable.addItem(new CodeTableEntry(TextSubmode.MIXED, 19, '/'));
                mixedTable.addItem(new CodeTableEntry(TextSubmode.MIXED, 20, '+'));
                mixedTable.addItem(new CodeTableEntry(TextSubmode.MIXED, 21, '%'));
                mixedTable.addItem(new CodeTableEntry(TextSubmode.MIXED, 22, '*'));
                mixedTable.addItem(new CodeTableEntry(TextSubmode.MIXED, 23, '='));
                mixedTable.addItem(new CodeTableEntry(TextSubmode.MIXED, 24, '^'));
                // Code 25 has no mixed entry; switchCode emits 25 when leaving mixed for a
                // multi-char punctuation token.
                mixedTable.addItem(new CodeTableEntry(TextSubmode.MIXED, 26, ' '));
                // table p
                punctuationTable = new GenericList<CodeTableEntry>();
                punctuationTable.addItem(new CodeTableEntry(TextSubmode.PUNCTUATION, 0, ';'));
                punctuationTable.addItem(new CodeTableEntry(TextSubmode.PUNCTUATION, 1, '<'));
                punctuationTable.addItem(new CodeTableEntry(TextSubmode.PUNCTUATION, 2, '>'));
                punctuationTable.addItem(new CodeTableEntry(TextSubmode.PUNCTUATION, 3, '@'));
                punctuationTable.addItem(new CodeTableEntry(TextSubmode.PUNCTUATION, 4, '['));
                punctuationTable.addItem(new CodeTableEntry(TextSubmode.PUNCTUATION, 5, '\\'));
                punctuationTable.addItem(new CodeTableEntry(TextSubmode.PUNCTUATION, 6, ']'));
                punctuationTable.addItem(new CodeTableEntry(TextSubmode.PUNCTUATION, 7, '_'));
                punctuationTable.addItem(new CodeTableEntry(TextSubmode.PUNCTUATION, 8, '`'));
                punctuationTable.addItem(new CodeTableEntry(TextSubmode.PUNCTUATION, 9, '~'));
                punctuationTable.addItem(new CodeTableEntry(TextSubmode.PUNCTUATION, 10, '!'));
                punctuationTable.addItem(new CodeTableEntry(TextSubmode.PUNCTUATION, 11, '\r'));
                // CR
                punctuationTable.addItem(new CodeTableEntry(TextSubmode.PUNCTUATION, 12, '\t'));
                // HT
                punctuationTable.addItem(new CodeTableEntry(TextSubmode.PUNCTUATION, 13, ','));
                punctuationTable.addItem(new CodeTableEntry(TextSubmode.PUNCTUATION, 14, ':'));
                punctuationTable.addItem(new CodeTableEntry(TextSubmode.PUNCTUATION, 15, '\n'));
                // LF
                punctuationTable.addItem(new CodeTableEntry(TextSubmode.PUNCTUATION, 16, '-'));
                punctuationTable.addItem(new CodeTableEntry(TextSubmode.PUNCTUATION, 17, '.'));
                punctuationTable.addItem(new CodeTableEntry(TextSubmode.PUNCTUATION, 18, '$'));
                punctuationTable.addItem(new CodeTableEntry(TextSubmode.PUNCTUATION, 19, '/'));
                punctuationTable.addItem(new CodeTableEntry(TextSubmode.PUNCTUATION, 20, '"'));
                punctuationTable.addItem(new CodeTableEntry(TextSubmode.PUNCTUATION, 21, '|'));
                punctuationTable.addItem(new CodeTableEntry(TextSubmode.PUNCTUATION, 22, '*'));
                punctuationTable.addItem(new CodeTableEntry(TextSubmode.PUNCTUATION, 23, '('));
                punctuationTable.addItem(new CodeTableEntry(TextSubmode.PUNCTUATION, 24, ')'));
                punctuationTable.addItem(new CodeTableEntry(TextSubmode.PUNCTUATION, 25, '?'));
                punctuationTable.addItem(new CodeTableEntry(TextSubmode.PUNCTUATION, 26, '{'));
                punctuationTable.addItem(new CodeTableEntry(TextSubmode.PUNCTUATION, 27, '}'));
                punctuationTable.addItem(new CodeTableEntry(TextSubmode.PUNCTUATION, 28, '\''));
            }

            /**
             * Gets the CW code for the character.
             *
             * @param mode the mode.
             * @param c the character.
             * @return the CW code.
             */
            public int codeFor(int mode, char c) {
                // Picks one table from the mode's bits, checking LOWER first, then MIXED, then
                // PUNCTUATION, else alpha, so a multi-bit mode uses its highest-priority table.
                // Example: ',' with MIXED|PUNCTUATION is looked up in the mixed table and gets 13.
                GenericList<CodeTableEntry> table = alphaTable;
                if ((mode & TextSubmode.LOWER) == TextSubmode.LOWER) {
                    table = lowerTable;
                } else if ((mode & TextSubmode.MIXED) == TextSubmode.MIXED) {
                    table = mixedTable;
                } else if ((mode & TextSubmode.PUNCTUATION) == TextSubmode.PUNCTUATION) {
                    table = punctuationTable;
                }

                // Linear scan; the result is -1 when the char is absent, which toCodewords
                // rejects.
                Iterator<CodeTableEntry> iter = table.getEnumerator();
                while (iter.hasNext()) {
                    CodeTableEntry entry = iter.next();
                    if (entry.character == c) {
                        return entry.code;
                    }
                }
                return -1;
            }

            public static CodeTable getInstance() {
                // Reads the field once into a local and creates the table only while it is still
                // null.
                CodeTable instance = CodeTable.instance;
                if (instance == null) {
                    instance = CodeTable.instance = new CodeTable();
                }
                return instance;
            }
        }
    }

    /**
     * Encodes the charset's bytes of a string. A single byte becomes 913 plus its value, and fewer
     * than six bytes become 901 plus raw values. Whole six-byte groups become five base-900
     * codewords each behind 924. A mix of groups and leftover raw bytes goes behind 901.
     */
    private static class ByteCompaction {
        /**
         * Encodes the bytes.
         */
        public static IntegerList encode(String text, EncodingConverter charset) {
            // The byte count, not the char count, chooses the path, so one char can land in the
            // multi-byte path under a multi-byte charset. Empty bytes give an empty list without
            // any mode codeword.
            byte[] bytes = charset.getBytes(text);
            // Bytes are boxed into Byte[] because the helpers take Byte arrays.
            Byte[] bData = new Byte[bytes.length];
            for (int i = 0; i < bData.length; i++) {
                bData[i] = Byte.valueOf(bytes[i]);
            }
            if (bData.length == 0) {
                return new IntegerList();
            } else if (bData.length == 1) {
                return encodeSingle(bData);
            } else {
                return encodeMulti(bData);
            }
        }

        /**
         * Encodes single byte.
         */
        private static IntegerList encodeSingle(Byte[] bData) {
            // Requires exactly one byte, and anything else throws BarCodeException. The & 0xFF
            // below yields the unsigned value, so byte -1 becomes 255.
            if (bData == null || bData.length != 1) {
                throw new BarCodeException("PDF417 Encoder - waiting for single byte.");
            }
            IntegerList codewords = new IntegerList();
            //the Mode Indicator (913)
            codewords.addItem(913);
            //a byte
            codewords.addItem((int) (bData[0] & 0xFF));
            return codewords;
        }

        /**
         * Encodes the group of bytes.
         */
        private static IntegerList encodeMulti(Byte[] bData) {
            IntegerList codewords = new IntegerList();
            if (bData.length == 0) {
                return codewords;
            } else if (bData.length < 6) {
                codewords.add(901);
                for (Byte b : bData) {
                    codewords.add(b & 0xFF);
                }
            } else {
                // An exact multiple of six uses 924 and only base-900 groups, so 12 bytes give 924
                // plus 10 codewords.
                if (bData.length % 6 == 0) {
                    IntegerList result = encodeSixGroups(bData);
                    result.insertItem(0, 924);
                    return result;
                }
                // Otherwise the whole groups are encoded and the remaining one to five bytes
                // follow raw behind a 901. Example: 8 bytes give 901, five group codewords, then
                // the last two byte values, 8 codewords in all.
                int sixGroupsCount = bData.length / 6;
                GenericList<Byte> byteList = new GenericList<Byte>();
                for (int i = 0; i < sixGroupsCount * 6; i++) {
                    byteList.add(bData[i]);
                }
                Byte[] wholeGroups = byteList.toArray(new Byte[0]);
                IntegerList result = encodeSixGroups(wholeGroups);

                for (int i = sixGroupsCount * 6; i < bData.length; i++) {
                    result.add(bData[i] & 0xFF);
                }
                result.insertItem(0, 901);
                return result;
            }

            return codewords;
        }

        private static IntegerList encodeSixGroups(Byte[] sixByteGroups) {

            // Requires a non-null array whose length is a multiple of six; otherwise
            // BarCodeException is thrown.
            if (sixByteGroups == null || sixByteGroups.length % 6 != 0) {
                throw new BarCodeException("PDF417 Encoder - waiting for multiplyer 6.");
            }
            IntegerList codewords = new IntegerList();
            for (int i = 0; i < sixByteGroups.length; i += 6) {
                // Each group is read as a big-endian number, with the first byte weighted by 256
                // to the fifth and the last byte by 1.
                long bigIntegerSum = MathUtil.toLong((MathUtil.toDouble(sixByteGroups[i], 6)
                        * IntMath.pow(256d, 5d))
                        + (MathUtil.toDouble(sixByteGroups[i + 1], 6) * IntMath.pow(256d, 4d))
                        + (MathUtil.toDouble(sixByteGroups[i + 2], 6) * IntMath.pow(256d, 3d))
                        + (MathUtil.toDouble(sixByteGroups[i + 3], 6) * IntMath.pow(256d, 2d))
                        + (MathUtil.toDouble(sixByteGroups[i + 4], 6) * IntMath.pow(256d, 1d))
                        + (MathUtil.toDouble(sixByteGroups[i + 5], 6) * IntMath.pow(256d, 0d)), 14);
                IntegerList codeFiveGroup = new IntegerList();
                // Repeated division by 900 produces base-900 digits, least significant first;
                // since 256^6 is below 900^5, a group never needs more than five.
                while (bigIntegerSum > 0) {
                    //compute remainder
                    int remainder = (int) (bigIntegerSum % 900);
                    //compute quotient
                    bigIntegerSum /= 900;
                    //add remainder
                    codeFiveGroup.add(remainder);
                }
                codeFiveGroup.reverse();
                //appending zeros to the beginning of the group of five, if needed
                while (codeFiveGroup.size() < 5) {
                    // Zeros pad the front to exactly five codewords, and an all-zero group skips
                    // the loop and becomes five zeros. Example: bytes 0, 0, 0, 0, 4, 0 are 1024 =
                    // 1*900 + 124, giving 0, 0, 0, 1, 124.
                    codeFiveGroup.insertItem(0, 0);
                }

                for (int j = 0; j < codeFiveGroup.size(); j++) {
                    codewords.add(codeFiveGroup.get(j));
                }
            }
            return codewords;
        }
    }
}
