package com.aspose.barcode.generation;

import com.aspose.barcode.internal.lang.FloatUtils;
import com.aspose.barcode.internal.lang.IntegerUtils;

/**
 * Represents Codablock-F symbology parameters.
 */
public class CodablockParameters {
    private int columns;
    private int rows;
    private float aspectRatio;

    //region Constructor

    /**
     * Creates an instance of this class.
     */
    CodablockParameters() {
    }
    //endregion

    //region Public methods

    /**
     * Number of columns (0 means automatic).
     * @return the columns
     */
    public int getColumns() {
        return columns;
    }

    /**
     * @param value the value to set
     */
    public void setColumns(int value) {
        columns = value;
    }

    /**
     * Number of rows (0 means automatic).
     * @return the rows
     */
    public int getRows() {
        return rows;
    }

    /**
     * @param value the value to set
     */
    public void setRows(int value) {
        rows = value;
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
        long hash = -1950311745;
        hash = hash * -1521134295 + IntegerUtils.getHashCode(getColumns());
        hash = hash * -1521134295 + IntegerUtils.getHashCode(getRows());
        hash = hash * -1521134295 + FloatUtils.getHashCode(getAspectRatio());
        return (int) hash;
    }
    //endregion
}
