package com.aspose.barcode.internal.symbology;

/**
 * Turns a codetext into the module string that the layouts draw (see internal.factory.BarWidths).
 */
public interface CodetextEncoder {
    /**
     * Encodes the codetext: one row of modules, or rows separated by '\n' for the stacked and 2D types.
     */
    String encode(String codeText);

    /**
     * The check character(s) computed by the last encode, empty when there are none.
     */
    String getChecksum();

    /**
     * The text shown with the bars; empty means the codetext itself is shown.
     */
    String getText();
}
