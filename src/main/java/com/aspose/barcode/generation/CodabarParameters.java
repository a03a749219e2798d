package com.aspose.barcode.generation;

import com.aspose.barcode.CodabarChecksumMode;
import com.aspose.barcode.CodabarSymbol;
import com.aspose.barcode.internal.lang.IntegerUtils;

/**
 * Represents Codabar symbology parameters.
 */
public class CodabarParameters {
    private CodabarChecksumMode checksumMode;
    private short startSymbol;
    private short stopSymbol;

    //region Constructor

    /**
     * Creates an instance of this class.
     */
    CodabarParameters() {
        checksumMode = CodabarChecksumMode.MOD_16;
        startSymbol = CodabarSymbol.A;
        stopSymbol = CodabarSymbol.A;
    }
    //endregion

    //region Public methods

    /**
     * Checksum algorithm for Codabar barcodes.
     * Default value is {@link CodabarChecksumMode#MOD_16}.
     * @return the checksumMode
     */
    public CodabarChecksumMode getCodabarChecksumMode() {
        return checksumMode;
    }

    /**
     * @param value the value to set
     */
    public void setCodabarChecksumMode(CodabarChecksumMode value) {
        checksumMode = value;
    }

    /**
     * Start symbol (character) of Codabar symbology, one of the {@link CodabarSymbol} values.
     * Default value is CodabarSymbol.A.
     * @return the startSymbol
     */
    public short getCodabarStartSymbol() {
        return startSymbol;
    }

    /**
     * @param value the value to set
     */
    public void setCodabarStartSymbol(short value) {
        startSymbol = value;
    }

    /**
     * Stop symbol (character) of Codabar symbology, one of the {@link CodabarSymbol} values.
     * Default value is CodabarSymbol.A.
     * @return the stopSymbol
     */
    public short getCodabarStopSymbol() {
        return stopSymbol;
    }

    /**
     * @param value the value to set
     */
    public void setCodabarStopSymbol(short value) {
        stopSymbol = value;
    }
    //endregion

    //region Internal methods

    int computeHash() {
        long hash = -1817151433;
        hash = hash * -1521134295 + (getCodabarChecksumMode() == null ? 0 : getCodabarChecksumMode().hashCode());
        hash = hash * -1521134295 + IntegerUtils.getHashCode(getCodabarStartSymbol());
        hash = hash * -1521134295 + IntegerUtils.getHashCode(getCodabarStopSymbol());
        return (int) hash;
    }
    //endregion
}
