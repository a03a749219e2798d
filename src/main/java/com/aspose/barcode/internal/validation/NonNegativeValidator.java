/*
 * Adapts ArgumentChecks.requireNonNegative to FloatValidator, putting the constructor's name in
 * the error message.
 */
package com.aspose.barcode.internal.validation;

public class NonNegativeValidator implements FloatValidator {
	private String name;

	public NonNegativeValidator(String string) {
		this.name = string;
	}

	@Override
	public final boolean validate(float value) {
		// Never returns false: a failure surfaces only as the thrown IllegalArgumentException.
		ArgumentChecks.requireNonNegative(value, name);
		return true;
	}
}
