package com.aspose.barcode.internal.settings2;

import com.aspose.barcode.CodabarChecksumMode;

public class CodabarSettings extends BaseBarcodeSettings {
    private short startGuard;

    public short getStartGuard() {
        return startGuard;
    }

    public void setStartGuard(short value1) {
        startGuard = value1;
    }

    private short stopGuard;

    public short getStopGuard() {
        return stopGuard;
    }

    public void setStopGuard(short value1) {
        stopGuard = value1;
    }

    public CodabarChecksumMode getChecksumMode() {
        return checksumMode;
    }

    public void setChecksumMode(CodabarChecksumMode value1) {
        checksumMode = value1;
    }

    private CodabarChecksumMode checksumMode;
}
