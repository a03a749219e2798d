/*
 * Static sign checks for float arguments that throw IllegalArgumentException with a message naming
 * the argument.
 */
package com.aspose.barcode.internal.validation;

import com.aspose.barcode.internal.util.StringUtils;

/**
 * Generic validation methods.
 */
public class ArgumentChecks {
	public static void requireNonNegative(float argument, String name) {
		// Zero passes here; NaN also passes, because every comparison with NaN is false.
		if (argument < 0) {
			throw new IllegalArgumentException(StringUtils.format("{0} cannot be negative", new Object[]{name}));
		}
	}

	public static void requirePositive(float argument, String name) {
		// Unlike requireNonNegative, zero is rejected as well.
		if (argument <= 0) {
			throw new IllegalArgumentException(StringUtils.format("{0} cannot be less than or equal to 0.", new Object[]{name}));
		}
	}
}
