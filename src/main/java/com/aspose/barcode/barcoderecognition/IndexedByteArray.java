/*
 * Holds an index paired with a byte array and compares two instances by both values. Every copy
 * route (copy, clone, Clone, CloneTo) goes through copyTo.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.system.ObjectHelper;
import com.aspose.barcode.internal.runtime.CloneableStruct;

class IndexedByteArray extends CloneableStruct {
	public int index;
	public byte[] bytes;

	public IndexedByteArray() {

	}

	public IndexedByteArray(int index, byte[] bytes) {
		this.index = index;
		this.bytes = bytes;
	}

	/**
	 * The array reference itself is assigned, so the source and the destination share one byte
	 * array. A change to its contents shows through both.
	 */
	public void copyTo(IndexedByteArray dst) {
		dst.index = this.index;
		dst.bytes = this.bytes;
	}

	public IndexedByteArray copy() {
		IndexedByteArray dst = new IndexedByteArray();
		copyTo(dst);
		return dst;
	}
	
	@Override
	public Object clone() {
		return copy();
	}

	private boolean matches(final IndexedByteArray other) {
		// Two instances match only when their indexes are equal and ObjectHelper.areEqual accepts
		// the two arrays.
		return other.index == this.index && ObjectHelper.areEqual(other.bytes, this.bytes);
	}

	@Override
	public boolean equals(Object obj) {
		assert (obj != null);
		if (ObjectHelper.referenceEquals(null, obj))
			return false;

		if (ObjectHelper.referenceEquals(this, obj))
			return true;

		if (!(obj instanceof IndexedByteArray))
			return false;

		return this.matches((IndexedByteArray) obj);
	}

	@Override
	public Object Clone() {
		return this.copy();
	}

	@Override
	public void CloneTo(Object objectToClone) {
		this.copyTo((IndexedByteArray) objectToClone);
	}

}
