/*
 * Holds one portion of decoded Code128 data as a subtype number paired with its text, compared by
 * value. equals, op_Equality and op_Inequality all go through areEqual, so the three always agree;
 * hashCode uses the same two fields, so equal portions hash alike.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.common.IntHelper;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.util.MathUtil;

public class Code128DataPortion {
    public String getData() {
        return data;
    }

    public void setData(String value) {
        data = value;
    }

    private String data;

    public int getCode128SubType() {
        return code128SubType;
    }

    private int code128SubType;

    /**
     * Package-private, so outside this package the subtype can only be set through the
     * constructor.
     */
    void setCode128SubType(int code128SubType) {
        this.code128SubType = code128SubType;
    }

    public Code128DataPortion(int subType, String data) {
        setCode128SubType(subType);
        setData(data);
    }

    /**
     * Two null portions count as equal, while a null against a non-null portion is unequal.
     */
    private static boolean areEqual(Code128DataPortion first, Code128DataPortion second) {
        if (first == null && second == null)
            return true;

        if (first == null || second == null)
            return false;

        return first.getCode128SubType() == second.getCode128SubType()
                && StringUtils.areEqual(first.getData(), second.getData());
    }

    @Override
    public boolean equals(Object other) {
        return areEqual(this, MathUtil.as(other, Code128DataPortion.class));
    }

    public static boolean op_Equality(Code128DataPortion first, Code128DataPortion second) {
        return areEqual(first, second);
    }

    public static boolean op_Inequality(Code128DataPortion first, Code128DataPortion second) {
        return !areEqual(first, second);
    }

    @Override
    public int hashCode() {
        // Null data adds 0, so a portion with subtype 2 and null data hashes to 31 plus
        // IntHelper's hash of 2.
        return 31 + IntHelper.getHashCode(this.getCode128SubType()) + (this.getData() == null ? 0 : this.getData().hashCode());
    }

    @Override
    public String toString() {
        // {0} takes the subtype and {1} the data, which appears in double quotes.
        return StringUtils.format("SubType = {0}, Codetext = \"{1}\"",
                new Object[]{MathUtil.box(Integer.valueOf(this.getCode128SubType())), this.getData()});
    }
}
