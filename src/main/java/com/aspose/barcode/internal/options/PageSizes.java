package com.aspose.barcode.internal.options;

public class PageSizes {

	/**
	 * A4 page orientation Portrait size
	 */
	public static float portraitA4Width = 210;
	public static float portraitA4Height = 297;

	/**
	 * A4 page orientation Landscape size
	 */
	public static float landscapeA4Width = 297;
	public static float landscapeA4Height = 210;

	/**
	 * Letter page orientation Portrait size
	 */
	public static float portraitLetterWidth = 215.9F;
	public static float portraitLetterHeight = 279.4F;

	/**
	 * Letter page orientation Landscape size
	 */
	public static float landscapeLetterWidth = 279.4F;
	public static float landscapeLetterHeight = 215.9F;
}
