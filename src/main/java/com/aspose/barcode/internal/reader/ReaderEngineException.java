/*
 * Reader-engine error type passing a message, and optionally a runtime cause, unchanged to
 * BarCodeRecognitionException's constructors.
 */
package com.aspose.barcode.internal.reader;

import com.aspose.barcode.barcoderecognition.BarCodeRecognitionException;

class ReaderEngineException extends BarCodeRecognitionException {
	public ReaderEngineException(String message) {
		super(message);
	}
	public ReaderEngineException(String message, RuntimeException ex) {
		super(message, ex);
	}
}
