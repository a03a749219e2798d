package com.aspose.barcode.generation;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.Pdf417CompactionMode;
import com.aspose.barcode.Pdf417ErrorLevel;
import com.aspose.barcode.internal.lang.BooleanUtils;
import com.aspose.barcode.internal.lang.FloatUtils;
import com.aspose.barcode.internal.lang.IntegerUtils;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.util.MathUtil;

import java.nio.charset.Charset;

/**
 * Represents Pdf417 symbology parameters
 */
public class Pdf417Parameters {
    private Pdf417CompactionMode compactionMode;
    private Pdf417ErrorLevel errorLevel;
    private boolean truncate;
    private int columns;
    private int rows;
    private float aspectRatio;
    private int macroFileID;
    private int macroSegmentID;
    private int macroSegmentsCount;
    private Charset codeTextEncoding;
    private int eciEncoding;

    //region Constructor

    /**
     * Creates an instance of this class.
     */
    Pdf417Parameters() {
        compactionMode = Pdf417CompactionMode.AUTO;
        errorLevel = Pdf417ErrorLevel.LEVEL_0;
        setPdf417MacroSegmentsCount(1);
    }
    //endregion

    //region Public methods

    /**
     * Compaction mode for PDF417 symbology.
     * The default value is {@link com.aspose.barcode.Pdf417CompactionMode#AUTO}
     * @return the compactionMode
     */
    public Pdf417CompactionMode getPdf417CompactionMode() {
        return compactionMode;
    }

    /**
     * @param value the value to set
     */
    public void setPdf417CompactionMode(Pdf417CompactionMode value) {
        compactionMode = value;
    }

    /**
     * Error level of PDF417 symbology.
     * Default LEVEL_0.
     * @return the errorLevel
     */
    public Pdf417ErrorLevel getPdf417ErrorLevel() {
        return errorLevel;
    }

    /**
     * @param value the value to set
     */
    public void setPdf417ErrorLevel(Pdf417ErrorLevel value) {
        errorLevel = value;
    }

    /**
     * Truncates the PDF417 symbology.
     * Default value: false.
     * @return the truncate
     */
    public boolean getPdf417Truncate() {
        return truncate;
    }

    /**
     * @param value the value to set
     */
    public void setPdf417Truncate(boolean value) {
        truncate = value;
    }

    /**
     * Number of data Columns of PDF417 code.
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
     * Number of data Rows of PDF417 code.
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
     * Used to set the aspect ratio of bar code symbol.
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
            throw new com.aspose.barcode.BarCodeException(
                "AspectRatio could not be less or equal to zero.");
        }
        aspectRatio = value;
    }

    /**
     * File ID for PDF417 macro.
     * @return the macroFileID
     */
    public int getPdf417MacroFileID() {
        return macroFileID;
    }

    /**
     * @param value the value to set
     */
    public void setPdf417MacroFileID(int value) {
        macroFileID = value;
    }

    /**
     * Macro segment ID for PDF417 macro.
     * @return the macroSegmentID
     */
    public int getPdf417MacroSegmentID() {
        return macroSegmentID;
    }

    /**
     * @param value the value to set
     */
    public void setPdf417MacroSegmentID(int value) {
        macroSegmentID = value;
    }

    /**
     * Number of macro segments.
     * @return the macroSegmentsCount
     */
    public int getPdf417MacroSegmentsCount() {
        return macroSegmentsCount;
    }

    /**
     * @param value the value to set
     */
    public void setPdf417MacroSegmentsCount(int value) {
        macroSegmentsCount = value;
    }

    /**
     * Encoding for code text.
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

    public int getPdf417ECIEncoding() {
        return eciEncoding;
    }

    public void setPdf417ECIEncoding(int value) {
        eciEncoding = value;
    }

    /**
     * Returns a string that represents the current object.
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return StringUtils.format(
            "Col: {0}; Row: {1}; {2}; {3}; {4}",
            new Object[]{
                MathUtil.box(Integer.valueOf(getColumns())),
                MathUtil.box(Integer.valueOf(getRows())),
                MathUtil.box(Float.valueOf(getAspectRatio())),
                MathUtil.box(getPdf417CompactionMode()),
                MathUtil.box(getPdf417ErrorLevel())
            }
        );
    }
    //endregion

    //region Internal methods

    int computeHash() {
        long hash = -907737842;
        hash = hash * -1521134295 + getPdf417CompactionMode().hashCode();
        hash = hash * -1521134295 + getPdf417ErrorLevel().hashCode();
        hash = hash * -1521134295 + BooleanUtils.getHashCode(getPdf417Truncate());
        hash = hash * -1521134295 + IntegerUtils.getHashCode(getColumns());
        hash = hash * -1521134295 + IntegerUtils.getHashCode(getRows());
        hash = hash * -1521134295 + FloatUtils.getHashCode(getAspectRatio());
        hash = hash * -1521134295 + IntegerUtils.getHashCode(getPdf417MacroFileID());
        hash = hash * -1521134295 + IntegerUtils.getHashCode(getPdf417MacroSegmentID());
        hash = hash * -1521134295 + IntegerUtils.getHashCode(getPdf417MacroSegmentsCount());
        hash = hash * -1521134295 + IntegerUtils.getHashCode(getPdf417ECIEncoding());
        hash = hash * -1521134295 + (getCodeTextEncoding() == null ? 0 : getCodeTextEncoding().hashCode());
        return (int) hash;
    }
    //endregion
}
