package com.aspose.barcode.generation;

import com.aspose.barcode.internal.lang.FloatUtils;
import com.aspose.barcode.internal.lang.IntegerUtils;

/**
 * Represents MaxiCode symbology parameters.
 */
public class MaxiCodeParameters {
    private int encodeMode;
    private float aspectRatio;

    //region Constructor

    /**
     * Creates an instance of this class.
     */
    MaxiCodeParameters() {
        encodeMode = 4;
    }
    //endregion

    //region Public methods

    /**
     * MaxiCode encode mode (2 to 6). Default value is 4 (standard symbol).
     * @return the encodeMode
     */
    public int getMaxiCodeEncodeMode() {
        return encodeMode;
    }

    /**
     * @param value the value to set
     */
    public void setMaxiCodeEncodeMode(int value) {
        encodeMode = value;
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
        long hash = 1095286497;
        hash = hash * -1521134295 + IntegerUtils.getHashCode(getMaxiCodeEncodeMode());
        hash = hash * -1521134295 + FloatUtils.getHashCode(getAspectRatio());
        return (int) hash;
    }
    //endregion
}
