/*
 * Holds an int value, an optional int array and a parent link, so nodes can form an upward chain
 * that getMergedValue reads one step of.
 */
package com.aspose.barcode.internal.factory;

import com.aspose.barcode.internal.util.IntMath;

public class LayoutNode {

	private LayoutNode parent;
	private int value;
	private int[] values;

	public LayoutNode() {

	}

	public LayoutNode(int value) {
		setValue(value);
	}

	public LayoutNode getParent() {
		return parent;
	}

	public void setParent(LayoutNode parent) {
		this.parent = parent;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public int[] getValues() {
		return values;
	}

	public void setValues(int[] values) {
		this.values = values;
	}

	/**
	 * Feeds this node's value and the direct parent's value to IntMath.max, using 0 when there is
	 * no parent; further ancestors are never consulted.
	 */
	public int getMergedValue() {
		return IntMath.max(getValue(), getParent() != null ? getParent().getValue() : 0);
	}
}
