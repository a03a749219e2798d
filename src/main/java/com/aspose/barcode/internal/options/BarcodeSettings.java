/*
 * Stores aspect ratio, rows, columns, text and charset. Only aspect-ratio changes are reported to
 * the PropertyListener, which is attached from within this package, while the text and charset
 * setters normalize their input.
 */
package com.aspose.barcode.internal.options;

import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.validation.PropertyListener;

import java.nio.charset.Charset;

public class BarcodeSettings {

	private float aspectRatio;
	private int rows;
	private int columns;
	private String text;
	private Charset charset;
	private PropertyListener listener;

	public float getAspectRatio() {
		return aspectRatio;
	}

	/**
	 * Only strictly positive ratios are accepted; 0 or a negative value throws before anything is
	 * stored. The listener is notified on every accepted call, even if the value is unchanged.
	 */
	public void setAspectRatio(float value) {
		if (value > 0) {
			aspectRatio = value;
			raisePropertyChanged("AspectRatio");
		} else {
			throw new IllegalArgumentException("AspectRatio could not be less or equal to zero.");
		}
	}

	public int getColumns() {
		return columns;
	}

	public void setColumns(int value) {
		columns = value;
	}

	public int getRows() {
		return rows;
	}

	public void setRows(int value) {
		rows = value;
	}

	public String getText() {
		return text;
	}

	public void setText(String value) {
		// Null or whitespace-only text is stored as the empty string, and longer text is cut to
		// its first 1000 characters, so a 1200-character input keeps characters 0..999.
		if (value == null || StringUtils.trim(value).length() == 0) {
			this.text = "";
		} else {
			if (value.length() > 1000) {
				this.text = StringUtils.substring(value, 0, 1000);
			} else {
				this.text = value;
			}
		}
	}
	
	public Charset getCharset() {
		return charset;
	}

	public void setCharset(Charset value) {
		// A null charset is ignored and the previous charset stays in place.
		if (value == null)
			return;
		charset = value;
	}

	@Override
	public String toString() {
		// Only the aspect ratio, rows and columns are printed; text and charset are left out.
		return StringUtils.format("AspectRation: {0}; {1} rows; {2} columns;", new Object[]{this.getAspectRatio(), this.getRows(),
				this.getColumns()});
	}

	private void raisePropertyChanged(String propertyName) {
		if (listener != null)
			listener.notifyChanged(propertyName);
	}

	/**
	 * Package-private, so only classes in this package can attach the listener; null turns
	 * notifications off.
	 */
	final void setListener(PropertyListener value) {
		this.listener = value;
	}
}
