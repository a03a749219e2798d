package com.aspose.barcode.internal.recognition;

/**
 * A decoding result that may carry data particular to its symbology
 * (see {@link QrExtendedResult}, {@link Pdf417ExtendedResult}).
 */
public interface ExtendedResult {
}
