package com.aspose.barcode.generation;

/**
 * Represents PatchCode symbology parameters.
 */
public class PatchCodeParameters {
    private PatchFormat patchFormat;
    private String extraBarcodeText;

    //region Constructor

    /**
     * Creates an instance of this class.
     */
    PatchCodeParameters() {
        patchFormat = PatchFormat.PATCH_ONLY;
    }
    //endregion

    //region Public methods

    /**
     * PatchCode format. PATCH_ONLY generates a single PatchCode; the page formats generate a page with the
     * PatchCode on all four sides. Default value is {@link PatchFormat#PATCH_ONLY}.
     * @return the patchFormat
     */
    public PatchFormat getPatchFormat() {
        return patchFormat;
    }

    /**
     * @param value the value to set
     */
    public void setPatchFormat(PatchFormat value) {
        patchFormat = value;
    }

    /**
     * Text of the additional QR barcode drawn in the middle of a PatchCode page; empty means none.
     * Used only with the page formats.
     * @return the extraBarcodeText
     */
    public String getExtraBarcodeText() {
        return extraBarcodeText;
    }

    /**
     * @param value the value to set
     */
    public void setExtraBarcodeText(String value) {
        extraBarcodeText = value;
    }
    //endregion
}
