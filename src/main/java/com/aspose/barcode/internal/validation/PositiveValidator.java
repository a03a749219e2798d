/*
 * Adapts ArgumentChecks.requirePositive to FloatValidator, putting the constructor's name in the
 * error message.
 */
package com.aspose.barcode.internal.validation;

public class PositiveValidator implements FloatValidator {
	private String name;

	public PositiveValidator(String string) {
		this.name = string;
	}

	@Override
	public final boolean validate(float value) {
		// Rejects zero and negatives by throwing, so the returned value is always true.
		ArgumentChecks.requirePositive(value, name);
		return true;
	}
}
