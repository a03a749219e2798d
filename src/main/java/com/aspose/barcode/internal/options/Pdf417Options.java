/*
 * Holds PDF417 settings: compaction mode, error level, a truncation flag, column and row counts
 * and a macro index. Every setter stores its value without checks, and the int overloads map
 * ordinals onto the enums. toString shows only compaction mode, error level and truncation.
 */
package com.aspose.barcode.internal.options;

import com.aspose.barcode.Pdf417CompactionMode;
import com.aspose.barcode.Pdf417ErrorLevel;
import com.aspose.barcode.internal.util.StringUtils;

public final class Pdf417Options {
	private Pdf417CompactionMode compactionMode;
	private Pdf417ErrorLevel errorLevel;
	private boolean truncate;
	private int columns;
	private int rows;
	private int macroIndex;

	public Pdf417CompactionMode getCompactionMode() {
		return compactionMode;
	}

	public void setCompactionMode(Pdf417CompactionMode value) {
		compactionMode = value;
	}

	/**
	 * @deprecated Use the enumeration value.
	 */
	@Deprecated
	public void setCompactionMode(int value) {
		// Ordinal lookup into Pdf417CompactionMode.values(); an index outside the enum throws
		// ArrayIndexOutOfBoundsException.
		this.setCompactionMode(Pdf417CompactionMode.values()[value]);
	}

	public Pdf417ErrorLevel getErrorLevel() {
		return errorLevel;
	}

	public void setErrorLevel(Pdf417ErrorLevel value) {
		errorLevel = value;
	}

	public void setErrorLevel(int value) {
		// Same ordinal mapping for Pdf417ErrorLevel, throwing on an out-of-range index before the
		// field is assigned.
		errorLevel = Pdf417ErrorLevel.values()[value];
	}

	public boolean isTruncate() {
		return truncate;
	}

	public void setTruncate(boolean value) {
		truncate = value;
	}

	public int getColumns() {
		return columns;
	}

	/**
	 * Columns and rows accept any int, including zero or negative values.
	 */
	public void setColumns(int value) {
		columns = value;
	}

	public int getRows() {
		return rows;
	}

	public void setRows(int value) {
		rows = value;
	}

	public int getMacroIndex() {
		return macroIndex;
	}

	/**
	 * The macro index is stored as given and does not appear in toString.
	 */
	public void setMacroIndex(int value) {
		macroIndex = value;
	}

	@Override
	public String toString() {
		return StringUtils.format("CompactionMode: {0}; ErrorLevel: {1}; Truncate: {2};", new Object[]{getCompactionMode(),
				getErrorLevel(), isTruncate()});
	}

}
