package com.aspose.barcode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Build Version Information
 */
public class BuildVersionInfo {
	/** The name of the product that the current version of the library belongs to */
	public final static String PRODUCT = "Example.Symbology for Android via Java";
	/** The special assembly version number for the current version of the library */
	public final static String ASSEMBLY_VERSION = "20.7";
	/** The release date of the current version of the library */
	public static Date RELEASE_DATE = null;

	static {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.US);
		try {
			RELEASE_DATE = sdf.parse("2020.07.27");
        } catch (ParseException e) {
            //Ignore
        }
    }
}
