package com.aspose.barcode.generation;

import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.validation.NonNegativeValidator;

/**
 * Represents supplement barcode parameters
 */
public class SupplementParameters {
    private String supplementData;
    private Unit supplementSpace;

    //region Constructor

    /**
     * Creates an instance of this class.
     */
    SupplementParameters() {
    }
    //endregion

    //region Public methods
    /**
     * Supplement barcode data.
     * @return the supplementData
     */
    public String getSupplementData() {
        return supplementData;
    }

    /**
     * @param value the value to set
     */
    public void setSupplementData(String value) {
        supplementData = value;
    }

    /**
     * Supplement space.
     * @return the supplementSpace
     */
    public Unit getSupplementSpace() {
        return supplementSpace;
    }

    /**
     * @param value the value to set
     */
    public void setSupplementSpace(Unit value) {
        if (value != null) {
            supplementSpace = value;
            supplementSpace.setValidator(new NonNegativeValidator("SupplementSpace"));
        }
    }

    /**
     * Returns a string that represents the current object.
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return StringUtils.format("\"{0}\"; {1}",
            new Object[]{
                getSupplementData(),
                getSupplementSpace()
            }
        );
    }
    //endregion

    //region Internal methods
    int computeHash() {
        long hash = -830831890;
        hash = hash * -1521134295 + (StringUtils.isNullOrEmpty(getSupplementData()) ? 0 : getSupplementData().hashCode());
        hash = hash * -1521134295 + getSupplementSpace().hashCode();
        return (int) hash;
    }
    //endregion
}
