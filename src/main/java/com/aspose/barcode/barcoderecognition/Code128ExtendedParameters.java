/*
 * Wraps the Code 128 data portions found during recognition in an array and gives them value
 * semantics. An instance is built either from an ExtendedResult, taking its portions only when it
 * is a Code128ExtendedResult, or as a copy of another instance whose portions are rebuilt one by
 * one. equals, op_Equality and op_Inequality all go through areEqual. hashCode and toString walk
 * the same array and treat an empty instance as a special case.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.util.MathUtil;
import com.aspose.barcode.internal.results.Code128ExtendedResult;
import com.aspose.barcode.internal.results.ExtendedResult;
import com.aspose.barcode.internal.text.TextBuilder;

public final class Code128ExtendedParameters extends BaseExtendedParameters {
    private Code128DataPortion code128DataPortions[] = {};

    public Code128DataPortion[] getCode128DataPortions() {
        return code128DataPortions;
    }

    Code128ExtendedParameters(Code128ExtendedParameters extParameters) {
        super(extParameters);
        code128DataPortions = copyPortions(extParameters.code128DataPortions);
    }

    /**
     * Any other result type leaves the array at its initial empty value. A Code 128 result with
     * zero portions is marked empty.
     */
    Code128ExtendedParameters(ExtendedResult data) {
        if (MathUtil.isInstance(data, Code128ExtendedResult.class)) {
            empty = false;
            code128DataPortions = ((Code128ExtendedResult) data).portions.toArray(new Code128DataPortion[0]);
            if (code128DataPortions.length <= 0)
                empty = true;
        }
    }

    /**
     * Two empty instances are equal whatever their arrays hold. Otherwise the portions must match
     * pairwise in order, so [A, B] and [B, A] are unequal.
     */
    private static boolean areEqual(Code128ExtendedParameters first, Code128ExtendedParameters second) {
        if (first == null && second == null)
            return true;

        if (first == null || second == null)
            return false;

        if (first.empty != second.empty)
            return false;

        if (first.empty)
            return true;

        if (first.code128DataPortions.length != second.code128DataPortions.length)
            return false;

        for (int i = 0; i < first.code128DataPortions.length; i++) {
            if (Code128DataPortion.op_Inequality(first.code128DataPortions[i], second.code128DataPortions[i]))
                return false;
        }

        return true;
    }

    /**
     * Builds new portion objects from each subtype and data, so the copy shares no portion
     * instances with the source.
     */
    private Code128DataPortion[] copyPortions(Code128DataPortion[] sourcePortions) {
        Code128DataPortion portions[] = new Code128DataPortion[sourcePortions.length];
        for (int i = 0; i < portions.length; i++) {
            portions[i] = new Code128DataPortion(
                    sourcePortions[i].getCode128SubType(),
                    sourcePortions[i].getData());
        }

        return portions;
    }

    @Override
    public boolean equals(Object other) {
        // When MathUtil.as yields null, areEqual returns false because this is never null.
        return areEqual(this, MathUtil.as(other, Code128ExtendedParameters.class));
    }

    public static boolean op_Equality(Code128ExtendedParameters first, Code128ExtendedParameters second) {
        return areEqual(first, second);
    }

    public static boolean op_Inequality(Code128ExtendedParameters first, Code128ExtendedParameters second) {
        return !areEqual(first, second);
    }

    @Override
    public int hashCode() {
        if (empty)
            return 67;

        // Summing makes the hash independent of portion order and lets int overflow wrap. For
        // example, portions hashing to 5 and 10 give 67 + 5 + 10 = 82.
        int hashCode = 67;
        for (int i = 0; i < code128DataPortions.length; i++) {
            hashCode += code128DataPortions[i].hashCode();
        }

        return hashCode;
    }

    @Override
    public String toString() {
        if (empty)
            return StringUtils.EMPTY;

        TextBuilder sb = new TextBuilder();
        // Joins portions as {first}, {second}, putting a comma and space only between items.
        for (int i = 0; i < code128DataPortions.length; i++) {
            if (0 != i)
                sb.append(", ");

            sb.append(StringUtils.concat(new String[]{"{", code128DataPortions[i].toString(), "}"}));
        }

        return sb.toString();
    }
}
