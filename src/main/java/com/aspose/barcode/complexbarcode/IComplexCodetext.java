/*
 * Structured codetext contract: parse from a string, rebuild it, and report the barcode type.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.BaseEncodeType;

public interface IComplexCodetext {
	void initFromString(String codetext);

	String getConstructedCodetext();

	BaseEncodeType getBarcodeType();
}
