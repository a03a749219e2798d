package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.MaxiCodeSettings;
import com.aspose.barcode.internal.util.StringUtils;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder;

/**
 * MaxiCode (ISO/IEC 16023), modes 2 to 6 (MaxiCodeSettings.encodeMode; MaxiCodeEncodeMode).
 * <p>
 * Modes 2 and 3 (structured carrier message) take the codetext in the form the standard's decoders transmit it:
 * {@code postal code GS country code GS service class GS rest}, optionally after the header
 * {@code "[)>" RS "01" GS yy} (yy = two-character format version, e.g. "96"), for example
 * {@code "[)>" RS "01" GS "96" "152382802" GS "840" GS "001" GS "1Z00004951" GS ...} (RS = U+001E, GS = U+001D).
 * Postal code: mode 2 up to 9 digits, mode 3 up to 6 characters of code set A (letters are taken in upper case,
 * padded with spaces); country code and service class up to 3 digits each. The primary message holds those three
 * fields; the secondary message holds the header (when given) followed by the rest. Modes 4 (standard), 5
 * (enhanced error correction) and 6 (reader programming) encode the codetext as it is. The characters are those
 * of ISO 8859-1.
 * <p>
 * Data: code sets A to E with shifts, latches and locks and the 9-digit numeric shift, chosen for the fewest
 * codewords; Reed-Solomon over GF(64) (x^6 + x + 1): the primary message has 10 check codewords, the secondary
 * message is split into odd and even codewords with 20 (standard) or 28 (enhanced, mode 5) check codewords each.
 * Output: the 33 rows of 30 modules of the standard's module map (Figure 5), '1' dark and '0' light, separated by
 * '\n'. The odd rows (counted from 0) start with ':', which BarWidths draws as half a module, so that they stand half
 * a module to the right of the even rows; the central finder area is left light for the layout.
 */
public class MaxiCodeSymbology extends Symbology {
    private static final int ROWS = 33;
    private static final int COLUMNS = 30;

    /**
     * The module map (ISO/IEC 16023 Figure 5): n > 0 is bit n of the 864 codeword bits (bit 1 = most significant bit
     * of codeword 1), -1 a dark orientation module, 0 a light module.
     */
    private static final int[][] MODULE_MAP = {
            {122, 121, 128, 127, 134, 133, 140, 139, 146, 145, 152, 151, 158, 157, 164,
             163, 170, 169, 176, 175, 182, 181, 188, 187, 194, 193, 200, 199,  -1,  -1}, // row 0
            {124, 123, 130, 129, 136, 135, 142, 141, 148, 147, 154, 153, 160, 159, 166,
             165, 172, 171, 178, 177, 184, 183, 190, 189, 196, 195, 202, 201, 817,   0}, // row 1
            {126, 125, 132, 131, 138, 137, 144, 143, 150, 149, 156, 155, 162, 161, 168,
             167, 174, 173, 180, 179, 186, 185, 192, 191, 198, 197, 204, 203, 819, 818}, // row 2
            {284, 283, 278, 277, 272, 271, 266, 265, 260, 259, 254, 253, 248, 247, 242,
             241, 236, 235, 230, 229, 224, 223, 218, 217, 212, 211, 206, 205, 820,   0}, // row 3
            {286, 285, 280, 279, 274, 273, 268, 267, 262, 261, 256, 255, 250, 249, 244,
             243, 238, 237, 232, 231, 226, 225, 220, 219, 214, 213, 208, 207, 822, 821}, // row 4
            {288, 287, 282, 281, 276, 275, 270, 269, 264, 263, 258, 257, 252, 251, 246,
             245, 240, 239, 234, 233, 228, 227, 222, 221, 216, 215, 210, 209, 823,   0}, // row 5
            {290, 289, 296, 295, 302, 301, 308, 307, 314, 313, 320, 319, 326, 325, 332,
             331, 338, 337, 344, 343, 350, 349, 356, 355, 362, 361, 368, 367, 825, 824}, // row 6
            {292, 291, 298, 297, 304, 303, 310, 309, 316, 315, 322, 321, 328, 327, 334,
             333, 340, 339, 346, 345, 352, 351, 358, 357, 364, 363, 370, 369, 826,   0}, // row 7
            {294, 293, 300, 299, 306, 305, 312, 311, 318, 317, 324, 323, 330, 329, 336,
             335, 342, 341, 348, 347, 354, 353, 360, 359, 366, 365, 372, 371, 828, 827}, // row 8
            {410, 409, 404, 403, 398, 397, 392, 391,  80,  79,  -1,  -1,  14,  13,  38,
              37,   3,   0,  45,  44, 110, 109, 386, 385, 380, 379, 374, 373, 829,   0}, // row 9
            {412, 411, 406, 405, 400, 399, 394, 393,  82,  81,  41,  -1,  16,  15,  40,
              39,   4,   0,   0,  46, 112, 111, 388, 387, 382, 381, 376, 375, 831, 830}, // row 10
            {414, 413, 408, 407, 402, 401, 396, 395,  84,  83,  42,   0,   0,   0,   0,
               0,   6,   5,  48,  47, 114, 113, 390, 389, 384, 383, 378, 377, 832,   0}, // row 11
            {416, 415, 422, 421, 428, 427, 104, 103,  56,  55,  17,   0,   0,   0,   0,
               0,   0,   0,  21,  20,  86,  85, 434, 433, 440, 439, 446, 445, 834, 833}, // row 12
            {418, 417, 424, 423, 430, 429, 106, 105,  58,  57,   0,   0,   0,   0,   0,
               0,   0,   0,  23,  22,  88,  87, 436, 435, 442, 441, 448, 447, 835,   0}, // row 13
            {420, 419, 426, 425, 432, 431, 108, 107,  60,  59,   0,   0,   0,   0,   0,
               0,   0,   0,   0,  24,  90,  89, 438, 437, 444, 443, 450, 449, 837, 836}, // row 14
            {482, 481, 476, 475, 470, 469,  49,  -1,  31,   0,   0,   0,   0,   0,   0,
               0,   0,   0,   0,   1,  54,  53, 464, 463, 458, 457, 452, 451, 838,   0}, // row 15
            {484, 483, 478, 477, 472, 471,  50,   0,  -1,   0,   0,   0,   0,   0,   0,
               0,   0,   0,   0,   0,  -1,   0, 466, 465, 460, 459, 454, 453, 840, 839}, // row 16
            {486, 485, 480, 479, 474, 473,  52,  51,  32,   0,   0,   0,   0,   0,   0,
               0,   0,   0,   0,   2,  -1,  43, 468, 467, 462, 461, 456, 455, 841,   0}, // row 17
            {488, 487, 494, 493, 500, 499,  98,  97,  62,  61,   0,   0,   0,   0,   0,
               0,   0,   0,   0,  27,  92,  91, 506, 505, 512, 511, 518, 517, 843, 842}, // row 18
            {490, 489, 496, 495, 502, 501, 100,  99,  64,  63,   0,   0,   0,   0,   0,
               0,   0,   0,  29,  28,  94,  93, 508, 507, 514, 513, 520, 519, 844,   0}, // row 19
            {492, 491, 498, 497, 504, 503, 102, 101,  66,  65,  18,   0,   0,   0,   0,
               0,   0,   0,  19,  30,  96,  95, 510, 509, 516, 515, 522, 521, 846, 845}, // row 20
            {560, 559, 554, 553, 548, 547, 542, 541,  74,  73,  33,   0,   0,   0,   0,
               0,   0,  11,  68,  67, 116, 115, 536, 535, 530, 529, 524, 523, 847,   0}, // row 21
            {562, 561, 556, 555, 550, 549, 544, 543,  76,  75,  -1,   0,   8,   7,  36,
              35,  12,  -1,  70,  69, 118, 117, 538, 537, 532, 531, 526, 525, 849, 848}, // row 22
            {564, 563, 558, 557, 552, 551, 546, 545,  78,  77,  -1,  34,  10,   9,  26,
              25,   0,  -1,  72,  71, 120, 119, 540, 539, 534, 533, 528, 527, 850,   0}, // row 23
            {566, 565, 572, 571, 578, 577, 584, 583, 590, 589, 596, 595, 602, 601, 608,
             607, 614, 613, 620, 619, 626, 625, 632, 631, 638, 637, 644, 643, 852, 851}, // row 24
            {568, 567, 574, 573, 580, 579, 586, 585, 592, 591, 598, 597, 604, 603, 610,
             609, 616, 615, 622, 621, 628, 627, 634, 633, 640, 639, 646, 645, 853,   0}, // row 25
            {570, 569, 576, 575, 582, 581, 588, 587, 594, 593, 600, 599, 606, 605, 612,
             611, 618, 617, 624, 623, 630, 629, 636, 635, 642, 641, 648, 647, 855, 854}, // row 26
            {728, 727, 722, 721, 716, 715, 710, 709, 704, 703, 698, 697, 692, 691, 686,
             685, 680, 679, 674, 673, 668, 667, 662, 661, 656, 655, 650, 649, 856,   0}, // row 27
            {730, 729, 724, 723, 718, 717, 712, 711, 706, 705, 700, 699, 694, 693, 688,
             687, 682, 681, 676, 675, 670, 669, 664, 663, 658, 657, 652, 651, 858, 857}, // row 28
            {732, 731, 726, 725, 720, 719, 714, 713, 708, 707, 702, 701, 696, 695, 690,
             689, 684, 683, 678, 677, 672, 671, 666, 665, 660, 659, 654, 653, 859,   0}, // row 29
            {734, 733, 740, 739, 746, 745, 752, 751, 758, 757, 764, 763, 770, 769, 776,
             775, 782, 781, 788, 787, 794, 793, 800, 799, 806, 805, 812, 811, 861, 860}, // row 30
            {736, 735, 742, 741, 748, 747, 754, 753, 760, 759, 766, 765, 772, 771, 778,
             777, 784, 783, 790, 789, 796, 795, 802, 801, 808, 807, 814, 813, 862,   0}, // row 31
            {738, 737, 744, 743, 750, 749, 756, 755, 762, 761, 768, 767, 774, 773, 780,
             779, 786, 785, 792, 791, 798, 797, 804, 803, 810, 809, 816, 815, 864, 863} // row 32
    };

    private static final char FS = '\u001c';
    private static final char GS = '\u001d';
    private static final char RS = '\u001e';
    private static final String HEADER = "[)>" + RS + "01" + GS;

    private static final int SET_A = 0;
    private static final int SET_B = 1;
    private static final int SET_C = 2;
    private static final int SET_D = 3;
    private static final int SET_E = 4;

    /**
     * Placeholder for the values of a code set that are no character (functions: ECI, NS, PAD, shifts, latches).
     */
    private static final char NONE = '\uffff';

    private static final int PAD = 33;
    private static final int PAD_E = 28;
    private static final int NUMERIC_SHIFT = 31;
    private static final int LATCH_A_FROM_CDE = 58;
    private static final int LATCH_B = 63;
    private static final int LATCH_A_FROM_B = 63;
    private static final int TWO_SHIFT_A = 56;
    private static final int THREE_SHIFT_A = 57;

    /**
     * The characters of code sets A to E by value 0-63 (Table 2).
     */
    private static final String[] SETS = {
            "\r" + range('A', 'Z') + NONE + FS + GS + RS + NONE + ' ' + NONE + "\"#$%&'()*+,-./" + range('0', '9')
                    + ':' + repeat(5),
            '`' + range('a', 'z') + NONE + FS + GS + RS + NONE + '{' + NONE + "}~\u007f;<=>?[\\]^_ ,./:@!|"
                    + repeat(9),
            range('\u00c0', '\u00da') + NONE + FS + GS + RS + NONE
                    + "\u00db\u00dc\u00dd\u00de\u00df\u00aa\u00ac\u00b1\u00b2\u00b3\u00b5\u00b9\u00ba\u00bc\u00bd\u00be"
                    + range('\u0080', '\u0089') + NONE + ' ' + repeat(4),
            range('\u00e0', '\u00fa') + NONE + FS + GS + RS + NONE
                    + "\u00fb\u00fc\u00fd\u00fe\u00ff\u00a1\u00a8\u00ab\u00af\u00b0\u00b4\u00b7\u00b8\u00bb\u00bf"
                    + range('\u008a', '\u0094') + NONE + ' ' + repeat(4),
            range('\u0000', '\u001a') + NONE + NONE + NONE + '\u001b' + NONE
                    + "\u001c\u001d\u001e\u001f\u009f\u00a0\u00a2\u00a3\u00a4\u00a5\u00a6\u00a7\u00a9\u00ad\u00ae\u00b6"
                    + range('\u0095', '\u009e') + NONE + ' ' + repeat(4)
    };

    /**
     * VALUES[set][c]: the value of character c (0-255) in the code set, -1 when the set has no such character.
     */
    private static final int[][] VALUES = new int[5][256];

    private static final String LATIN1 = range('\u0000', '\u00ff');

    static {
        for (int set = 0; set < 5; set++) {
            java.util.Arrays.fill(VALUES[set], -1);
            for (int value = 0; value < 64; value++) {
                char c = SETS[set].charAt(value);
                if (c != NONE) {
                    VALUES[set][c] = value;
                }
            }
        }
    }

    /**
     * Steps of the codeword choice: encode in the current set, shift, 2/3 shift A, numeric shift, latch, lock.
     */
    private static final int STEP_CHAR = 0;
    private static final int STEP_SHIFT = 1;
    private static final int STEP_TWO_SHIFT_A = 2;
    private static final int STEP_THREE_SHIFT_A = 3;
    private static final int STEP_NUMERIC = 4;
    private static final int STEP_LATCH = 5;

    public MaxiCodeSymbology(MaxiCodeSettings settings) {
        super(settings);
    }

    @Override
    public String encode(String codeText) {
        setChecksum(StringUtils.EMPTY);
        setText(StringUtils.EMPTY);
        int mode = ((MaxiCodeSettings) settings).getEncodeMode();
        if (mode < 2 || mode > 6) {
            throw fault("the mode must be 2 to 6, not " + mode);
        }
        if (codeText == null || codeText.length() == 0) {
            throw fault("codetext is empty");
        }
        String text = filter(codeText, LATIN1);
        int[] codewords = new int[144];
        int dataCount;
        if (mode == 2 || mode == 3) {
            dataCount = 84;
            String secondary = structuredCarrier(text, mode, codewords);
            System.arraycopy(encodeText(secondary, dataCount), 0, codewords, 20, dataCount);
        } else {
            dataCount = mode == 5 ? 68 : 84;
            int[] data = encodeText(text, dataCount + 9);
            codewords[0] = mode;
            System.arraycopy(data, 0, codewords, 1, 9);
            System.arraycopy(data, 9, codewords, 20, dataCount);
        }
        addErrorCorrection(codewords, dataCount);
        return draw(codewords);
    }

    /**
     * Writes the primary message of mode 2 or 3 into codewords 0-9 and returns the text of the secondary message.
     */
    private String structuredCarrier(String text, int mode, int[] codewords) {
        String header = StringUtils.EMPTY;
        String body = text;
        if (text.startsWith(HEADER) && text.length() >= HEADER.length() + 2) {
            header = text.substring(0, HEADER.length() + 2);
            body = text.substring(header.length());
        }
        int first = body.indexOf(GS);
        int second = first < 0 ? -1 : body.indexOf(GS, first + 1);
        if (second < 0) {
            throw fault("mode " + mode + " needs the structured carrier message: postal code, GS, country code, GS, "
                    + "service class, GS, then the rest (optionally after \"[)>\" RS \"01\" GS and the 2-character "
                    + "version)");
        }
        int third = body.indexOf(GS, second + 1);
        String postal = body.substring(0, first);
        int country = threeDigits(body.substring(first + 1, second), "country code");
        int service = threeDigits(body.substring(second + 1, third < 0 ? body.length() : third), "service class");
        String rest = third < 0 ? StringUtils.EMPTY : body.substring(third + 1);
        long bits;
        if (mode == 2) {
            if (postal.length() < 1 || postal.length() > 9 || !isDigits(postal)) {
                throw fault("mode 2 needs a postal code of 1 to 9 digits, not \"" + postal
                        + "\" (mode 3 takes up to 6 letters and digits)");
            }
            // 4 bits mode, 30 bits postal code, 6 bits its length, 10 bits country, 10 bits service (least first)
            bits = 2 | Long.parseLong(postal) << 4 | (long) postal.length() << 34;
        } else {
            if (postal.length() < 1 || postal.length() > 6) {
                throw fault("mode 3 needs a postal code of 1 to 6 characters, not \"" + postal + "\"");
            }
            String padded = StringUtils.padRight(postal.toUpperCase(java.util.Locale.ROOT), 6, ' ');
            long code = 0;
            for (int i = 0; i < 6; i++) {
                char c = padded.charAt(i);
                int value = c < 256 ? VALUES[SET_A][c] : -1;
                if (value < 1 || (value > 26 && value < 32) || value == PAD) {
                    throw fault("character '" + c + "' cannot be in a mode 3 postal code");
                }
                code = code << 6 | value;
            }
            // 4 bits mode, 36 bits postal code (first character most significant), country, service
            bits = 3 | code << 4;
        }
        bits |= (long) country << 40 | (long) service << 50;
        for (int i = 0; i < 10; i++) {
            codewords[i] = (int) (bits >>> (6 * i)) & 0x3f;
        }
        return header + rest;
    }

    private int threeDigits(String value, String name) {
        if (value.length() < 1 || value.length() > 3 || !isDigits(value)) {
            throw fault("the " + name + " must be 1 to 3 digits, not \"" + value + "\"");
        }
        return Integer.parseInt(value);
    }

    private static boolean isDigits(String value) {
        for (int i = 0; i < value.length(); i++) {
            if (value.charAt(i) < '0' || value.charAt(i) > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * The {@code capacity} codewords of the text: the fewest codewords over the code sets (shortest path over
     * position and current set), then padding.
     */
    private int[] encodeText(String text, int capacity) {
        int n = text.length();
        int unreachable = Integer.MAX_VALUE / 2;
        int[][] cost = new int[n + 1][5];
        int[][] fromPosition = new int[n + 1][5];
        int[][] fromSet = new int[n + 1][5];
        int[][] step = new int[n + 1][5];
        int[][] shiftSet = new int[n + 1][5];
        for (int[] row : cost) {
            java.util.Arrays.fill(row, unreachable);
        }
        cost[0][SET_A] = 0;
        for (int i = 0; i <= n; i++) {
            // latches (A<->B, C/D/E -> A/B) and locks (shift + lock, into C, D or E) at this position
            for (int round = 0; round < 4; round++) {
                for (int from = 0; from < 5; from++) {
                    if (cost[i][from] >= unreachable) {
                        continue;
                    }
                    for (int to = 0; to < 5; to++) {
                        if (to == from) {
                            continue;
                        }
                        int extra = to <= SET_B ? 1 : 2;
                        if (cost[i][from] + extra < cost[i][to]) {
                            cost[i][to] = cost[i][from] + extra;
                            fromPosition[i][to] = i;
                            fromSet[i][to] = from;
                            step[i][to] = STEP_LATCH;
                        }
                    }
                }
            }
            if (i == n) {
                break;
            }
            char c = text.charAt(i);
            for (int set = 0; set < 5; set++) {
                int base = cost[i][set];
                if (base >= unreachable) {
                    continue;
                }
                if (VALUES[set][c] >= 0) {
                    relax(cost, fromPosition, fromSet, step, shiftSet, i, set, i + 1, base + 1, STEP_CHAR, set);
                }
                for (int target = 0; target < 5; target++) {
                    if (target != set && canShift(set, target) && VALUES[target][c] >= 0) {
                        relax(cost, fromPosition, fromSet, step, shiftSet, i, set, i + 1, base + 2, STEP_SHIFT,
                                target);
                    }
                }
                if (set == SET_B && i + 1 < n && VALUES[SET_A][c] >= 0 && VALUES[SET_A][text.charAt(i + 1)] >= 0) {
                    relax(cost, fromPosition, fromSet, step, shiftSet, i, set, i + 2, base + 3, STEP_TWO_SHIFT_A,
                            SET_A);
                    if (i + 2 < n && VALUES[SET_A][text.charAt(i + 2)] >= 0) {
                        relax(cost, fromPosition, fromSet, step, shiftSet, i, set, i + 3, base + 4,
                                STEP_THREE_SHIFT_A, SET_A);
                    }
                }
                if (i + 9 <= n && isDigits(text.substring(i, i + 9))) {
                    relax(cost, fromPosition, fromSet, step, shiftSet, i, set, i + 9, base + 6, STEP_NUMERIC, set);
                }
            }
        }
        int bestSet = -1;
        int bestCost = unreachable;
        for (int set = 0; set < 5; set++) {
            int total = cost[n][set];
            if ((set == SET_C || set == SET_D) && total < capacity) {
                total++;
            }
            if (total < bestCost) {
                bestCost = total;
                bestSet = set;
            }
        }
        if (bestCost > capacity) {
            throw fault("the data needs " + bestCost + " codewords, more than the " + capacity + " of this mode");
        }
        int[] path = new int[cost[n][bestSet]];
        int length = path.length;
        int position = n;
        int set = bestSet;
        while (position > 0 || set != SET_A) {
            int previousPosition = fromPosition[position][set];
            int previousSet = fromSet[position][set];
            int kind = step[position][set];
            int target = shiftSet[position][set];
            int[] words = stepCodewords(kind, previousSet, set, target, text, previousPosition, position);
            length -= words.length;
            System.arraycopy(words, 0, path, length, words.length);
            position = previousPosition;
            set = previousSet;
        }
        int[] data = new int[capacity];
        System.arraycopy(path, 0, data, 0, path.length);
        int filled = path.length;
        if (filled < capacity) {
            int pad = PAD;
            if (bestSet == SET_C || bestSet == SET_D) {
                data[filled++] = LATCH_A_FROM_CDE;
            } else if (bestSet == SET_E) {
                pad = PAD_E;
            }
            while (filled < capacity) {
                data[filled++] = pad;
            }
        }
        return data;
    }

    private static void relax(int[][] cost, int[][] fromPosition, int[][] fromSet, int[][] step, int[][] shiftSet,
            int position, int set, int next, int value, int kind, int target) {
        if (value < cost[next][set]) {
            cost[next][set] = value;
            fromPosition[next][set] = position;
            fromSet[next][set] = set;
            step[next][set] = kind;
            shiftSet[next][set] = target;
        }
    }

    /**
     * Whether code set {@code set} has a single shift into {@code target}: A and B into any other set, C/D/E into
     * the other two of C/D/E.
     */
    private static boolean canShift(int set, int target) {
        return set <= SET_B || target >= SET_C;
    }

    /**
     * The codewords of one step of the path.
     */
    private static int[] stepCodewords(int kind, int from, int to, int target, String text, int start, int end) {
        switch (kind) {
            case STEP_CHAR:
                return new int[]{VALUES[to][text.charAt(start)]};
            case STEP_SHIFT:
                return new int[]{shiftValue(target), VALUES[target][text.charAt(start)]};
            case STEP_TWO_SHIFT_A:
                return new int[]{TWO_SHIFT_A, VALUES[SET_A][text.charAt(start)], VALUES[SET_A][text.charAt(start + 1)]};
            case STEP_THREE_SHIFT_A:
                return new int[]{THREE_SHIFT_A, VALUES[SET_A][text.charAt(start)],
                        VALUES[SET_A][text.charAt(start + 1)], VALUES[SET_A][text.charAt(start + 2)]};
            case STEP_NUMERIC: {
                int number = Integer.parseInt(text.substring(start, end));
                return new int[]{NUMERIC_SHIFT, number >> 24 & 0x3f, number >> 18 & 0x3f, number >> 12 & 0x3f,
                        number >> 6 & 0x3f, number & 0x3f};
            }
            default:
                if (to == SET_A) {
                    return new int[]{from == SET_B ? LATCH_A_FROM_B : LATCH_A_FROM_CDE};
                }
                if (to == SET_B) {
                    return new int[]{LATCH_B};
                }
                return new int[]{shiftValue(to), shiftValue(to)};
        }
    }

    /**
     * The shift codeword into a set (the same value in every set that has it); followed by itself it locks in
     * C, D or E.
     */
    private static int shiftValue(int target) {
        return target <= SET_B ? 59 : 58 + target;
    }

    /**
     * Appends the check codewords: primary message (codewords 0-9) with 10, the secondary message (from codeword 20,
     * dataCount data codewords) split into even and odd positions, each with (124 - dataCount) / 2.
     */
    private static void addErrorCorrection(int[] codewords, int dataCount) {
        ReedSolomonEncoder encoder = new ReedSolomonEncoder(GenericGF.MAXICODE_FIELD_64);
        int[] primary = new int[20];
        System.arraycopy(codewords, 0, primary, 0, 10);
        encoder.encode(primary, 10);
        System.arraycopy(primary, 10, codewords, 10, 10);
        int checkCount = (124 - dataCount) / 2;
        for (int parity = 0; parity < 2; parity++) {
            int[] block = new int[dataCount / 2 + checkCount];
            for (int k = 0; k < dataCount / 2; k++) {
                block[k] = codewords[20 + 2 * k + parity];
            }
            encoder.encode(block, checkCount);
            for (int k = 0; k < checkCount; k++) {
                codewords[20 + dataCount + 2 * k + parity] = block[dataCount / 2 + k];
            }
        }
    }

    private static String draw(int[] codewords) {
        StringBuilder out = new StringBuilder(ROWS * (COLUMNS + 1));
        for (int row = 0; row < ROWS; row++) {
            if (row > 0) {
                out.append('\n');
            }
            if (row % 2 == 1) {
                out.append(':');
            }
            for (int column = 0; column < COLUMNS; column++) {
                int bit = MODULE_MAP[row][column];
                boolean dark = bit < 0
                        || (bit > 0 && (codewords[(bit - 1) / 6] & 1 << (5 - (bit - 1) % 6)) != 0);
                out.append(dark ? '1' : '0');
            }
        }
        return out.toString();
    }

    private static String range(char first, char last) {
        StringBuilder out = new StringBuilder(last - first + 1);
        for (char c = first; c <= last; c++) {
            out.append(c);
        }
        return out.toString();
    }

    private static String repeat(int count) {
        StringBuilder out = new StringBuilder(count);
        for (int i = 0; i < count; i++) {
            out.append(NONE);
        }
        return out.toString();
    }
}
