package com.aspose.barcode.internal.symbology;

import java.util.Arrays;

/**
 * Reads a DotCode dot grid, the inverse of {@link DotCodeSymbology}: the dot stream in the encoder's placement order,
 * the mask, Reed-Solomon correction over GF(113) (unknown dot patterns as erasures), and the codewords of the code
 * sets A, B and C, binary mode, the upper shifts and FNC1.
 */
public final class DotCodeDecoder {
    private static final int GF = DotCodeSymbology.GF;
    private static final int SET_A = 0;
    private static final int SET_B = 1;
    private static final int SET_C = 2;
    private static final int BINARY = 3;

    /** The codeword of each 9-dot pattern plus one; 0 for the patterns no codeword has. */
    private static final int[] VALUES = new int[512];

    static {
        for (int i = 0; i < DotCodeSymbology.PATTERNS.length; i++) {
            VALUES[DotCodeSymbology.PATTERNS[i]] = i + 1;
        }
    }

    /** The message of a symbol. */
    public static final class Message {
        /** The characters 0-255; FNC1 separators as GS. */
        public final String text;
        /** GS1 data (the message starts with digits, FNC1 in first position implied). */
        public final boolean gs1;
        /** Codewords the error correction repaired. */
        public final int corrected;

        Message(String text, boolean gs1, int corrected) {
            this.text = text;
            this.gs1 = gs1;
            this.corrected = corrected;
        }
    }

    private DotCodeDecoder() {
    }

    /**
     * @param dots the grid as the symbol reads, [row][column], true for a dot
     * @return the message, or null if the grid is not a readable DotCode symbol
     */
    public static Message decode(boolean[][] dots) {
        int height = dots.length;
        int width = dots[0].length;
        if ((height + width) % 2 == 0 || height < 5 || width < 5) {
            return null;
        }
        int dotCount = height * width / 2;
        int groups = (dotCount - 2) / 9;
        int dataCount = 0;
        while (dataCount + 4 + (dataCount + 1) / 2 <= groups) {
            dataCount++;
        }
        if (dataCount == 0) {
            return null;
        }
        int[] order = DotCodeSymbology.positions(height, width);
        boolean[] stream = new boolean[dotCount];
        for (int i = 0; i < dotCount; i++) {
            stream[i] = dots[order[i] / width][order[i] % width];
        }
        int[] words = new int[1 + dataCount + 3 + dataCount / 2];
        boolean[] erased = new boolean[words.length];
        words[0] = (stream[0] ? 2 : 0) + (stream[1] ? 1 : 0);
        for (int w = 1; w < words.length; w++) {
            int pattern = 0;
            for (int bit = 0; bit < 9; bit++) {
                pattern = pattern << 1 | (stream[2 + 9 * (w - 1) + bit] ? 1 : 0);
            }
            words[w] = VALUES[pattern] - 1;
            erased[w] = words[w] < 0;
            words[w] = Math.max(0, words[w]);
        }
        int[] corrected = words.clone();
        int repaired = correct(corrected, erased, dataCount + 1);
        if (repaired < 0) {
            // masks 0' to 3' print the six corner dots, the last of the stream: take their codewords as erasures
            for (int p = dotCount - 6; p < dotCount; p++) {
                if (p >= 2 && (p - 2) / 9 + 1 < words.length) {
                    erased[(p - 2) / 9 + 1] = true;
                }
            }
            corrected = words.clone();
            repaired = correct(corrected, erased, dataCount + 1);
        }
        int mask = corrected[0];
        if (repaired < 0 || mask > 3) {
            return null;
        }
        int[] data = new int[dataCount];
        for (int i = 0; i < dataCount; i++) {
            data[i] = ((corrected[i + 1] - i * DotCodeSymbology.MASK_WEIGHTS[mask]) % GF + GF) % GF;
        }
        return message(data, repaired);
    }

    /**
     * Corrects {@code words} in place, block by block (word k in block k mod blocks, as the encoder interleaves).
     *
     * @return the codewords repaired, or -1 if a block holds more errors than its check words can correct
     */
    private static int correct(int[] words, boolean[] erased, int dataCount) {
        int total = words.length;
        int blocks = (total + GF - 2) / (GF - 1);
        int repaired = 0;
        for (int start = 0; start < blocks; start++) {
            int length = (total - start + blocks - 1) / blocks;
            int checks = length - (dataCount - start + blocks - 1) / blocks;
            int[] block = new int[length];
            boolean[] blockErased = new boolean[length];
            for (int i = 0; i < length; i++) {
                block[i] = words[start + i * blocks];
                blockErased[i] = erased[start + i * blocks];
            }
            int fixed = correctBlock(block, blockErased, checks);
            if (fixed < 0) {
                return -1;
            }
            repaired += fixed;
            for (int i = 0; i < length; i++) {
                words[start + i * blocks] = block[i];
            }
        }
        return repaired;
    }

    /**
     * Errors-and-erasures decoding of one block, word i the coefficient of x^(length - 1 - i) of a polynomial with
     * the roots 3^1 .. 3^checks: syndromes, Berlekamp-Massey from the erasure locator, Chien search, Forney.
     */
    private static int correctBlock(int[] block, boolean[] erased, int checks) {
        int n = block.length;
        int[] locator = {1};
        int erasures = 0;
        for (int i = 0; i < n; i++) {
            if (erased[i]) {
                locator = multiply(locator, new int[]{1, GF - pow(3, n - 1 - i)});
                erasures++;
            }
        }
        int[] syndromes = syndromes(block, checks);
        if (erasures >= checks - 1) {
            return -1; // two check words kept spare: with fewer, random dots decode now and then
        }
        if (syndromes == null) {
            return 0;
        }
        int[] previous = locator.clone();
        int degree = erasures;
        for (int k = erasures; k < checks; k++) {
            int delta = 0;
            for (int i = 0; i < locator.length && i <= k; i++) {
                delta = (delta + locator[i] * syndromes[k - i]) % GF;
            }
            previous = multiply(previous, new int[]{0, 1});
            if (delta != 0) {
                int[] next = add(locator, scale(previous, GF - delta));
                if (2 * degree <= k + erasures) {
                    previous = scale(locator, pow(delta, GF - 2));
                    degree = k + 1 + erasures - degree;
                }
                locator = next;
            }
        }
        if (2 * (degree - erasures) + erasures >= checks - 1) {
            return -1;
        }
        int[] evaluator = Arrays.copyOf(multiply(syndromes, locator), checks);
        int[] derivative = new int[Math.max(1, locator.length - 1)];
        for (int i = 1; i < locator.length; i++) {
            derivative[i - 1] = i * locator[i] % GF;
        }
        int found = 0;
        for (int i = 0; i < n; i++) {
            int inverse = pow(pow(3, n - 1 - i), GF - 2);
            if (evaluate(locator, inverse) == 0) {
                int slope = evaluate(derivative, inverse);
                if (slope == 0) {
                    return -1;
                }
                block[i] = (block[i] + evaluate(evaluator, inverse) * pow(slope, GF - 2)) % GF;
                found++;
            }
        }
        int locatorDegree = locator.length - 1;
        while (locatorDegree > 0 && locator[locatorDegree] == 0) {
            locatorDegree--;
        }
        return found == locatorDegree && syndromes(block, checks) == null ? found : -1;
    }

    /** S_j = block(3^j), j = 1 .. checks; null if all are 0. */
    private static int[] syndromes(int[] block, int checks) {
        int[] syndromes = new int[checks];
        boolean clean = true;
        for (int j = 0; j < checks; j++) {
            int x = pow(3, j + 1);
            int value = 0;
            for (int word : block) {
                value = (value * x + word) % GF;
            }
            syndromes[j] = value;
            clean &= value == 0;
        }
        return clean ? null : syndromes;
    }

    /** Polynomials as coefficient arrays, lowest power first. */
    private static int[] multiply(int[] a, int[] b) {
        int[] product = new int[a.length + b.length - 1];
        for (int i = 0; i < a.length; i++) {
            for (int j = 0; j < b.length; j++) {
                product[i + j] = (product[i + j] + a[i] * b[j]) % GF;
            }
        }
        return product;
    }

    private static int[] add(int[] a, int[] b) {
        int[] sum = new int[Math.max(a.length, b.length)];
        for (int i = 0; i < sum.length; i++) {
            sum[i] = ((i < a.length ? a[i] : 0) + (i < b.length ? b[i] : 0)) % GF;
        }
        return sum;
    }

    private static int[] scale(int[] a, int factor) {
        int[] scaled = new int[a.length];
        for (int i = 0; i < a.length; i++) {
            scaled[i] = a[i] * factor % GF;
        }
        return scaled;
    }

    private static int evaluate(int[] polynomial, int x) {
        int value = 0;
        for (int i = polynomial.length - 1; i >= 0; i--) {
            value = (value * x + polynomial[i]) % GF;
        }
        return value;
    }

    private static int pow(int base, int exponent) {
        int result = 1;
        for (int i = 0; i < exponent; i++) {
            result = result * base % GF;
        }
        return result;
    }

    /**
     * The data codewords as text; starts in code set C. A leading FNC1 marks data that is not GS1, leading digits
     * GS1 data.
     */
    private static Message message(int[] data, int corrected) {
        StringBuilder text = new StringBuilder();
        boolean gs1 = data[0] <= 100;
        int set = SET_C;
        long binary = 0;
        int digits = 0;
        int i = data[0] == DotCodeSymbology.FNC1 ? 1 : 0;
        while (i < data.length) {
            int c = data[i++];
            if (set == BINARY) {
                if (c < 103) {
                    binary = binary * 103 + c;
                    digits++;
                }
                if (c >= 103 || digits == 6) {
                    // a group of base 103 digits ends: six for five bytes, fewer for the last bytes
                    if (digits == 1 || digits > 1 && !bytes(text, binary, digits - 1)) {
                        return null;
                    }
                    binary = 0;
                    digits = 0;
                }
                if (c >= 112) {
                    return null;
                } else if (c >= 109) {
                    set = c - 109;
                } else if (c >= 103) {
                    i = pairs(text, data, i, c - 101);
                }
            } else if (c >= 107) {
                switch (c) {
                    case DotCodeSymbology.FNC1:
                        text.append((char) DotCodeSymbology.GS);
                        break;
                    case 110:
                    case 111:
                        if (i >= data.length || !single(text, c == 110 ? SET_A : SET_B, data[i++], 128)) {
                            return null;
                        }
                        break;
                    case 112:
                        set = BINARY;
                        break;
                    default:
                        return null; // FNC2, FNC3
                }
            } else if (set == SET_C) {
                if (c < 100) {
                    i = pairs(text, data, i - 1, 1);
                } else if (c == 100) {
                    // "17", six digits, "10": the GS1 date and batch macro
                    text.append("17");
                    i = pairs(text, data, i, 3);
                    text.append("10");
                } else if (c == 101) {
                    set = SET_A;
                } else if (c <= 105) {
                    i = shiftB(text, data, i, c - 101);
                } else {
                    set = SET_B;
                }
            } else if (c < 96 || set == SET_B && c <= 100) {
                if (!single(text, set, c, 0)) {
                    return null;
                }
            } else if (set == SET_A && c <= 101) {
                i = shiftB(text, data, i, c - 95);
            } else if (c == 101) {
                if (i >= data.length || !single(text, SET_A, data[i++], 0)) {
                    return null;
                }
            } else if (c == 102) {
                set = set == SET_A ? SET_B : SET_A;
            } else if (c <= 105) {
                i = pairs(text, data, i, c - 101);
            } else {
                set = SET_C;
            }
            if (i < 0) {
                return null;
            }
        }
        if (set == BINARY && digits > 0 && (digits == 1 || !bytes(text, binary, digits - 1))) {
            return null;
        }
        return new Message(text.toString(), gs1, corrected);
    }

    /** {@code count} code set C digit pairs from {@code i}; -1 if the data ends or a codeword is not a pair. */
    private static int pairs(StringBuilder text, int[] data, int i, int count) {
        for (int k = 0; k < count; k++, i++) {
            if (i < 0 || i >= data.length || data[i] > 99) {
                return -1;
            }
            text.append((char) ('0' + data[i] / 10)).append((char) ('0' + data[i] % 10));
        }
        return i;
    }

    private static int shiftB(StringBuilder text, int[] data, int i, int count) {
        for (int k = 0; k < count; k++, i++) {
            if (i >= data.length || !single(text, SET_B, data[i], 0)) {
                return -1;
            }
        }
        return i;
    }

    /** One code set A or B value, {@code offset} (128 after an upper shift) added to the character. */
    private static boolean single(StringBuilder text, int set, int c, int offset) {
        if (c == DotCodeSymbology.FNC1 && offset == 0) {
            text.append((char) DotCodeSymbology.GS);
        } else if (c < 64 || set == SET_B && c < 96) {
            text.append((char) (c + 32 + offset));
        } else if (set == SET_A && c < 96) {
            text.append((char) (c - 64 + offset));
        } else if (set == SET_B && c <= 100 && offset == 0) {
            text.append(c == 96 ? "\r\n" : String.valueOf((char) (c == 97 ? 9 : c - 70)));
        } else {
            return false;
        }
        return true;
    }

    /** The binary group's {@code count} bytes: base 103 digits read as a base 259 number. */
    private static boolean bytes(StringBuilder text, long value, int count) {
        char[] group = new char[count];
        for (int k = count - 1; k >= 0; k--) {
            if (value % 259 > 255) {
                return false;
            }
            group[k] = (char) (value % 259);
            value /= 259;
        }
        text.append(group);
        return value == 0;
    }
}
