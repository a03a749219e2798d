package com.aspose.barcode.internal.settings2;

import com.aspose.barcode.Pdf417CompactionMode;
import com.aspose.barcode.Pdf417ErrorLevel;
import com.aspose.barcode.internal.encoding.EncodingConverter;

public class Pdf417Settings extends BaseBarcodeSettings {
    private Pdf417ErrorLevel errorLevel;

    public Pdf417ErrorLevel getErrorLevel() {
        return errorLevel;
    }

    public void setErrorLevel(Pdf417ErrorLevel value1) {
        errorLevel = value1;
    }

    private boolean truncated;

    public boolean getTruncated() {
        return truncated;
    }

    public void setTruncated(boolean value1) {
        truncated = value1;
    }

    private Pdf417CompactionMode compactionMode;

    public Pdf417CompactionMode getCompactionMode() {
        return compactionMode;
    }

    public void setCompactionMode(Pdf417CompactionMode value1) {
        compactionMode = value1;
    }

    private int columns;

    public int getColumns() {
        return columns;
    }

    public void setColumns(int value1) {
        columns = value1;
    }

    private int rows;

    public int getRows() {
        return rows;
    }

    public void setRows(int value1) {
        rows = value1;
    }

    private boolean fixedWidth;

    public boolean getFixedWidth() {
        return fixedWidth;
    }

    public void setFixedWidth(boolean value1) {
        fixedWidth = value1;
    }

    private EncodingConverter encoding;

    public EncodingConverter getEncoding() {
        return encoding;
    }

    public void setEncoding(EncodingConverter value1) {
        encoding = value1;
    }

    private int extraPadding;

    public int getExtraPadding() {
        return extraPadding;
    }

    public void setExtraPadding(int value1) {
        extraPadding = value1;
    }
}
