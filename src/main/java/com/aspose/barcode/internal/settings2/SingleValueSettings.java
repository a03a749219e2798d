package com.aspose.barcode.internal.settings2;

public class SingleValueSettings extends BaseBarcodeSettings {
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value1) {
        value = value1;
    }
}
