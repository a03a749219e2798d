package com.aspose.barcode.internal.settings2;

import com.aspose.barcode.AztecSymbolMode;
import com.aspose.barcode.internal.encoding.EncodingConverter;

public class AztecSettings extends BaseBarcodeSettings {
    private EncodingConverter encoding;

    public int getSize() {
        return size;
    }

    public void setSize(int value1) {
        size = value1;
    }

    private int size;

    public AztecSymbolMode getSymbolMode() {
        return symbolMode;
    }

    public void setSymbolMode(AztecSymbolMode value1) {
        symbolMode = value1;
    }

    private AztecSymbolMode symbolMode;

    public EncodingConverter getEncoding() {
        return encoding;
    }

    public void setEncoding(EncodingConverter value1) {
        encoding = value1;
    }
}
