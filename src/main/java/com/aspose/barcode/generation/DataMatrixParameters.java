package com.aspose.barcode.generation;

import com.aspose.barcode.DataMatrixEccType;
import com.aspose.barcode.DataMatrixEncodeMode;
import com.aspose.barcode.internal.lang.FloatUtils;
import com.aspose.barcode.internal.lang.IntegerUtils;

import java.nio.charset.Charset;

/**
 * Represents DataMatrix symbology parameters.
 */
public class DataMatrixParameters {
    private DataMatrixEccType dataMatrixEcc;
    private DataMatrixEncodeMode dataMatrixEncodeMode;
    private int columns;
    private int rows;
    private float aspectRatio;
    private Charset codeTextEncoding;

    //region Constructor

    /**
     * Creates an instance of this class.
     */
    DataMatrixParameters() {
        dataMatrixEcc = DataMatrixEccType.ECC_200;
        dataMatrixEncodeMode = DataMatrixEncodeMode.AUTO;
    }
    //endregion

    //region Public methods

    /**
     * ECC type of the DataMatrix symbol. Default value is {@link DataMatrixEccType#ECC_200}.
     * @return the dataMatrixEcc
     */
    public DataMatrixEccType getDataMatrixEcc() {
        return dataMatrixEcc;
    }

    /**
     * @param value the value to set
     */
    public void setDataMatrixEcc(DataMatrixEccType value) {
        dataMatrixEcc = value;
    }

    /**
     * Encode mode of the DataMatrix symbol. Default value is {@link DataMatrixEncodeMode#AUTO}.
     * @return the dataMatrixEncodeMode
     */
    public DataMatrixEncodeMode getDataMatrixEncodeMode() {
        return dataMatrixEncodeMode;
    }

    /**
     * @param value the value to set
     */
    public void setDataMatrixEncodeMode(DataMatrixEncodeMode value) {
        dataMatrixEncodeMode = value;
    }

    /**
     * Number of columns of the DataMatrix symbol (0 means automatic).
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
     * Number of rows of the DataMatrix symbol (0 means automatic).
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

    /**
     * Encoding used to convert the codetext to bytes.
     * @return the codeTextEncoding
     */
    public Charset getCodeTextEncoding() {
        return codeTextEncoding;
    }

    /**
     * @param value the value to set
     */
    public void setCodeTextEncoding(Charset value) {
        codeTextEncoding = value;
    }
    //endregion

    //region Internal methods

    int computeHash() {
        long hash = 1402839017;
        hash = hash * -1521134295 + (getDataMatrixEcc() == null ? 0 : getDataMatrixEcc().hashCode());
        hash = hash * -1521134295 + (getDataMatrixEncodeMode() == null ? 0 : getDataMatrixEncodeMode().hashCode());
        hash = hash * -1521134295 + IntegerUtils.getHashCode(getColumns());
        hash = hash * -1521134295 + IntegerUtils.getHashCode(getRows());
        hash = hash * -1521134295 + FloatUtils.getHashCode(getAspectRatio());
        hash = hash * -1521134295 + (getCodeTextEncoding() == null ? 0 : getCodeTextEncoding().hashCode());
        return (int) hash;
    }
    //endregion
}
