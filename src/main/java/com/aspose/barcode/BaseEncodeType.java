/*
 * Describes one barcode encode type as a fixed index, a name and a classification, and converts it
 * to and from strings. Parsing is handed to EncodeTypes, which fills a one-element array that acts
 * as an out parameter. Two instances are equal when their index and name match, and hashCode uses
 * the same two fields, so equal instances hash alike.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.lang.ExportedType;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.util.MathUtil;

/**
 * Basic class for types like SymbologyEncodeType
 */
@ExportedType
public class BaseEncodeType {
    private short typeIndex;
    private String typeName;
    /**
     * Fixed at construction; the index and name are not final, but no code here changes them after
     * the constructor.
     */
    private final BarcodeClassifications classification;

    protected BaseEncodeType(short typeIndex, String typeName, BarcodeClassifications classification) {
        this.typeIndex = typeIndex;
        this.typeName = typeName;
        this.classification = classification;
    }

    /**
     * Creates the type from the ordinal of its classification
     */
    @Deprecated
    protected BaseEncodeType(short typeIndex, String typeName, int classification) {
        // Looks up the classification by its ordinal, so a value outside the range of
        // BarcodeClassifications.values() throws ArrayIndexOutOfBoundsException.
        this(typeIndex, typeName, BarcodeClassifications.values()[classification]);
    }

    private BaseEncodeType() {
        // Only the classification is set here, so typeIndex stays 0 and typeName stays null.
        this.classification = BarcodeClassifications.NONE;
    }

    /**
     * Index of encode type
     */
    public short getTypeIndex() {
        return this.typeIndex;
    }

    /**
     * Name of encode type
     */
    public String getTypeName() {
        return this.typeName;
    }

    /**
     * Classification for encode type example 2d/linear
     */
    public BarcodeClassifications getClassification() {
        return this.classification;
    }

    /**
     * Converts to string.
     */
    @Override
    public String toString() {
        return this.typeName;
    }

    public String getString() {
        // For index 5 and name "Code128" this produces "Index:5; Name:Code128"; the invariant
        // culture keeps the number format the same in every locale.
        return StringUtils.format(CultureInfo.getInvariantCulture(), "Index:{0}; Name:{1}",
                new Object[]{this.typeIndex, this.typeName});
    }

    public static String getString(BaseEncodeType instance) {
        if (instance != null) {
            return instance.getString();
        }

        // A null instance gives an empty string rather than an exception.
        return StringUtils.EMPTY;
    }

    public static boolean tryParse(String parsingType, BaseEncodeType[] result) {
        // Tries EncodeTypes.parse first and falls back to EncodeTypes.tryParse only when that
        // returns false; both write into result[0].
        if (EncodeTypes.parse(parsingType, result)) {
            return true;
        }

        return EncodeTypes.tryParse(parsingType, result);
    }

    public static boolean tryParse(String parsingType, SymbologyEncodeType[] result) {
        BaseEncodeType[] outResult = new BaseEncodeType[]{null};

        boolean retVal = EncodeTypes.tryParse(parsingType, outResult);

        // The cast passes a null result through unchanged.
        result[0] = (SymbologyEncodeType) outResult[0];

        return retVal;
    }

    /**
     * Compares the two {@link BaseEncodeType}
     */
    public boolean equals(BaseEncodeType other) {
        if (other != null) {
            // The classification is not compared, so types with equal index and name count as
            // equal.
            return this.getTypeIndex() == other.getTypeIndex() && StringUtils.areEqual(this.getTypeName(), other.getTypeName());
        }

        return false;
    }

    @Override
    public boolean equals(Object obj) {
        // Converts obj with MathUtil.as and hands it to the typed overload, which returns false
        // for null.
        return this.equals(MathUtil.as(obj, BaseEncodeType.class));
    }

    /**
     * Gets hash code of {@link BaseEncodeType}
     */
    @Override
    public int hashCode() {
        // With index 1 this gives (1 ^ 0x25) = 36, which is then XORed with the name's hash code.
        return (getTypeIndex() ^ 0x25) ^ getTypeName().hashCode();
    }

    /**
     * Parses based on string value
     */
    public static BaseEncodeType parse(String stringEncodeType) {
        BaseEncodeType[] result = new BaseEncodeType[]{null};
        // The boolean result is ignored, so the method returns null whenever parsing leaves the
        // slot empty.
        EncodeTypes.parse(stringEncodeType, result);
        return result[0];
    }
}
