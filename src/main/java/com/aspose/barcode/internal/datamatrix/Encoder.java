package com.aspose.barcode.internal.datamatrix;

public interface Encoder {
    /**
     * Encodes input to byte[] using some encoding
     *
     * @param code Input code to encode
     * @return Binary representation as byte[] for input code
     */
    byte[] encode(String code);
}
