package com.aspose.barcode.internal.checksum;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.EncodeTypes;

/**
 * Check characters of the symbologies, each by its own standard.
 */
public class ChecksumCalculator {
    /**
     * Whether the symbology cannot be drawn without its check character(s).
     */
    public static boolean isChecksumRequired(BaseEncodeType type) {
        return type == EncodeTypes.CODE_16_K || type == EncodeTypes.CODE_128 || type == EncodeTypes.GS_1_CODE_128
                || type == EncodeTypes.CODE_93_STANDARD || type == EncodeTypes.CODE_93_EXTENDED
                || type == EncodeTypes.EAN_13 || type == EncodeTypes.EAN_8 || type == EncodeTypes.UPCA
                || type == EncodeTypes.UPCE || type == EncodeTypes.ISBN || type == EncodeTypes.ISSN
                || type == EncodeTypes.ISMN || type == EncodeTypes.EAN_14 || type == EncodeTypes.SSCC_18
                || type == EncodeTypes.SCC_14 || type == EncodeTypes.ITF_14 || type == EncodeTypes.ITF_6;
    }

    /**
     * Computes the check symbols of a codetext whose characters are the symbol values (Code 16K), or null when
     * the symbology has no such rule here.
     */
    public ChecksumResult calculate(BaseEncodeType type, String symbolValues) {
        if (type == EncodeTypes.CODE_16_K) {
            int[] values = new int[symbolValues.length()];
            for (int i = 0; i < values.length; i++) {
                values[i] = symbolValues.charAt(i);
            }
            int[] checks = code16K(values);
            return new ChecksumResult(checks[0] + ";" + checks[1]);
        }
        return null;
    }

    /**
     * Code 16K: C1 = sum of (i + 2) * value mod 107; C2 = sum of (i + 1) * value, plus C1 * (n + 1), mod 107.
     */
    public static int[] code16K(int[] values) {
        int first = 0;
        int second = 0;
        for (int i = 0; i < values.length; i++) {
            first += (i + 2) * values[i];
            second += (i + 1) * values[i];
        }
        first %= 107;
        second = (second + first * (values.length + 1)) % 107;
        return new int[]{first, second};
    }

    /**
     * GS1 mod 10 check digit (EAN/UPC/ITF/SSCC...): weights 3 and 1 from the rightmost data digit.
     */
    public static int gs1Mod10(String digits) {
        int sum = 0;
        for (int i = digits.length() - 1, weight = 3; i >= 0; i--, weight = 4 - weight) {
            sum += (digits.charAt(i) - '0') * weight;
        }
        return (10 - sum % 10) % 10;
    }

    /**
     * Weighted modulo check: sum of value(i) * weight, the weights rising from 1 at the rightmost character and
     * restarting after maxWeight; returns sum mod modulus.
     */
    public static int weightedModulo(int[] values, int maxWeight, int modulus) {
        int sum = 0;
        for (int i = values.length - 1, weight = 1; i >= 0; i--) {
            sum += values[i] * weight;
            weight = weight == maxWeight ? 1 : weight + 1;
        }
        return sum % modulus;
    }

    /**
     * Luhn mod 10 (MSI mod 10): doubling every second digit from the rightmost.
     */
    public static int luhn(String digits) {
        int sum = 0;
        for (int i = digits.length() - 1, odd = 1; i >= 0; i--, odd ^= 1) {
            int d = (digits.charAt(i) - '0') * (odd == 1 ? 2 : 1);
            sum += d > 9 ? d - 9 : d;
        }
        return (10 - sum % 10) % 10;
    }
}
