package com.aspose.barcode.complexbarcode;

/**
 * Type of a Swiss QR-bill {@link Address}, derived from the fields that are set.
 */
public enum AddressType {
	/**
	 * No street, house number, postal code, town or address line is set.
	 */
	UNDETERMINED,
	/**
	 * Structured address: street, house number, postal code and town (type "S" in the codetext).
	 */
	STRUCTURED,
	/**
	 * Combined elements: address line 1 and address line 2 (type "K" in the codetext).
	 */
	COMBINED_ELEMENTS,
	/**
	 * Fields of both kinds are set; such an address cannot be written into a codetext.
	 */
	CONFLICTING
}
