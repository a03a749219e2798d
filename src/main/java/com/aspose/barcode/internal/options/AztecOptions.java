/*
 * Mutable holder for an Aztec symbol mode and an error level; the level is clamped into 5..95 on
 * write, and toString reports both.
 */
package com.aspose.barcode.internal.options;

import com.aspose.barcode.AztecSymbolMode;
import com.aspose.barcode.internal.util.StringUtils;

public final class AztecOptions {
	private AztecSymbolMode symbolMode;
	private int errorLevel;

	public AztecSymbolMode getSymbolMode() {
		return symbolMode;
	}

	public void setSymbolMode(AztecSymbolMode value) {
		symbolMode = value;
	}

	/**
	 * @deprecated Use the enumeration value.
	 */
	@Deprecated
	public void setSymbolMode(int value) {
		// The int is used as an ordinal into AztecSymbolMode.values(), so a negative or too-large
		// index throws ArrayIndexOutOfBoundsException.
		this.setSymbolMode(AztecSymbolMode.values()[value]);
	}

	public int getErrorLevel() {
		return errorLevel;
	}

	/**
	 * Clamps into 5..95: for example 3 becomes 5, 120 becomes 95, and 40 is kept as is.
	 */
	public void setErrorLevel(int value) {
		if (value <= 5) {
			this.errorLevel = 5;
		} else {
			if (value >= 95) {
				this.errorLevel = 95;
			} else {
				this.errorLevel = value;
			}
		}
	}

	@Override
	public String toString() {
		return StringUtils.format("SymbolMode: {0}; ErrorLevel: {1};", new Object[]{getSymbolMode(), getErrorLevel()});
	}

}
