package com.aspose.barcode.complexbarcode;

/**
 * Helpers for Swiss QR-bill references.
 */
public final class QrBillHelper {
	private QrBillHelper() {
	}

	/**
	 * Creates an ISO 11649 creditor reference: "RF", two check digits, then the raw reference.
	 * 
	 * @param rawReference the raw reference: letters and digits, at most 21 (white space is removed).
	 * @return the creditor reference, e.g. "RF18539007547034" for "539007547034".
	 * @throws IllegalArgumentException if the raw reference is empty, too long or not alphanumeric.
	 */
	public static String createCreditorReference(String rawReference) {
		if (rawReference == null) {
			throw new IllegalArgumentException("The raw reference must not be null.");
		}
		String reference = rawReference.replaceAll("\\s", "");
		if (reference.isEmpty() || reference.length() > 21) {
			throw new IllegalArgumentException("The raw reference must have 1 to 21 characters: " + rawReference);
		}
		int checkDigits = 98 - mod97(reference + "RF00");
		return "RF" + (checkDigits < 10 ? "0" : "") + checkDigits + reference;
	}

	/**
	 * The remainder modulo 97 of the number formed by the text, letters counting as A=10 ... Z=35.
	 */
	private static int mod97(String text) {
		int remainder = 0;
		for (int i = 0; i < text.length(); i++) {
			char c = Character.toUpperCase(text.charAt(i));
			if (c >= '0' && c <= '9') {
				remainder = (remainder * 10 + (c - '0')) % 97;
			} else if (c >= 'A' && c <= 'Z') {
				remainder = (remainder * 100 + (c - 'A' + 10)) % 97;
			} else {
				throw new IllegalArgumentException("The raw reference must be alphanumeric: " + text);
			}
		}
		return remainder;
	}
}
