/*
 * Holds Aztec options on top of the shared base settings: an integer error level, a symbol mode
 * and an EncodingConverter. These are plain fields with getters and setters, and unset fields stay
 * 0 or null.
 */
package com.aspose.barcode.internal.settings2;

import com.aspose.barcode.AztecSymbolMode;
import com.aspose.barcode.internal.encoding.EncodingConverter;

public class AztecSettings extends BaseBarcodeSettings {
    private EncodingConverter encoding;

    public int getErrorLevel() {
        return errorLevel;
    }

    public void setErrorLevel(int value) {
        errorLevel = value;
    }

    private int errorLevel;

    public AztecSymbolMode getSymbolMode() {
        return symbolMode;
    }

    public void setSymbolMode(AztecSymbolMode value) {
        symbolMode = value;
    }

    private AztecSymbolMode symbolMode;

    public EncodingConverter getEncoding() {
        return encoding;
    }

    public void setEncoding(EncodingConverter value) {
        encoding = value;
    }
}
