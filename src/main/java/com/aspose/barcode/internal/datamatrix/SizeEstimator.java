/*
 * Estimates how many bytes codetext would take without encoding it: encode returns a zero-filled
 * array whose length is the estimate.
 */
package com.aspose.barcode.internal.datamatrix;

import com.aspose.barcode.DataMatrixEncodeMode;
import com.aspose.barcode.InvalidCodeException;

public class SizeEstimator implements Encoder {
    private final DataMatrixEncodeMode encodeMode;

    public SizeEstimator(DataMatrixEncodeMode encodeMode) {
        this.encodeMode = encodeMode;
    }

    @Override
    public byte[] encode(String code) {
        // Lengths above 1556 are rejected before any sizing.
        if (code.length() > 1556)
        {
            throw new InvalidCodeException(String.format("The codetext is too big. Max available length - %d for this barcode size and mode.", 1556));
        }

        int extraBytesCount = 1;
        // Only lengths 251 to 1301 in FULL or CUSTOM mode add a second overhead byte; e.g. 300
        // characters in FULL give 300 + 2 + 1 = 303 bytes, in other modes 302.
        if (code.length() > 250 && code.length() <= 1301)
        {
            if (encodeMode == DataMatrixEncodeMode.FULL || encodeMode == DataMatrixEncodeMode.CUSTOM)
            {
                extraBytesCount = 2;
            }
        }
        return new byte[code.length() + extraBytesCount + 1]; //The result is string length + overhaed bytes for Base256 encoding + 1 byte if change to ASCII needed
    }
}
