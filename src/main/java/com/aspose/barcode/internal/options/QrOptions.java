/*
 * Holds QR encoding options. The four enum setters notify the PropertyListener by property name,
 * but only when the new value differs from the current one. The mask pattern changes silently. The
 * int overloads turn ordinals into enum constants and then go through the same notifying setters.
 */
package com.aspose.barcode.internal.options;

import com.aspose.barcode.QREncodeMode;
import com.aspose.barcode.QREncodeType;
import com.aspose.barcode.QRErrorLevel;
import com.aspose.barcode.QRVersion;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.validation.PropertyListener;

public final class QrOptions {
	private QREncodeMode encodeMode;
	private QREncodeType encodeType;
	private QRErrorLevel errorLevel;
	private QRVersion version;
	private int maskPattern;
	private PropertyListener listener;

	public QREncodeMode getEncodeMode() {
		return encodeMode;
	}

	public void setEncodeMode(QREncodeMode value) {
		// The comparison is by reference, which for enum constants means by constant, so setting
		// the same mode again sends no event; switching to or from null counts as a change.
		if (encodeMode != value) {
			encodeMode = value;
			raisePropertyChanged("EncodeMode");
		}
	}

	/**
	 * @deprecated Use the enumeration value.
	 */
	@Deprecated
	public void setEncodeMode(int value) {
		// Routing through the enum setter keeps the change check and the notification; an
		// out-of-range index throws ArrayIndexOutOfBoundsException before any state changes.
		this.setEncodeMode(QREncodeMode.values()[value]);
	}

	public QREncodeType getEncodeType() {
		return encodeType;
	}

	public void setEncodeType(QREncodeType value) {
		// Same change-only notification rule as the encode mode, here using the name "EncodeType".
		if (encodeType != value) {
			encodeType = value;
			raisePropertyChanged("EncodeType");
		}
	}

	/**
	 * @deprecated Use the enumeration value.
	 */
	@Deprecated
	public void setEncodeType(int value) {
		this.setEncodeType(QREncodeType.values()[value]);
	}

	public QRErrorLevel getErrorLevel() {
		return errorLevel;
	}

	public void setErrorLevel(QRErrorLevel value) {
		// Fires "ErrorLevel" only when the level actually changes.
		if (errorLevel != value) {
			errorLevel = value;
			raisePropertyChanged("ErrorLevel");
		}
	}

	/**
	 * @deprecated Use the enumeration value.
	 */
	@Deprecated
	public void setErrorLevel(int value) {
		this.setErrorLevel(QRErrorLevel.values()[value]);
	}

	public QRVersion getVersion() {
		return version;
	}

	public void setVersion(QRVersion value) {
		// Fires "Version" only on a real change; the int overload below reaches here as well.
		if (version != value) {
			version = value;
			raisePropertyChanged("Version");
		}
	}

	/**
	 * @deprecated Use the enumeration value.
	 */
	@Deprecated
	public void setVersion(int value) {
		this.setVersion(QRVersion.values()[value]);
	}

	public int getMaskPattern() {
		return maskPattern;
	}

	/**
	 * Stored with no range check and without notifying the listener, unlike the enum-valued
	 * options.
	 */
	public void setMaskPattern(int value) {
		maskPattern = value;
	}

	@Override
	public String toString() {
		// Encode mode and mask pattern are not included in this text.
		return StringUtils.format("Version: {0}; Error: {1}; EncodeType: {2}", new Object[]{getVersion(), getErrorLevel(),
				getEncodeType()});
	}

	/**
	 * Does nothing until setListener has attached a listener.
	 */
	private void raisePropertyChanged(String propertyName) {
		if (listener != null)
			listener.notifyChanged(propertyName);
	}

	/**
	 * Package-private, so only this package can attach or clear (null) the listener.
	 */
	final void setListener(PropertyListener value) {
		this.listener = value;
	}
}
