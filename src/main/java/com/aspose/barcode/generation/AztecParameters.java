package com.aspose.barcode.generation;

import com.aspose.barcode.internal.lang.IntegerUtils;
import com.aspose.barcode.internal.lang.FloatUtils;
import com.aspose.barcode.internal.lang.StringFormatter;
import com.aspose.barcode.internal.formatting.ValueFormatter;

/**
 * Provides parameters of output barcode with Aztec Code2D Symbology.
 */
public class AztecParameters
{
	AztecParameters()
	{
		setAztecErrorLevel(23);
		setAztecSymbolMode(com.aspose.barcode.AztecSymbolMode.AUTO);
	}

	private int errorLevel;

	public int getAztecErrorLevel()
	{
		return errorLevel;
	}

	public void setAztecErrorLevel(int value)
	{
		if (value <= 5)
		{
			errorLevel = 5;
		}
		else if (value >= 95)
		{
			errorLevel = 95;
		}
		else
		{
			errorLevel = value;
		}
	}

	private com.aspose.barcode.AztecSymbolMode symbolMode;

	/**
	 * Defines AztecSymbolMode.
	 * Default value is com.aspose.barcode.AztecSymbolMode.AUTO
	 */
	public com.aspose.barcode.AztecSymbolMode getAztecSymbolMode()
	{
		return symbolMode;
	}

	public void setAztecSymbolMode(com.aspose.barcode.AztecSymbolMode value)
	{
		symbolMode = value;
	}

	private float aspectRatio;

	/**
	 * Defines the ratio between width (measured in module size) of image and it's height using for Aztec barcode type only.
	 * Default value is 1.0, it means that image square.
	 */
	public float getAspectRatio()
	{
		return aspectRatio;
	}

	public void setAspectRatio(float value)
	{
		if (value <= 0.0)
		{
			throw new IllegalArgumentException("AspectRatio could not be less or equal to zero.");
		}

		aspectRatio = value;
	}

	private java.nio.charset.Charset codeTextEncoding;

	/**
	 * Returns or sets an encoding using which codetext of barcode data will be encoded to bytes.
	 */
	public java.nio.charset.Charset getCodeTextEncoding()
	{
		return codeTextEncoding;
	}

	public void setCodeTextEncoding(java.nio.charset.Charset value)
	{
		codeTextEncoding = value;
	}

	@Override
	public String toString()
	{
		return StringFormatter.format("{0}; {1}; {2}", new Object[]{
			ValueFormatter.format(getAztecSymbolMode()),
			ValueFormatter.format(Integer.valueOf(getAztecErrorLevel())),
			ValueFormatter.format(Float.valueOf(getAspectRatio()))});
	}

	int computeHashCode()
	{
		int result = -2013660515;
        result = -1521134295 * result + IntegerUtils.hash(getAztecErrorLevel());
        result = -1521134295 * result + getAztecSymbolMode().hashCode();
        result = -1521134295 * result + FloatUtils.hash(getAspectRatio());
        result = -1521134295 * result + (getCodeTextEncoding() == null ? 0 : getCodeTextEncoding().hashCode());
		return result;
	}
}
