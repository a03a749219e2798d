package com.aspose.barcode.generation;

import com.aspose.barcode.internal.validation.NonNegativeValidator;

/**
 * Represents coupon parameters (UPCA GS1 Code128 coupon and UPCA GS1 DataBar coupon).
 */
public class CouponParameters {
    private Unit supplementSpace;

    //region Constructor

    /**
     * Creates an instance of this class.
     */
    CouponParameters() {
    }
    //endregion

    //region Public methods

    /**
     * Space between the main barcode and the supplement barcode.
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
    //endregion

    //region Internal methods

    int computeHash() {
        long hash = 1532085373;
        hash = hash * -1521134295 + (getSupplementSpace() == null ? 0 : getSupplementSpace().hashCode());
        return (int) hash;
    }
    //endregion
}
