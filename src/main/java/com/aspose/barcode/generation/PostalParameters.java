package com.aspose.barcode.generation;

import com.aspose.barcode.internal.util.StringUtils;

/**
 * Represents postal symbology parameters
 */
public class PostalParameters {
    private Unit postalShortBarHeight;

    //region Constructor

    /**
     * Creates an instance of this class.
     */
    PostalParameters() {
    }
    //endregion

    //region Public methods

    /** Gets the height of short bar of Postal symbology.
     * @return the postalShortBarHeight
     */
    public Unit getPostalShortBarHeight() {
        return postalShortBarHeight;
    }

    /**
     * @param value the value to set
     */
    public void setPostalShortBarHeight(Unit value) {
        postalShortBarHeight =value;
    }

    /**
     * Returns a string that represents the current object.
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return StringUtils.format("{0}", new Object[]{getPostalShortBarHeight()});
    }
    //endregion

    //region Internal methods

    int computeHash() {
        long hash = -214972706;
        hash = hash + getPostalShortBarHeight().hashCode();
        return (int) hash;
    }
    //endregion
}
