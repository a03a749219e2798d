/*
 * Holds Data Matrix options on top of the base settings: column and row counts, ECC type, encode
 * mode, a GS1 format flag and an EncodingConverter. Only the implicit constructor exists, so the
 * counts start at 0, the flag at false and the references at null. The class neither checks nor
 * relates the values it stores.
 */
package com.aspose.barcode.internal.settings2;

import com.aspose.barcode.DataMatrixEccType;
import com.aspose.barcode.DataMatrixEncodeMode;
import com.aspose.barcode.internal.encoding.EncodingConverter;

public class DataMatrixSettings extends BaseBarcodeSettings {
    private EncodingConverter encoding;

    public int getColumns() {
        return columns;
    }

    public void setColumns(int value) {
        columns = value;
    }

    private int columns;

    public int getRows() {
        return rows;
    }

    public void setRows(int value) {
        rows = value;
    }

    private int rows;

    public DataMatrixEccType getEccType() {
        return eccType;
    }

    public void setEccType(DataMatrixEccType value) {
        eccType = value;
    }

    private DataMatrixEccType eccType;

    public DataMatrixEncodeMode getEncodeMode() {
        return encodeMode;
    }

    public void setEncodeMode(DataMatrixEncodeMode value) {
        encodeMode = value;
    }

    private DataMatrixEncodeMode encodeMode;

    public boolean getGs1Format() {
        return gs1Format;
    }

    public void setGs1Format(boolean value) {
        gs1Format = value;
    }

    private boolean gs1Format;

    public EncodingConverter getEncoding() {
        return encoding;
    }

    public void setEncoding(EncodingConverter value) {
        encoding = value;
    }
}
