/*
 * Holds a Data Matrix ECC type and encode mode, set directly or by enum ordinal, and reports both
 * in toString.
 */
package com.aspose.barcode.internal.options;

import com.aspose.barcode.DataMatrixEccType;
import com.aspose.barcode.DataMatrixEncodeMode;
import com.aspose.barcode.internal.util.StringUtils;

public final class DataMatrixOptions {
	private DataMatrixEccType eccType;
	private DataMatrixEncodeMode encodeMode;

	public DataMatrixEccType getEccType() {
		return eccType;
	}

	public void setEccType(DataMatrixEccType value) {
		eccType = value;
	}

	public void setEccType(int value) {
		// The int indexes DataMatrixEccType.values() by ordinal, so an out-of-range value throws
		// ArrayIndexOutOfBoundsException and leaves eccType unchanged.
		eccType = DataMatrixEccType.values()[value];
	}

	public DataMatrixEncodeMode getEncodeMode() {
		return encodeMode;
	}

	public void setEncodeMode(DataMatrixEncodeMode value) {
		encodeMode = value;
	}

	/**
	 * @deprecated Use the enumeration's value.
	 */
	@Deprecated
	public void setEncodeMode(int value) {
		// Delegates to the enum setter after the same ordinal lookup, which throws on an
		// out-of-range index.
		this.setEncodeMode(DataMatrixEncodeMode.values()[value]);
	}

	@Override
	public String toString() {
		return StringUtils.format("Ecc: {0}; EncodeMode: {1}", new Object[]{this.getEccType(), this.getEncodeMode()});
	}

}
