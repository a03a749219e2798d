/*
 * Callback that receives the name of a changed property, for example "AspectRatio" from
 * BarcodeSettings or "Version" from QrOptions.
 */
package com.aspose.barcode.internal.validation;

public interface PropertyListener {
	void notifyChanged(String propertyName);
}
