package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.collections.ObjectList;

/**
 * A set of barcode types to read: the union of the single and multiple types it was built from,
 * without duplicates, in the order first given.
 */
public final class MultyDecodeType extends BaseDecodeType {

    private final ObjectList<SingleDecodeType> singleDecodeTypes = new ObjectList<SingleDecodeType>();

    /**
     * Initializes a new instance from single and/or multiple decode types; null entries are ignored.
     *
     * @param types the barcode types
     */
    public MultyDecodeType(BaseDecodeType... types) {
        if (types != null) {
            for (BaseDecodeType type : types) {
                add(type);
            }
        }
    }

    private void add(BaseDecodeType type) {
        if (type instanceof SingleDecodeType) {
            SingleDecodeType single = (SingleDecodeType) type;
            if (!contains(single)) {
                singleDecodeTypes.add(single);
            }
        } else if (type instanceof MultyDecodeType) {
            ObjectList<SingleDecodeType> others = ((MultyDecodeType) type).singleDecodeTypes;
            for (int i = 0; i < others.size(); i++) {
                add(others.get(i));
            }
        }
    }

    private boolean contains(SingleDecodeType type) {
        for (int i = 0; i < singleDecodeTypes.size(); i++) {
            if (singleDecodeTypes.get(i).equals(type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gets the single barcode types of this set (a copy; changing it does not change this set).
     *
     * @return list of {@link SingleDecodeType}
     */
    public ObjectList<SingleDecodeType> getSingleDecodeTypes() {
        ObjectList<SingleDecodeType> copy = new ObjectList<SingleDecodeType>();
        copy.addAll(singleDecodeTypes);
        return copy;
    }

    /**
     * Checks whether any of the barcode types in the argument is in this set.
     *
     * @param types single and/or multiple barcode types
     * @return true if at least one of the given single types is in this set
     */
    @Override
    public boolean containsAny(BaseDecodeType... types) {
        ObjectList<SingleDecodeType> others = new MultyDecodeType(types).singleDecodeTypes;
        for (int i = 0; i < others.size(); i++) {
            if (contains(others.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Determines whether the other multiple type holds the same single types (in any order).
     */
    @Override
    public boolean equals(MultyDecodeType other) {
        if (other == null) {
            return false;
        }
        if (other == this) {
            return true;
        }
        if (other.singleDecodeTypes.size() != singleDecodeTypes.size()) {
            return false;
        }
        for (int i = 0; i < other.singleDecodeTypes.size(); i++) {
            if (!contains(other.singleDecodeTypes.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 59;
        for (int i = 0; i < singleDecodeTypes.size(); i++) {
            hash += singleDecodeTypes.get(i).hashCode();
        }
        return hash;
    }

    /**
     * The type names, separated by ','; {@link DecodeType#tryParseMultyDecodeType(String)} reads this format.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < singleDecodeTypes.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(singleDecodeTypes.get(i).getTypeName());
        }
        return sb.toString();
    }
}
