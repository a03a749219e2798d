/*
 * Decodes a codetext as Swiss QR data, returning null instead of propagating any runtime exception
 * raised while parsing.
 */
package com.aspose.barcode.complexbarcode;

public final class ComplexCodetextReader {
	private ComplexCodetextReader() {
	}

	public static SwissQRCodetext tryDecodeSwissQR(String encodedCodetext) {
		SwissQRCodetext instance = new SwissQRCodetext();
		try {
			instance.initFromString(encodedCodetext);
		} catch (RuntimeException e) {
			return null;
		}
		return instance;
	}
}
