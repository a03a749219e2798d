/*
 * Single-method contract for checking a float, implemented by NonNegativeValidator and
 * PositiveValidator.
 */
package com.aspose.barcode.internal.validation;

public interface FloatValidator {
	boolean validate(float value);
}
