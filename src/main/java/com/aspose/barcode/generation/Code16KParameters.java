package com.aspose.barcode.generation;

import com.aspose.barcode.internal.lang.FloatUtils;
import com.aspose.barcode.internal.lang.IntegerUtils;

/**
 * Represents Code16K symbology parameters.
 */
public class Code16KParameters {
    private float aspectRatio;
    private int quietZoneLeftCoef;
    private int quietZoneRightCoef;

    //region Constructor

    /**
     * Creates an instance of this class.
     */
    Code16KParameters() {
        quietZoneLeftCoef = 10;
        quietZoneRightCoef = 1;
    }
    //endregion

    //region Public methods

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

    /**
     * Size of the left quiet zone in XDimension units. Default value is 10.
     * @return the quietZoneLeftCoef
     */
    public int getQuietZoneLeftCoef() {
        return quietZoneLeftCoef;
    }

    /**
     * @param value the value to set
     */
    public void setQuietZoneLeftCoef(int value) {
        quietZoneLeftCoef = value;
    }

    /**
     * Size of the right quiet zone in XDimension units. Default value is 1.
     * @return the quietZoneRightCoef
     */
    public int getQuietZoneRightCoef() {
        return quietZoneRightCoef;
    }

    /**
     * @param value the value to set
     */
    public void setQuietZoneRightCoef(int value) {
        quietZoneRightCoef = value;
    }
    //endregion

    //region Internal methods

    int computeHash() {
        long hash = -1040231543;
        hash = hash * -1521134295 + FloatUtils.getHashCode(getAspectRatio());
        hash = hash * -1521134295 + IntegerUtils.getHashCode(getQuietZoneLeftCoef());
        hash = hash * -1521134295 + IntegerUtils.getHashCode(getQuietZoneRightCoef());
        return (int) hash;
    }
    //endregion
}
