package com.aspose.barcode.internal.reader;

/** Cancellable that never reports cancellation. */
public class NeverCancelled implements Cancellable {
	@Override
	public final boolean checkCancelled(boolean throwIfCancelled) {
		return false;
	}
}
