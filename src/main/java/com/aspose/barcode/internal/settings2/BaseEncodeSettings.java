package com.aspose.barcode.internal.settings2;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.EnableChecksum;

public class BaseEncodeSettings extends BaseBarcodeSettings {
    private boolean enabled;

    public BaseEncodeSettings(BaseEncodeType encodeType, boolean textVisible, boolean checksumVisible, EnableChecksum checksum, boolean enabled) {
        setEncodeType(encodeType);
        setTextVisible(textVisible);
        setChecksumVisible(checksumVisible);
        setChecksum(checksum);
        setEnabled(enabled);
    }

    public BaseEncodeSettings() {
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value1) {
        enabled = value1;
    }
}
