/*
 * Holds PDF417 options on top of the base settings: error level, truncated flag, compaction mode,
 * column and row counts, escape flag, EncodingConverter and an integer ECI encoding. It extends
 * BaseBarcodeSettings directly, so enableEscape here is its own field rather than the one in
 * BaseEncodeSettings, and columns and rows are likewise separate from those in
 * ExtendedEncodeSettings. All are unchecked fields with getters and setters; no constructor is
 * declared, so they start at 0, false or null.
 */
package com.aspose.barcode.internal.settings2;

import com.aspose.barcode.Pdf417CompactionMode;
import com.aspose.barcode.Pdf417ErrorLevel;
import com.aspose.barcode.internal.encoding.EncodingConverter;

public class Pdf417Settings extends BaseBarcodeSettings {
    private Pdf417ErrorLevel errorLevel;

    public Pdf417ErrorLevel getErrorLevel() {
        return errorLevel;
    }

    public void setErrorLevel(Pdf417ErrorLevel value) {
        errorLevel = value;
    }

    private boolean truncated;

    public boolean getTruncated() {
        return truncated;
    }

    public void setTruncated(boolean value) {
        truncated = value;
    }

    private Pdf417CompactionMode compactionMode;

    public Pdf417CompactionMode getCompactionMode() {
        return compactionMode;
    }

    public void setCompactionMode(Pdf417CompactionMode value) {
        compactionMode = value;
    }

    private int columns;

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

    private boolean enableEscape;

    public boolean getEnableEscape() {
        return enableEscape;
    }

    public void setEnableEscape(boolean value) {
        enableEscape = value;
    }

    private EncodingConverter encoding;

    public EncodingConverter getEncoding() {
        return encoding;
    }

    public void setEncoding(EncodingConverter value) {
        encoding = value;
    }

    private int eciEncoding;

    public int getEciEncoding() {
        return eciEncoding;
    }

    public void setEciEncoding(int value) {
        eciEncoding = value;
    }
}
