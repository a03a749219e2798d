package com.aspose.barcode.generation;

import com.aspose.barcode.internal.lang.FloatUtils;
import com.aspose.barcode.internal.lang.IntegerUtils;

/**
 * Represents DotCode symbology parameters.
 */
public class DotCodeParameters {
    private int dotCodeMask;
    private float aspectRatio;

    //region Constructor

    /**
     * Creates an instance of this class.
     */
    DotCodeParameters() {
        dotCodeMask = -1;
    }
    //endregion

    //region Public methods

    /**
     * Mask of the DotCode symbol. Default value is -1 (chosen automatically).
     * @return the dotCodeMask
     */
    public int getDotCodeMask() {
        return dotCodeMask;
    }

    /**
     * @param value the value to set
     */
    public void setDotCodeMask(int value) {
        dotCodeMask = value;
    }

    /**
     * Height/Width ratio of 2D BarCode module.
     * @return the aspectRatio
     */
    public float getAspectRatio() {
        return aspectRatio;
    }

    /**
     * @param value the value to set
     */
    public void setAspectRatio(float value) {
        if (value <= 0) {
            throw new IllegalArgumentException("AspectRatio could not be less or equal to zero.");
        }
        aspectRatio = value;
    }
    //endregion

    //region Internal methods

    int computeHash() {
        long hash = 602371449;
        hash = hash * -1521134295 + IntegerUtils.getHashCode(getDotCodeMask());
        hash = hash * -1521134295 + FloatUtils.getHashCode(getAspectRatio());
        return (int) hash;
    }
    //endregion
}
