/*
 * Holds the code text and check characters of a recognized one-dimensional barcode. They are
 * filled from a decode result only when it is a text result with a non-empty checksum, which also
 * clears the empty flag. Otherwise both fields stay empty strings and the flag keeps whatever
 * value the base class gave it. Equality, the static operator methods and hashCode all test that
 * flag first: two empty instances are equal whatever their fields hold.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.result.DecodeResult;
import com.aspose.barcode.internal.result.TextDecodeResult;
import com.aspose.barcode.internal.util.StringUtils;

/**
 * Special data of a recognized one-dimensional barcode: the code text without the check characters and the
 * check characters. Empty for barcodes whose check characters are not reported separately.
 */
public final class OneDExtendedParameters extends BaseExtendedParameters {
    private String value = StringUtils.EMPTY;
    private String checkSum = StringUtils.EMPTY;

    /**
     * @return the code text without the check characters.
     */
    public String getValue() {
        return value;
    }

    /**
     * @return the check characters.
     */
    public String getCheckSum() {
        return checkSum;
    }

    /**
     * A null or non-text result fails the instanceof test, so it is accepted and leaves the
     * instance as initialized.
     */
    OneDExtendedParameters(DecodeResult info) {
        if (info instanceof TextDecodeResult) {
            TextDecodeResult text = (TextDecodeResult) info;
            if (!StringUtils.isNullOrEmpty(text.checksum)) {
                empty = false;
                value = info.codeText;
                checkSum = text.checksum;
            }
        }
    }

    /**
     * Strings are immutable, so copying the references gives an independent copy of these fields.
     */
    OneDExtendedParameters(OneDExtendedParameters other) {
        super(other);
        this.value = other.value;
        this.checkSum = other.checkSum;
    }

    /**
     * Two nulls are equal and a null against a non-null is not, so op_Equality(null, null) is
     * true.
     */
    private static boolean areEqual(OneDExtendedParameters first, OneDExtendedParameters second) {
        if (first == null && second == null) {
            return true;
        }
        if (first == null || second == null) {
            return false;
        }
        if (first.empty != second.empty) {
            return false;
        }
        // Empty pairs are equal without comparing fields, which is why hashCode returns the
        // constant 83 for every empty instance.
        return first.empty || (StringUtils.areEqual(first.value, second.value)
                && StringUtils.areEqual(first.checkSum, second.checkSum));
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof OneDExtendedParameters && areEqual(this, (OneDExtendedParameters) obj);
    }

    public static boolean op_Equality(OneDExtendedParameters first, OneDExtendedParameters second) {
        return areEqual(first, second);
    }

    public static boolean op_Inequality(OneDExtendedParameters first, OneDExtendedParameters second) {
        return !areEqual(first, second);
    }

    @Override
    public int hashCode() {
        if (empty) {
            return 83;
        }
        // Equal strings cancel under XOR, so a value "12" with checksum "12" hashes to 83 like an
        // empty instance.
        return 83 ^ value.hashCode() ^ checkSum.hashCode();
    }

    @Override
    public String toString() {
        if (empty) {
            return StringUtils.EMPTY;
        }
        return StringUtils.format("Value = \"{0}\", CheckSum = \"{1}\"", new Object[]{value, checkSum});
    }
}
