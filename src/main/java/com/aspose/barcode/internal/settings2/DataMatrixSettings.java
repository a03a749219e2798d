package com.aspose.barcode.internal.settings2;

import com.aspose.barcode.DataMatrixEccType;
import com.aspose.barcode.DataMatrixEncodeMode;
import com.aspose.barcode.internal.encoding.EncodingConverter;

public class DataMatrixSettings extends BaseBarcodeSettings {
    private EncodingConverter encoding;

    public int getColumns() {
        return columns;
    }

    public void setColumns(int value1) {
        columns = value1;
    }

    private int columns;

    public int getRows() {
        return rows;
    }

    public void setRows(int value1) {
        rows = value1;
    }

    private int rows;

    public DataMatrixEccType getEccType() {
        return eccType;
    }

    public void setEccType(DataMatrixEccType value1) {
        eccType = value1;
    }

    private DataMatrixEccType eccType;

    public DataMatrixEncodeMode getEncodeMode() {
        return encodeMode;
    }

    public void setEncodeMode(DataMatrixEncodeMode value1) {
        encodeMode = value1;
    }

    private DataMatrixEncodeMode encodeMode;

    public boolean getGs1Format() {
        return gs1Format;
    }

    public void setGs1Format(boolean value1) {
        gs1Format = value1;
    }

    private boolean gs1Format;

    public EncodingConverter getEncoding() {
        return encoding;
    }

    public void setEncoding(EncodingConverter value1) {
        encoding = value1;
    }
}
