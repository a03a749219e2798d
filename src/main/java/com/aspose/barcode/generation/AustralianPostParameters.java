/*
 * Holds the Australian Post settings for barcode output: a short bar height and an encoding table
 * that defaults to C_TABLE. toString joins both values as "height; table", and computeHashCode
 * folds both values into one int.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.barcode.internal.lang.StringFormatter;
import com.aspose.barcode.internal.formatting.ValueFormatter;

/**
 * Provides parameters of AustralianPostParameters for Output barcode
 */
public class AustralianPostParameters
{
	/**
	 * Package-private, so only code in this package can create these parameters.
	 */
	AustralianPostParameters()
	{
	}


	/**
	 Defines whose length of short bar
	 */
	private Unit shortBarHeight;

	public Unit getAustralianPostShortBarHeight()
	{
		return shortBarHeight;
	}
	public void setAustralianPostShortBarHeight(Unit value)
	{
		shortBarHeight = value;
	}

	/**
	 Defines Encoding Table for coding
	 */
	private CustomerInformationInterpretingType encodingTable = CustomerInformationInterpretingType.C_TABLE;

	public CustomerInformationInterpretingType getAustralianPostEncodingTable()
	{
		return encodingTable;
	}
	public void setAustralianPostEncodingTable(CustomerInformationInterpretingType value)
	{
		encodingTable = value;
	}

	@Override
	public String toString()
	{
		return StringFormatter.format("{0}; {1}", new Object[]{
        getAustralianPostShortBarHeight(),
			ValueFormatter.format(getAustralianPostEncodingTable())});
	}

	int computeHashCode()
	{
		int result = -76234579;
        // Each step multiplies the running result by a fixed factor and adds the next hash, so
        // field order changes the outcome; int overflow wraps around silently.
        result = -1521134295 * result + getAustralianPostShortBarHeight().hashCode();
        result = -1521134295 * result + getAustralianPostEncodingTable().hashCode();
		return result;
	}
}
