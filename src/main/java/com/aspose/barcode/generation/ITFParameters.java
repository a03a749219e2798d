package com.aspose.barcode.generation;

import com.aspose.barcode.ITF14BorderType;
import com.aspose.barcode.internal.lang.IntegerUtils;

/**
 * Represents ITF parameters (ITF-14, ITF-6).
 */
public class ITFParameters {
    private Unit itfBorderThickness;
    private ITF14BorderType itfBorderType;
    private int quietZoneCoef;

    //region Constructor

    /**
     * Creates an instance of this class.
     */
    ITFParameters() {
        itfBorderType = ITF14BorderType.BAR;
        quietZoneCoef = 10;
    }
    //endregion

    //region Public methods

    /**
     * ITF border (frame) thickness.
     * @return the itfBorderThickness
     */
    public Unit getItfBorderThickness() {
        return itfBorderThickness;
    }

    /**
     * @param value the value to set
     */
    public void setItfBorderThickness(Unit value) {
        itfBorderThickness = value;
    }

    /**
     * Border type of ITF barcode. Default value is {@link ITF14BorderType#BAR}.
     * @return the itfBorderType
     */
    public ITF14BorderType getItfBorderType() {
        return itfBorderType;
    }

    /**
     * @param value the value to set
     */
    public void setItfBorderType(ITF14BorderType value) {
        itfBorderType = value;
    }

    /**
     * Size of the left and right quiet zones in XDimension units.
     * Default value is 10: with an XDimension of 2px the quiet zones are 20px wide.
     * @return the quietZoneCoef
     */
    public int getQuietZoneCoef() {
        return quietZoneCoef;
    }

    /**
     * @param value the value to set
     */
    public void setQuietZoneCoef(int value) {
        quietZoneCoef = value;
    }
    //endregion

    //region Internal methods

    int computeHash() {
        long hash = -1230445311;
        hash = hash * -1521134295 + (getItfBorderThickness() == null ? 0 : getItfBorderThickness().hashCode());
        hash = hash * -1521134295 + (getItfBorderType() == null ? 0 : getItfBorderType().hashCode());
        hash = hash * -1521134295 + IntegerUtils.getHashCode(getQuietZoneCoef());
        return (int) hash;
    }
    //endregion
}
