/*
 * Models a text extent as a base size multiplied by a scale and increased by padding, with an
 * optional parent whose values are added in by the total getters. Scale starts at 1, so an
 * unscaled instance's layout size is just size plus padding.
 */
package com.aspose.barcode.internal.factory;

import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.internal.util.IntMath;
import com.aspose.barcode.internal.util.MathUtil;

public class TextMetrics {
	private float scale;
	private int size;
	private int padding;
	private FontUnit unit;
	private TextMetrics parent;

	public TextMetrics() {
		this.setScale(1);
	}

	public TextMetrics(int size) {
		this();
		this.setSize(size);
	}

	public float getScale() {
		return scale;
	}

	public void setScale(float value) {
		scale = value;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int value) {
		size = value;
	}

	public int getPadding() {
		return padding;
	}

	public void setPadding(int value) {
		padding = value;
	}

	public int getLayoutSize() {
		// Example: size 10, scale 1.5 and padding 2 give 15 + 2 = 17 before rounding and
		// conversion to int.
		return MathUtil.toInt32(IntMath.round((this.getSize() * this.getScale()) + this.getPadding()), 14);
	}

	/**
	 * This and the next two totals sum only one level: a null parent adds 0, and the parent's own
	 * parent is never read.
	 */
	public int getTotalPadding() {
		return this.getPadding() + (this.getParent() == null ? 0 : this.getParent().getPadding());
	}

	public int getTotalSize() {
		return this.getSize() + (this.getParent() == null ? 0 : this.getParent().getSize());
	}

	public int getTotalLayoutSize() {
		return this.getLayoutSize() + (this.getParent() == null ? 0 : this.getParent().getLayoutSize());
	}

	public FontUnit getUnit() {
		return unit;
	}

	public void setUnit(FontUnit value) {
		unit = value;
	}

	public TextMetrics getParent() {
		return parent;
	}

	public void setParent(TextMetrics value) {
		parent = value;
	}
}
