package com.aspose.barcode.complexbarcode;

/**
 * Version of the Swiss QR-bill standard.
 */
public enum QrBillStandardVersion {
	/**
	 * Version 2.0 of the Swiss QR-bill implementation guidelines (header version "0200").
	 */
	V2_0("0200");

	private final String code;

	private QrBillStandardVersion(String code) {
		this.code = code;
	}

	/**
	 * The version as written in the codetext header, e.g. "0200".
	 */
	String getCode() {
		return code;
	}

	/**
	 * The version written as {@code code} in a codetext header, or null if it is not a supported version.
	 */
	static QrBillStandardVersion fromCode(String code) {
		for (QrBillStandardVersion version : values()) {
			if (version.code.equals(code)) {
				return version;
			}
		}
		return null;
	}
}
