/*
 * Extends the escape-aware encode settings with column and row counts; the no-argument constructor
 * leaves both at 0.
 */
package com.aspose.barcode.internal.settings2;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.EnableChecksum;

public class ExtendedEncodeSettings extends BaseEncodeSettings {
    private int columns;

    public ExtendedEncodeSettings(BaseEncodeType encodeType, boolean throwExceptionWhenCodeTextIncorrect, boolean checksumVisible, EnableChecksum checksum, int columns, int rows, boolean enableEscape) {
        // The parent constructor sets the base fields and the escape flag first, then columns and
        // rows are applied.
        super(encodeType, throwExceptionWhenCodeTextIncorrect, checksumVisible, checksum, enableEscape);
        setColumns(columns);
        setRows(rows);
    }

    public int getColumns() {
        return columns;
    }

    public void setColumns(int value) {
        columns = value;
    }

    private int rows;

    public int getRows() {
        return rows;
    }

    public void setRows(int value) {
        rows = value;
    }

    public ExtendedEncodeSettings() {
    }
}
