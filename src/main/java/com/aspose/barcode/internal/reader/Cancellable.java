package com.aspose.barcode.internal.reader;

/** Allows the processing to be cancelled. */
public interface Cancellable {
	/**
	 * If reader should be canceled, set up the flag and return the result.
	 * @param throwIfCancelled If true, throws 'ReaderEngineException' if operation is cancelled.
	 * @return True if canceled, otherwise false.
	 */
	boolean checkCancelled(boolean throwIfCancelled);
}
