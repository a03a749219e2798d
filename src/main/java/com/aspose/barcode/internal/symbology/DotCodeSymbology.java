package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.BaseEncodeSettings;
import com.aspose.barcode.internal.settings2.DotCodeSettings;
import com.aspose.barcode.internal.util.StringUtils;

import java.util.Arrays;

/**
 * DotCode (AIM ISS DotCode Rev. 4.0). DotCodeSettings.mask is the mask (DotCodeMask): 0 to 3, or -1 to choose
 * the best by the scoring of Annex A (with the corner-dot variants 0' to 3' when no plain mask scores more than half
 * the dot count).
 * <p>
 * Data: the characters 0-255 (ISO 8859-1) in code sets A, B and C with shifts and latches, binary mode (base 259 to
 * base 103) and the upper shifts, chosen as in Annex F; a codetext that is a chain of GS1 element strings
 * "(AI)data(AI)data..." (e.g. "(01)00012345678905(17)201231(10)ABC123") is encoded as GS1 DotCode: no leading FNC1
 * (GS1 is implied by leading digits), FNC1 after each variable-length element string that another follows, checked
 * as for GS1-128. Other data starting with two digits gets a leading FNC1 (not GS1).
 * <p>
 * Check words: Reed-Solomon over GF(113) (generator roots 3^1 .. 3^n), 3 + data/2 check words, interleaved in blocks
 * of at most 112 words. Size: width:height about 3:2 (the standard's recommendation; at most 200 x 200, wider data
 * takes the full width of 200), height + width odd.
 * Output: the rows of the dot grid, '1' a dot (only at positions where row + column is even) and '0' no dot,
 * separated by '\n'.
 */
public class DotCodeSymbology extends Symbology {
    /**
     * Codewords are the values 0 to 112; 113 is prime, so arithmetic mod 113 forms a field.
     */
    static final int GF = 113;

    /**
     * The 9-dot patterns of the codeword values 0-112 (Annex C), first dot most significant.
     */
    static final int[] PATTERNS = {
            0x155, 0x0ab, 0x0ad, 0x0b5, 0x0d5, 0x156, 0x15a, 0x16a, 0x1aa, 0x0ae,
            0x0b6, 0x0ba, 0x0d6, 0x0da, 0x0ea, 0x12b, 0x12d, 0x135, 0x14b, 0x14d,
            0x153, 0x159, 0x165, 0x169, 0x195, 0x1a5, 0x1a9, 0x057, 0x05b, 0x05d,
            0x06b, 0x06d, 0x075, 0x097, 0x09b, 0x09d, 0x0a7, 0x0b3, 0x0b9, 0x0cb,
            0x0cd, 0x0d3, 0x0d9, 0x0e5, 0x0e9, 0x12e, 0x136, 0x13a, 0x14e, 0x15c,
            0x166, 0x16c, 0x172, 0x174, 0x196, 0x19a, 0x1a6, 0x1ac, 0x1b2, 0x1b4,
            0x1ca, 0x1d2, 0x1d4, 0x05e, 0x06e, 0x076, 0x07a, 0x09e, 0x0bc, 0x0ce,
            0x0dc, 0x0e6, 0x0ec, 0x0f2, 0x0f4, 0x117, 0x11b, 0x11d, 0x127, 0x133,
            0x139, 0x147, 0x163, 0x171, 0x18b, 0x18d, 0x193, 0x199, 0x1a3, 0x1b1,
            0x1c5, 0x1c9, 0x1d1, 0x02f, 0x037, 0x03b, 0x03d, 0x04f, 0x067, 0x073,
            0x079, 0x08f, 0x0c7, 0x0e3, 0x0f1, 0x11e, 0x13c, 0x178, 0x18e, 0x19c,
            0x1b8, 0x1c6, 0x1cc
    };

    /**
     * The mask weights: mask m adds (i x weight) mod 113 to data codeword i.
     */
    static final int[] MASK_WEIGHTS = {0, 3, 7, 17};

    private static final int MAX_SIZE = 200;

    /**
     * In the message GS stands for each separating FNC1 of GS1 data, and FNC1 is the codeword
     * written for it.
     */
    static final int GS = 29;
    static final int FNC1 = 107;
    /**
     * BINARY_PAD replaces PAD for the first pad when the data ends in binary mode, because it also
     * leaves that mode.
     */
    private static final int PAD = 106;
    private static final int BINARY_PAD = 109;

    private static final String LATIN1 = CodablockFSymbology.LATIN1;

    public DotCodeSymbology(DotCodeSettings settings) {
        super(settings);
    }

    @Override
    public String encode(String codeText) {
        // DotCode shows no text and no checksum text; both are cleared first so a failure below
        // leaves them empty.
        setChecksum(StringUtils.EMPTY);
        setText(StringUtils.EMPTY);
        int mask = ((DotCodeSettings) settings).getMask();
        if (mask < -1 || mask > 3) {
            throw fault("the mask must be -1 (automatic) or 0 to 3, not " + mask);
        }
        if (codeText == null || codeText.length() == 0) {
            throw fault("codetext is empty");
        }
        // GS1 only when the whole codetext is element strings: 2-4 digits in parentheses, then
        // data without parentheses; '(1)x' or 'x(01)1' go as Latin-1 text.
        boolean gs1 = codeText.matches("(\\(\\d{2,4}\\)[^()]+)+");
        int[] message = gs1 ? gs1Message(codeText) : latin1Message(codeText);
        // Filtering to Latin-1 can leave nothing even when the codetext was not empty.
        if (message.length == 0) {
            throw fault("codetext is empty");
        }
        MessageEncoder encoder = new MessageEncoder(message, gs1);
        int[] encoded = encoder.encode();
        int dataCount = encoded.length;

        // 9 dots per data and check codeword plus 2 mask dots; 10 data codewords with 8 check
        // words give 9 x 18 + 2 = 164.
        int minDots = 9 * (dataCount + 3 + dataCount / 2) + 2;
        // Only positions with row + column even carry a dot, so the grid needs twice as many
        // positions: 328.
        int minArea = minDots * 2;
        int[] size = size(minArea);
        int height = size[0];
        int width = size[1];
        // height + width is odd, so one side is even and this halving is exact; 15 x 22 gives 165
        // dots.
        int dotCount = height * width / 2;

        // pad codewords into the free dots; a pair of them costs one more check word
        int[] data = Arrays.copyOf(encoded, dataCount + (dotCount - minDots) / 9 + 1);
        int freeDots = dotCount - minDots;
        boolean first = true;
        // With an even count a pad leaves data/2 unchanged and costs 9 dots; with an odd count it
        // adds a check word and costs 18. Example: 10 words and 20 free dots take one pad, leaving
        // 11, then stop.
        while (freeDots >= 9) {
            if (dataCount % 2 == 0) {
                freeDots -= 9;
            } else if (freeDots >= 18) {
                freeDots -= 18;
            } else {
                // Dots still free are printed when the stream is placed.
                break;
            }
            data[dataCount++] = first && encoder.binaryFinish ? BINARY_PAD : PAD;
            first = false;
        }
        data = Arrays.copyOf(data, dataCount);
        int checkCount = 3 + dataCount / 2;

        boolean[][] dots;
        if (mask >= 0) {
            dots = place(data, checkCount, mask, height, width, dotCount);
        } else {
            dots = null;
            int best = Integer.MIN_VALUE;
            // On equal scores the later mask wins.
            for (int m = 0; m < 4; m++) {
                boolean[][] candidate = place(data, checkCount, m, height, width, dotCount);
                int score = score(candidate, height, width);
                if (dots == null || score >= best) {
                    best = score;
                    dots = candidate;
                }
            }
            // Corner variants are tried only when no plain mask scored above height x width / 2,
            // the dot count; they also win ties with the best plain score.
            if (best <= height * width / 2) {
                for (int m = 0; m < 4; m++) {
                    // place builds a fresh grid, so lighting corners leaves the plain candidates
                    // untouched.
                    boolean[][] candidate = place(data, checkCount, m, height, width, dotCount);
                    lightCorners(candidate, height, width);
                    int score = score(candidate, height, width);
                    if (score >= best) {
                        best = score;
                        dots = candidate;
                    }
                }
            }
        }

        // Rows are joined by '\n' with no trailing newline.
        StringBuilder out = new StringBuilder(height * (width + 1));
        for (int row = 0; row < height; row++) {
            if (row > 0) {
                out.append('\n');
            }
            for (int column = 0; column < width; column++) {
                out.append(dots[row][column] ? '1' : '0');
            }
        }
        return out.toString();
    }

    /**
     * Height and width for at least {@code minArea} positions: width:height about 3:2, height + width odd; wider than
     * 200 takes the width 200 and the height needed.
     */
    private int[] size(int minArea) {
        // h x w is about minArea and w / h is 1.5 before truncation; minArea 328 gives 14.78 and
        // 22.18, truncated to 14 and 22.
        float h = (float) Math.sqrt(minArea * 0.666);
        float w = (float) Math.sqrt(minArea * 1.5);
        int height = (int) h;
        int width = (int) w;
        // Sum already odd: if too small, grow both sides, which keeps it odd.
        if ((width + height) % 2 == 1) {
            if (width * height < minArea) {
                width++;
                height++;
            }
        } else if (h * width < w * height) {
            width++;
            if (width * height < minArea) {
                width--;
                height++;
                if (width * height < minArea) {
                    width += 2;
                }
            }
        } else {
            // For 14 x 22 the height grows to 15, and 15 x 22 = 330 covers 328.
            height++;
            if (width * height < minArea) {
                width++;
                height--;
                if (width * height < minArea) {
                    height += 2;
                }
            }
        }
        if (width > MAX_SIZE) {
            // wider than the largest symbol: the widest one, as tall as needed
            width = MAX_SIZE;
            // minArea / 200 rounded up, then one more row if needed to make the sum odd.
            height = (minArea + width - 1) / width;
            if ((width + height) % 2 == 0) {
                height++;
            }
        }
        if (height > MAX_SIZE || width > MAX_SIZE) {
            throw fault("the data is too long (the symbol would be " + height + " x " + width + " dots, at most "
                    + MAX_SIZE + " x " + MAX_SIZE + ")");
        }
        return new int[]{height, width};
    }

    private int[] latin1Message(String codeText) {
        String kept = filter(codeText, LATIN1);
        int[] message = new int[kept.length()];
        for (int i = 0; i < message.length; i++) {
            message[i] = kept.charAt(i);
        }
        return message;
    }

    /**
     * The GS1 element strings without the leading FNC1 and with GS for each separating FNC1.
     */
    private int[] gs1Message(String codeText) {
        BaseEncodeSettings gs1Settings = new BaseEncodeSettings(settings.getEncodeType(), settings.getThrowExceptionWhenCodeTextIncorrect(),
                settings.getChecksumVisible(), settings.getChecksum(), false);
        // toFnc1Data yields the element strings with FNC1 first and between elements as for
        // GS1-128; the leading one is dropped since GS1 DotCode implies it, the rest become GS.
        String contents = new Gs1Code128Symbology(gs1Settings).toFnc1Data(codeText);
        int[] message = new int[contents.length() - 1];
        for (int i = 1; i < contents.length(); i++) {
            char c = contents.charAt(i);
            message[i - 1] = c == Code128BasedSymbology.FNC1 ? GS : c;
        }
        return message;
    }

    /**
     * The dot grid of the data codewords with the mask: mask value, masked data and check words as a dot stream
     * (2 dots for the mask, 9 per codeword, then printed dots up to the dot count), folded into the grid.
     */
    private static boolean[][] place(int[] data, int checkCount, int mask, int height, int width, int dotCount) {
        // Word 0 is the mask value: covered by the check words but written as 2 dots, not a 9-dot
        // pattern.
        int[] words = new int[1 + data.length + checkCount];
        words[0] = mask;
        for (int i = 0; i < data.length; i++) {
            // Data codeword i, counted from 0, is shifted by i x weight; mask 2 (weight 7) turns
            // value 100 at i = 3 into (100 + 21) mod 113 = 8.
            words[i + 1] = (data[i] + i * MASK_WEIGHTS[mask]) % GF;
        }
        addChecks(words, data.length + 1, checkCount);

        boolean[] stream = new boolean[dotCount];
        // The mask as two dots, high bit first.
        stream[0] = (mask & 2) != 0;
        stream[1] = (mask & 1) != 0;
        int p = 2;
        for (int i = 1; i < words.length; i++) {
            for (int bit = 8; bit >= 0; bit--) {
                stream[p++] = (PATTERNS[words[i]] >> bit & 1) != 0;
            }
        }
        // The sizing keeps 2 + 9 x codewords within dotCount; the rest is printed.
        while (p < dotCount) {
            stream[p++] = true;
        }

        boolean[][] dots = new boolean[height][width];
        int[] order = positions(height, width);
        for (int i = 0; i < dotCount; i++) {
            dots[order[i] / width][order[i] % width] = stream[i];
        }
        return dots;
    }

    /**
     * The grid positions (row x width + column) in the order the dot stream fills them: with an odd height the rows
     * from the bottom, left to right, otherwise the columns from the left, top to bottom; the six corners last.
     */
    static int[] positions(int height, int width) {
        int[] order = new int[height * width / 2];
        int p = 0;
        // Odd height fills by rows from the bottom, even height by columns; with height + width
        // odd exactly one applies.
        boolean byRows = height % 2 == 1;
        for (int i = 0; i < (byRows ? height : width); i++) {
            for (int j = 0; j < (byRows ? width : height); j++) {
                int row = byRows ? i : j;
                int column = byRows ? j : i;
                // Parity and corner tests use the unflipped row; this matches the flipped position
                // because height - 1 is even and the odd-height corner set is symmetric top to
                // bottom.
                if ((row + column) % 2 == 0 && !isCorner(row, column, height, width)) {
                    order[p++] = (byRows ? height - 1 - row : row) * width + column;
                }
            }
        }
        // Corners come last and take the final six stream dots; all are dot positions, so exactly
        // height x width / 2 entries are filled.
        int[][] corners = byRows
                ? new int[][]{{0, width - 2}, {height - 1, width - 2}, {1, width - 1}, {height - 2, width - 1},
                        {0, 0}, {height - 1, 0}}
                : new int[][]{{height - 2, width - 1}, {height - 2, 0}, {height - 1, width - 2}, {height - 1, 1},
                        {0, width - 1}, {0, 0}};
        for (int[] corner : corners) {
            order[p++] = corner[0] * width + corner[1];
        }
        return order;
    }

    /**
     * The six corner positions that take the last six dots of the stream.
     */
    private static boolean isCorner(int row, int column, int height, int width) {
        if (row == 0 && column == 0) {
            return true;
        }
        if (height % 2 == 1) {
            return (row == 0 && column == width - 2) || (row == 1 && column == width - 1)
                    || (row == height - 1 && column == 0)
                    || (row == height - 1 && column == width - 2) || (row == height - 2 && column == width - 1);
        }
        return (row == 0 && column == width - 1) || (row == height - 2 && column == 0)
                || (row == height - 1 && column == 1)
                || (row == height - 1 && column == width - 2) || (row == height - 2 && column == width - 1);
    }

    /**
     * Prints the six corner dots (masks 0' to 3').
     */
    private static void lightCorners(boolean[][] dots, int height, int width) {
        for (int row = 0; row < height; row++) {
            for (int column = 0; column < width; column++) {
                if ((row + column) % 2 == 0 && isCorner(row, column, height, width)) {
                    dots[row][column] = true;
                }
            }
        }
    }

    /**
     * Reed-Solomon check words over GF(113) for words[0 .. dataCount - 1], written after them; more than 112 words
     * are split into interleaved blocks (word k belongs to block k mod blocks).
     */
    private static void addChecks(int[] words, int dataCount, int checkCount) {
        int total = dataCount + checkCount;
        // Blocks of at most 112 words, rounded up: 300 words give 3 blocks.
        int blocks = (total + GF - 2) / (GF - 1);
        for (int start = 0; start < blocks; start++) {
            // Block start holds words start, start + blocks, and so on; its shares of data and of
            // all words round up for the lower blocks.
            int blockData = (dataCount - start + blocks - 1) / blocks;
            int blockTotal = (total - start + blocks - 1) / blocks;
            int blockChecks = blockTotal - blockData;
            int[] generator = generator(blockChecks);
            int[] remainder = new int[blockChecks];
            for (int i = 0; i < blockData; i++) {
                // Polynomial division by the generator one word at a time; products stay below 113
                // x 113, well within int.
                int feedback = (words[start + i * blocks] + remainder[0]) % GF;
                for (int j = 0; j < blockChecks - 1; j++) {
                    remainder[j] = (remainder[j + 1] + GF - generator[j + 1] * feedback % GF) % GF;
                }
                remainder[blockChecks - 1] = (GF - generator[blockChecks] * feedback % GF) % GF;
            }
            for (int j = 0; j < blockChecks; j++) {
                // Remainder negated mod 113 and stored at the interleaved places after this
                // block's data.
                words[start + (blockData + j) * blocks] = (GF - remainder[j]) % GF;
            }
        }
    }

    /**
     * The coefficients (highest power first, leading 1) of (x - 3)(x - 3^2)...(x - 3^count) over GF(113).
     */
    private static int[] generator(int count) {
        int[] coefficients = new int[count + 1];
        coefficients[0] = 1;
        int root = 1;
        for (int i = 1; i <= count; i++) {
            // Roots 3, 9, 27, ... mod 113. Count 2: (x - 3)(x - 9) = x^2 - 12x + 27, stored as {1,
            // 101, 27}.
            root = root * 3 % GF;
            // Running j downward keeps coefficients[j - 1] unchanged until it is used.
            for (int j = i; j >= 1; j--) {
                coefficients[j] = (coefficients[j] + GF - root * coefficients[j - 1] % GF) % GF;
            }
        }
        return coefficients;
    }

    /**
     * The mask score of Annex A: the worst edge (printed dots plus their extent, times the other dimension) less the
     * square of the isolated dots and empty crosses, less the penalty for empty interior rows and columns; an edge
     * without any dot scores lowest.
     */
    private static int score(boolean[][] dots, int height, int width) {
        int penalty = emptyLinePenalty(dots, height, width, true) + emptyLinePenalty(dots, height, width, false);
        int top = edge(dots, height, width, 0, 0, 0, 2, width);
        // Each edge scan starts on a dot position: the bottom row at column width mod 2, the right
        // column at row height mod 2.
        int bottom = edge(dots, height, width, height - 1, width % 2, 0, 2, width);
        int left = edge(dots, height, width, 0, 0, 2, 0, height);
        int right = edge(dots, height, width, height % 2, width - 1, 2, 0, height);
        // A mask leaving an edge without dots ranks below any other.
        if (top < 0 || bottom < 0 || left < 0 || right < 0) {
            return -99999;
        }
        int worst = Math.min(Math.min(top * height, bottom * height), Math.min(left * width, right * width));
        int lonely = 0;
        for (int y = 0; y < height; y++) {
            // x starts at y mod 2, so only dot positions are scanned; dot() counts positions
            // outside the grid as empty.
            for (int x = y % 2; x < width; x += 2) {
                // Counted: no diagonal neighbour, and either empty or a dot with no dot two steps
                // away in a straight line.
                if (!dot(dots, height, width, x - 1, y - 1) && !dot(dots, height, width, x + 1, y - 1)
                        && !dot(dots, height, width, x - 1, y + 1) && !dot(dots, height, width, x + 1, y + 1)
                        && (!dot(dots, height, width, x, y)
                        || (!dot(dots, height, width, x - 2, y) && !dot(dots, height, width, x, y - 2)
                        && !dot(dots, height, width, x + 2, y) && !dot(dots, height, width, x, y + 2)))) {
                    lonely++;
                }
            }
        }
        // Isolated positions weigh quadratically: 5 of them cost 25.
        return worst - lonely * lonely - penalty;
    }

    /**
     * The printed dots of an edge plus the distance from its first to its last dot; -1 when it has none.
     */
    private static int edge(boolean[][] dots, int height, int width, int row, int column, int rowStep,
            int columnStep, int limit) {
        int count = 0;
        int first = -1;
        int last = -1;
        for (int k = 0; ; k++) {
            int y = row + k * rowStep;
            int x = column + k * columnStep;
            int along = rowStep != 0 ? y : x;
            if (along >= limit) {
                break;
            }
            if (dot(dots, height, width, x, y)) {
                if (first < 0) {
                    first = along;
                }
                last = along;
                count++;
            }
        }
        // Dots at 2, 6 and 10 give 3 + 10 - 2 = 11; a single dot gives 1.
        return count == 0 ? -1 : count + last - first;
    }

    /**
     * Sum over runs of empty interior rows (or columns) of N^k, N the length of a row (column), k the run length.
     */
    private static int emptyLinePenalty(boolean[][] dots, int height, int width, boolean rows) {
        int lines = rows ? height : width;
        int length = rows ? width : height;
        int penalty = 0;
        int local = 0;
        // Only interior lines; the first and last are skipped.
        for (int line = 1; line < lines - 1; line++) {
            boolean empty = true;
            for (int k = line % 2; k < length && empty; k += 2) {
                empty = !(rows ? dots[line][k] : dots[k][line]);
            }
            if (empty) {
                // A run of k empty lines costs length^k: with length 22, two adjacent empty rows
                // cost 484.
                local = local == 0 ? length : local * length;
            } else {
                penalty += local;
                local = 0;
            }
        }
        return penalty + local;
    }

    private static boolean dot(boolean[][] dots, int height, int width, int x, int y) {
        return x >= 0 && x < width && y >= 0 && y < height && dots[y][x];
    }

    /**
     * The data codewords of a message (Annex F): starts in code set C.
     */
    private static final class MessageEncoder {
        private static final int MODE_A = 0;
        private static final int MODE_B = 1;
        private static final int MODE_C = 2;
        private static final int MODE_BINARY = 3;

        private final int[] message;
        private final int length;
        private final boolean gs1;
        private int[] out;
        private int count;
        private int mode = MODE_C;
        private long binaryBuffer;
        private int binaryCount;
        private int lastShiftCount;

        /**
         * Whether the data ends in binary mode (the first pad codeword then ends it).
         */
        boolean binaryFinish;

        MessageEncoder(int[] message, boolean gs1) {
            this.message = message;
            this.length = message.length;
            this.gs1 = gs1;
            this.out = new int[message.length * 3 + 8];
        }

        int[] encode() {
            int position = 0;
            // Other data starting with two digits gets FNC1 first, since leading digits would
            // otherwise mark it as GS1 data.
            if (!gs1 && isDigit(0) && isDigit(1)) {
                add(FNC1);
            } else if (!gs1 && isLeadSpecial(message[0])) {
                // HT, FS, GS or RS first in code set B would be read as a macro
                add(101);
                add(message[0] + 64);
                mode = MODE_A;
                position = 1;
            }
            while (position < length) {
                switch (mode) {
                    case MODE_C:
                        position = stepC(position);
                        break;
                    case MODE_B:
                        position = stepB(position);
                        break;
                    case MODE_A:
                        position = stepA(position);
                        break;
                    default:
                        position = stepBinary(position);
                        break;
                }
            }
            // Buffered bytes are written before ending; binaryFinish then makes the first pad end
            // binary mode.
            if (mode == MODE_BINARY) {
                flushBinary();
            }
            binaryFinish = mode == MODE_BINARY;
            return Arrays.copyOf(out, count);
        }

        private int stepC(int position) {
            // Macro 100 replaces '17' and '10' around six digits, so '1720123110' takes 4
            // codewords: 100, 20, 12, 31.
            if (seventeenTen(position)) {
                add(100);
                add(pair(position + 2));
                add(pair(position + 4));
                add(pair(position + 6));
                return position + 10;
            }
            if (datumC(position)) {
                add(pair(position));
                return position + 2;
            }
            if (gs1 && message[position] == GS) {
                add(FNC1);
                return position + 1;
            }
            // A single byte of 128 or more before a digit is upper-shifted and code set C kept;
            // otherwise 112 enters binary mode without consuming it.
            if (isBinary(position)) {
                if (isDigit(position + 1)) {
                    upperShift(message[position]);
                    return position + 1;
                }
                add(112);
                mode = MODE_BINARY;
                return position;
            }
            int aheadA = aheadA(position);
            int aheadB = aheadB(position);
            // lastShiftCount holds the codeword count of the aheadB call just above; aheadA does
            // not change it.
            int shifts = lastShiftCount;
            if (aheadA > aheadB) {
                add(101);
                mode = MODE_A;
                return position;
            }
            // 101 + n carries the next 1 to 4 codewords in code set B without leaving code set C.
            if (shifts >= 1 && shifts <= 4) {
                add(101 + shifts);
                return addB(position, shifts);
            }
            add(106);
            mode = MODE_B;
            return position;
        }

        private int stepB(int position) {
            int pairs = tryC(position);
            if (pairs >= 2) {
                return shiftOrLatchC(position, pairs);
            }
            // GS1 separators are tested before datumB, which also accepts GS.
            if (gs1 && message[position] == GS) {
                add(FNC1);
                return position + 1;
            }
            if (datumB(position) > 0) {
                return addB(position, 1);
            }
            if (isBinary(position)) {
                if (datumB(position + 1) > 0) {
                    upperShift(message[position]);
                    return position + 1;
                }
                add(112);
                mode = MODE_BINARY;
                return position;
            }
            // A single code set A character gets a one-time 101 shift; a longer run latches with
            // 102.
            if (aheadA(position) == 1) {
                add(101);
                add(valueA(message[position]));
                return position + 1;
            }
            add(102);
            mode = MODE_A;
            return position;
        }

        private int stepA(int position) {
            int pairs = tryC(position);
            if (pairs >= 2) {
                return shiftOrLatchC(position, pairs);
            }
            if (gs1 && message[position] == GS) {
                add(FNC1);
                return position + 1;
            }
            if (datumA(position)) {
                add(valueA(message[position]));
                return position + 1;
            }
            if (isBinary(position)) {
                if (datumA(position + 1)) {
                    upperShift(message[position]);
                    return position + 1;
                }
                add(112);
                mode = MODE_BINARY;
                return position;
            }
            aheadB(position);
            int shifts = lastShiftCount;
            // 95 + n, 96 to 101, carries the next 1 to 6 codewords in code set B without latching.
            if (shifts >= 1 && shifts <= 6) {
                add(95 + shifts);
                return addB(position, shifts);
            }
            add(102);
            mode = MODE_B;
            return position;
        }

        private int stepBinary(int position) {
            int pairs = tryC(position);
            if (pairs >= 2) {
                flushBinary();
                // 2 to 7 digit pairs go after 101 + n, 103 to 108, staying in binary mode; more
                // latch to code set C with 111.
                if (pairs <= 7) {
                    add(101 + pairs);
                    for (int i = 0; i < pairs; i++) {
                        add(pair(position));
                        position += 2;
                    }
                    return position;
                }
                add(111);
                mode = MODE_C;
                return position;
            }
            // Binary mode is kept while this or one of the next three characters is 128 or more,
            // avoiding a leave and re-entry.
            if (isBinary(position) || isBinary(position + 1) || isBinary(position + 2) || isBinary(position + 3)) {
                binaryBuffer = binaryBuffer * 259 + message[position];
                // Five bytes make one group: 259^5 is below 103^6, so each group fits 6 codewords.
                if (++binaryCount == 5) {
                    flushBinary();
                }
                return position + 1;
            }
            flushBinary();
            // Leaving binary, 109 latches to code set A and 110 to code set B, whichever takes
            // more characters.
            if (aheadA(position) > aheadB(position)) {
                add(109);
                mode = MODE_A;
            } else {
                add(110);
                mode = MODE_B;
            }
            return position;
        }

        /**
         * From code set A or B: 2 to 4 digit pairs with "n x Shift C", more with Latch C.
         */
        private int shiftOrLatchC(int position, int pairs) {
            if (pairs <= 4) {
                // 103 to 105 carry 2 to 4 pairs; longer runs latch with 106.
                add(103 + pairs - 2);
                for (int i = 0; i < pairs; i++) {
                    add(pair(position));
                    position += 2;
                }
                return position;
            }
            add(106);
            mode = MODE_C;
            return position;
        }

        /**
         * Writes {@code codewords} code set B values from the position (CR LF is one of them).
         */
        private int addB(int position, int codewords) {
            for (int i = 0; i < codewords; i++) {
                int c = message[position];
                // Printable 32 to 127 map to 0 to 95.
                if (c >= 32) {
                    add(c - 32);
                } else if (c == 13) {
                    add(96);
                    position++;
                } else if (c == GS && gs1) {
                    add(FNC1);
                } else {
                    // The other controls datumB accepts: HT 97, FS 98, GS outside GS1 99, RS 100.
                    add(c == 9 ? 97 : c == 28 ? 98 : c == GS ? 99 : 100);
                }
                position++;
            }
            return position;
        }

        private void upperShift(int c) {
            int low = c - 128;
            // Bytes 128-159 follow 110 as code set A values (low + 64), 160-255 follow 111 as code
            // set B values; 233 gives 111, 73.
            if (low < 32) {
                add(110);
                add(low + 64);
            } else {
                add(111);
                add(low - 32);
            }
        }

        /**
         * Writes the buffered bytes (up to 5, base 259) as one more base 103 codewords, most significant first.
         */
        private void flushBinary() {
            if (binaryCount == 0) {
                return;
            }
            // n bytes become n + 1 base-103 digits: one byte, below 259, needs 2, and five need 6.
            int digits = binaryCount + 1;
            ensure(digits);
            for (int k = digits - 1; k >= 0; k--) {
                out[count + k] = (int) (binaryBuffer % 103);
                binaryBuffer /= 103;
            }
            count += digits;
            binaryBuffer = 0;
            binaryCount = 0;
        }

        private void add(int codeword) {
            ensure(1);
            out[count++] = codeword;
        }

        private void ensure(int more) {
            if (count + more > out.length) {
                out = Arrays.copyOf(out, out.length * 2 + more);
            }
        }

        private static boolean isLeadSpecial(int c) {
            return c == 9 || c == 28 || c == 29 || c == 30;
        }

        private static int valueA(int c) {
            return c < 32 ? c + 64 : c - 32;
        }

        private int pair(int position) {
            return (message[position] - '0') * 10 + message[position + 1] - '0';
        }

        private boolean isDigit(int position) {
            return position < length && message[position] >= '0' && message[position] <= '9';
        }

        private boolean isBinary(int position) {
            return position < length && message[position] >= 128;
        }

        private boolean datumA(int position) {
            return position < length && message[position] <= 95;
        }

        /**
         * 1 when the character is in code set B (GS also as FNC1 in GS1 data), 2 for CR LF, 0 otherwise.
         */
        private int datumB(int position) {
            if (position >= length) {
                return 0;
            }
            int c = message[position];
            if (c >= 32 && c <= 127) {
                return 1;
            }
            if (c == 9 || c == 28 || c == GS || c == 30) {
                return 1;
            }
            return c == 13 && position + 1 < length && message[position + 1] == 10 ? 2 : 0;
        }

        private boolean datumC(int position) {
            return isDigit(position) && isDigit(position + 1);
        }

        /**
         * "17" six digits "10": the AI macro of code set C.
         */
        private boolean seventeenTen(int position) {
            // All ten characters must be present; a shorter tail is not the macro.
            if (position + 9 >= length || message[position] != '1' || message[position + 1] != '7'
                    || message[position + 8] != '1' || message[position + 9] != '0') {
                return false;
            }
            for (int i = position + 2; i < position + 8; i++) {
                if (!isDigit(i)) {
                    return false;
                }
            }
            return true;
        }

        private int aheadC(int position) {
            int pairs = 0;
            for (int i = position; datumC(i); i += 2) {
                pairs++;
            }
            return pairs;
        }

        /**
         * The digit pairs code set C would take from here, when starting here gives more than starting one later.
         */
        private int tryC(int position) {
            if (isDigit(position)) {
                int pairs = aheadC(position);
                // Starting here must gain a pair: '1234' gives 2 against 1 from '234', but '12345'
                // gives 0 because '2345' also has 2, leaving the odd digit to the current set.
                if (pairs > aheadC(position + 1)) {
                    return pairs;
                }
            }
            return 0;
        }

        private int aheadA(int position) {
            int chars = 0;
            // Stops where code set C would take two pairs.
            for (int i = position; datumA(i) && tryC(i) < 2; i++) {
                chars++;
            }
            return chars;
        }

        /**
         * The characters code set B takes from here; their codeword count is left in lastShiftCount.
         */
        private int aheadB(int position) {
            int codewords = 0;
            int i = position;
            int step;
            while ((step = datumB(i)) > 0 && tryC(i) < 2) {
                codewords++;
                i += step;
            }
            // Side result read by stepC and stepA; a CR LF is 2 characters but 1 codeword.
            lastShiftCount = codewords;
            return i - position;
        }
    }
}
