package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.globalization.CultureProvider;
import com.aspose.barcode.internal.system.SerializableType;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.util.MathUtil;

/**
 * Represents type of barcode.
 */
@SerializableType
public final class SingleDecodeType extends BaseDecodeType {

    private short typeIndex;
    private String typeName;

    /**
     * Initializes a new instance of the SingleDecodeType class.
     * @param typeIndex The Index of barcode type.
     * @param typeName The Name of barcode type.
     */
    public SingleDecodeType(short typeIndex, String typeName) {
        this.typeIndex = typeIndex;
        this.typeName = typeName;
    }

    private SingleDecodeType() {
    }

    /**
     * Gets the Index of barcode type.
     *
     * @return the Int16 value.
     */
    public short getTypeIndex() {
        return this.typeIndex;
    }

    /**
     * Gets the Name of barcode type.
     *
     * @return the String value.
     */
    public String getTypeName() {
        return this.typeName;
    }

    /**
     * Format representation as string.
     *
     * @return the String value.
     */
    @Override
    public String toString() {
        return this.typeName;
    }

    /**
     * Format descriptive string.
     *
     * @return the String value.
     */
    public String getString() {
        return StringUtils.format(CultureProvider.getCulture(), "Index:{0}; Name:{1}", new Object[]{this.typeIndex, this.typeName});
    }

    /**
     * Format descriptive string.
     *
     * @param instance The instance return Type
     * @return the String value.
     */
    public static String getString(SingleDecodeType instance) {
        if (instance != null) {
            return instance.getString();
        }
        return StringUtils.EMPTY;
    }

    /**
     * Checks if one of the barcode types in argument completely contains our own.
     *
     * @param types The barcode types.
     * @return True if types completely contains our barcode type; false - otherwise.
     */
    @Override
    public boolean containsAny(BaseDecodeType... types) {

        if (types.length == 1 && MathUtil.isType(types[0], SingleDecodeType.class)) {
            return types[0].equals(this);
        }
        ObjectList singleDecodeTypes = new MultyDecodeType(types).getSingleDecodeTypes();
        for (int i = 0; i < singleDecodeTypes.size(); i++) {
            SingleDecodeType singleDecodeType = (SingleDecodeType) singleDecodeTypes.getItem(i);
            if (singleDecodeType.equals(this)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Determines whether the specified SingleDecodeType is equal to the current SingleDecodeType.
     *
     * @param object The SingleDecodeType to compare with the current SingleDecodeType
     * @return the Boolean value.
     */
    @Override
    public boolean equals(SingleDecodeType object) {
        if (object != null) {
            return this.getTypeIndex() == object.getTypeIndex() && StringUtils.areEqual(this.getTypeName(), object.getTypeName());
        }
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        return equals(MathUtil.asType(obj, SingleDecodeType.class));
    }

    @Override
    public int hashCode() {
        return 31 ^ this.getTypeIndex() ^ this.getTypeName().hashCode();
    }
    public static SingleDecodeType parseSingleDecodeType(String stringDecodeType)
    {
        return DecodeType.parse(stringDecodeType);
    }
}
