package com.aspose.barcode.internal.checksum;

/**
 * Check characters computed for a codetext; several check symbols are separated by ';'.
 */
public class ChecksumResult {
    private final String checksum;

    public ChecksumResult(String checksum) {
        this.checksum = checksum;
    }

    public String getChecksum() {
        return checksum;
    }
}
