package com.aspose.barcode.internal.results;

/**
 * A decoding result that may carry data particular to its symbology (see {@link Code128ExtendedResult}).
 */
public interface ExtendedResult {
}
