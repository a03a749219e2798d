package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.util.MathUtil;

public final class AlternativeScheme {
	/**
	 * The instruction describing the alternative payment scheme.
	 */
	private String instruction;

	/**
	 * The instruction describing the alternative payment scheme.
	 */
	public String getInstruction() {
		return instruction;
	}

	/**
	 * The instruction describing the alternative payment scheme.
	 */
	public void setInstruction(String value) {
		instruction = value;
	}

	public AlternativeScheme() {
	}

	public AlternativeScheme(String instruction) {
		setInstruction(instruction);
	}

	@Override
	public boolean equals(Object obj) {
		return equals(MathUtil.safeCast(obj, AlternativeScheme.class));
	}

	public boolean equals(AlternativeScheme other) {
		return other != null && StringUtils.areEqual(getInstruction(), other.getInstruction());
	}

	@Override
	public int hashCode() {
		return -1893642763 * -1521134295 + (getInstruction() != null ? getInstruction().hashCode() : 0);
	}
}
