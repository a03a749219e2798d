/*
 * Holds the common options that the settings classes in this package extend: encode type, whether
 * incorrect codetext throws, checksum visibility and checksum mode. They are plain mutable fields,
 * and the no-argument constructor leaves them null or false.
 */
package com.aspose.barcode.internal.settings2;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.EnableChecksum;

public class BaseBarcodeSettings {
    private BaseEncodeType encodeType;

    public BaseEncodeType getEncodeType() {
        return encodeType;
    }

    public void setEncodeType(BaseEncodeType value) {
        encodeType = value;
    }

    private boolean throwExceptionWhenCodeTextIncorrect;

    public boolean getThrowExceptionWhenCodeTextIncorrect() {
        return throwExceptionWhenCodeTextIncorrect;
    }

    public void setThrowExceptionWhenCodeTextIncorrect(boolean value) {
        throwExceptionWhenCodeTextIncorrect = value;
    }

    private boolean checksumVisible;

    public boolean getChecksumVisible() {
        return checksumVisible;
    }

    public void setChecksumVisible(boolean value) {
        checksumVisible = value;
    }

    public EnableChecksum getChecksum() {
        return checksum;
    }

    public void setChecksum(EnableChecksum value) {
        checksum = value;
    }

    private EnableChecksum checksum;

    /**
     * Assigns through the public setters rather than the fields, so a subclass that overrides a
     * setter has its override run during construction.
     */
    public BaseBarcodeSettings(BaseEncodeType encodeType, boolean throwExceptionWhenCodeTextIncorrect, boolean checksumVisible, EnableChecksum checksum) {
        setEncodeType(encodeType);
        setThrowExceptionWhenCodeTextIncorrect(throwExceptionWhenCodeTextIncorrect);
        setChecksumVisible(checksumVisible);
        setChecksum(checksum);
    }

    public BaseBarcodeSettings() {
    }
}
