/*
 * Adds an int encode mode to the base settings; stored as given, 0 until set.
 */
package com.aspose.barcode.internal.settings2;

public class MaxiCodeSettings extends BaseBarcodeSettings {
    private int encodeMode;

    public int getEncodeMode() {
        return encodeMode;
    }

    public void setEncodeMode(int value) {
        encodeMode = value;
    }
}
