/*
 * Adds an enableEscape flag to the base settings. The five-argument constructor sets every value
 * through setters, including the four inherited ones, and the no-argument constructor leaves the
 * flag false.
 */
package com.aspose.barcode.internal.settings2;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.EnableChecksum;

public class BaseEncodeSettings extends BaseBarcodeSettings {
    private boolean enableEscape;

    public BaseEncodeSettings(BaseEncodeType encodeType, boolean throwExceptionWhenCodeTextIncorrect, boolean checksumVisible, EnableChecksum checksum, boolean enableEscape) {
        setEncodeType(encodeType);
        setThrowExceptionWhenCodeTextIncorrect(throwExceptionWhenCodeTextIncorrect);
        setChecksumVisible(checksumVisible);
        setChecksum(checksum);
        setEnableEscape(enableEscape);
    }

    public BaseEncodeSettings() {
    }

    public boolean getEnableEscape() {
        return enableEscape;
    }

    public void setEnableEscape(boolean value) {
        enableEscape = value;
    }
}
