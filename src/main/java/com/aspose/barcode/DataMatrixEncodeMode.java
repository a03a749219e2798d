package com.aspose.barcode;

public enum DataMatrixEncodeMode
{
	/**
	 * Automatically determines the encode mode which is best suited to the input data
	 */
	AUTO(0),
	/**
	 * ASCII character encoding
	 */
	ASCII(1),
	/**
	 * A character encoding which default values showed as.
	 */
	FULL(6),
	/**
	 * A character encoding, like Full, but you can adjust eBX and eAU value for detail recognition.
	 */
	CUSTOM(7),
	/**
	 * Optimized representation of upper-case alphanumerical data compared to ASCII encoding
	 */
	C40(8),
	/**
	 * Shares the same optimization as C40 but for lower-case alphanumerical data
	 */
	TEXT(9),
	/**
	 * A six-bit encoding designed for encoding data that contains a highly restricted set of characters.
	 */
	EDIFACT(10),
	/**
	 * ANSI Accredited Standards Committee X12
	 */
	ANSIX12(ASCII.getValue());
	
    private final int value;
	
	private DataMatrixEncodeMode(int value)
	{
		this.value = value;
	}
	
	public int getValue() {
		return this.value;
	}
	
}
