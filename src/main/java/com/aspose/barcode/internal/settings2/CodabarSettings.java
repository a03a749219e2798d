/*
 * Holds Codabar options on top of the base settings: start and stop guard values stored as short,
 * and a CodabarChecksumMode. No constructor is declared, so these fields start at 0 or null.
 */
package com.aspose.barcode.internal.settings2;

import com.aspose.barcode.CodabarChecksumMode;

public class CodabarSettings extends BaseBarcodeSettings {
    private short startGuard;

    public short getStartGuard() {
        return startGuard;
    }

    public void setStartGuard(short value) {
        startGuard = value;
    }

    private short stopGuard;

    public short getStopGuard() {
        return stopGuard;
    }

    public void setStopGuard(short value) {
        stopGuard = value;
    }

    public CodabarChecksumMode getChecksumMode() {
        return checksumMode;
    }

    public void setChecksumMode(CodabarChecksumMode value) {
        checksumMode = value;
    }

    private CodabarChecksumMode checksumMode;
}
