package com.aspose.barcode.internal.decode;

/**
 * A line of byte values (one row or one column of an image) read by position.
 */
interface LineSource {
    byte byteAt(int i);

    int length();
}
