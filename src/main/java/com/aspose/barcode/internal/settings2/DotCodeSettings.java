/*
 * Adds an int mask to the base settings; it stays 0 until set.
 */
package com.aspose.barcode.internal.settings2;

public class DotCodeSettings extends BaseBarcodeSettings {
    private int mask;

    public int getMask() {
        return mask;
    }

    public void setMask(int value) {
        mask = value;
    }
}
