package com.aspose.barcode.internal.decode;

/**
 * Australia Post 4-State Customer Barcode: the FCC, the DPID and the customer information (by
 * {@link CustomerInfoParser}).
 */
final class AustraliaPostCodec {
    private AustraliaPostCodec() {
    }

    /**
     * The text of the bars, read from the last to the first if {@code reverse}; null if they are no valid symbol.
     * {@code checksum[0]} receives the parity bars' values.
     */
    static String decode(String bars, boolean reverse, ParseOptions options, String[] checksum) {
        return CustomerInfoParser.decodeCustomerInfo(bars, reverse, options, checksum);
    }

    static boolean isValid(String text) {
        return CustomerInfoParser.hasNumericPrefix(text);
    }
}
