package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.common.PublicApi;
import com.aspose.barcode.internal.util.MathUtil;

/**
 * Represents base decode type class.
 **/
@PublicApi
public abstract class BaseDecodeType {
    BaseDecodeType() {
    }

    public abstract boolean containsAny(BaseDecodeType... decodeTypes);

    /**
     * Determines whether the specified single barcode type is equal to the current single barcode type.
     *
     * @param other The single decode type to compare with the current single decode type.
     * @return true if the specified single decode type is equal to the current single decode type; otherwise, false.
     **/
    public boolean equals(SingleDecodeType other) {
        return other != null && MathUtil.isInstance(this, SingleDecodeType.class) && other.equals(this);
    }

    /**
     * Determines whether the specified multiple barcodes type is equal to the current multiple barcode type.
     *
     * @param other The multiple barcode type to compare with the current multiple barcode type.
     * @return true if the specified multiple barcode type is equal to the current multiple barcode type; otherwise, false.
     **/
    public boolean equals(MultyDecodeType other) {
        return other != null && MathUtil.isInstance(this, MultyDecodeType.class) && other.equals(this);
    }

    /**
     * Determines whether the specified decode type is equal to the current decode type.
     *
     * @param other The decode type to compare with the current decode type.
     * @return true if the specified decode type is equal to the current decode type; otherwise, false.
     **/
    public boolean equals(BaseDecodeType other) {
        if (MathUtil.isInstance(other, SingleDecodeType.class))
            return equals(MathUtil.as(other, SingleDecodeType.class));
        if (MathUtil.isInstance(other, MultyDecodeType.class))
            return equals(MathUtil.as(other, MultyDecodeType.class));
        return false;
    }

    /**
     * Determines whether the specified object is equal to the current object.
     *
     * @param obj The object to compare with the current object.
     * @return true if the specified object is equal to the current object; otherwise, false.
     **/
    @Override
    public boolean equals(Object obj) {
        return equals(MathUtil.as(obj, BaseDecodeType.class));
    }

    /**
     * Returns hash code of the current object.
     *
     * @return Hash code of the current object.
     **/
    @Override
    public int hashCode() {
        return 53 ^ super.hashCode();
    }

    /**
     * Try parse single decode type from string.
     *
     * @param parsingType The string to parse.
     * @return Single decode type from string.
     **/
    public static SingleDecodeType tryParseSingleDecodeType(String parsingType) {
        return DecodeType.tryParseSingleDecodeType(parsingType);
    }


    /**
     * Try parse multiple decode type from string.
     *
     * @param parsingType The string to parse.
     * @return Multiple decode type from string.
     **/
    public static MultyDecodeType tryParseMultyDecodeType(String parsingType) {
        return DecodeType.tryParseMultyDecodeType(parsingType);
    }


    /**
     * Try parse decode type from string.
     *
     * @param parsingType The string to parse.
     * @return Single or multiple decode type from string.
     **/
    public static BaseDecodeType tryParseBaseDecodeType(String parsingType) {
        BaseDecodeType parsedType = DecodeType.parse(parsingType);
        if (parsedType.equals(DecodeType.NONE)) {
            BaseDecodeType resultMulti = DecodeType.tryParseMultyDecodeType(parsingType);
            if (resultMulti != null)
                parsedType = resultMulti;
        }
        return parsedType;
    }
}
