package com.aspose.barcode.internal.settings2;

public class CountSettings extends BaseBarcodeSettings {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int value1) {
        count = value1;
    }
}
