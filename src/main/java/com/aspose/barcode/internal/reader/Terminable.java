package com.aspose.barcode.internal.reader;

/**
 * Allows to interrupt the processing.
 */
public interface Terminable {
	
	/** Interrupts the processing. */
	void terminate();
}
