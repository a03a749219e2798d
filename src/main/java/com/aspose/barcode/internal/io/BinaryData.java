package com.aspose.barcode.internal.io;

/**
 * Bytes of an encoded image, as handed to {@code BinaryProcessor}.
 */
public class BinaryData {
    private final byte[] bytes;

    public BinaryData(byte[] bytes) {
        this.bytes = bytes;
    }

    /** Number of bytes. */
    public int getLength() {
        return bytes.length;
    }
}
