package com.aspose.barcode.internal.datamatrix;

import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.DataMatrixSymbolSizes;
import com.aspose.barcode.internal.lang.StringFormatter;

public class Base256Encoder implements Encoder {
    private final int sizeIndex;

    public Base256Encoder(int sizeIndex){
        this.sizeIndex = sizeIndex;
    }

    @Override
    public byte[] encode(String code) {
        if (code.length() > 1556)
        {
            throw new InvalidCodeException(String.format("The codetext is too big. Max available length - %d for this barcode size and mode.", 1556));
        }

        byte headerLength = 1;
        boolean shortForm = true;

        byte[] data = new byte[code.length()];

        for (int i = 0; i < data.length; i++)
        {
            // The cast keeps only the low 8 bits of each char.
            data[i] = (byte)code.charAt(i);
        }

        //Check if easy move to Short Form encoding is possible
        if (sizeIndex  != 23) {

            // Outside sizeIndex 23 this either picks the explicit length form or the check below
            // throws, so short form (length 0) stays only for 23.
            if (data.length + headerLength + 1 <= DataMatrixSymbolSizes.dataCapacities[sizeIndex]) //1 byte for Codeword 1 and 2 bytes for larger than 249 data lenght
            {
                shortForm = false;
                if (data.length >= 250) {
                    headerLength = 2;
                }
            }

            //If cannot fit into symbol size with any type of encoding
            if (data.length + headerLength + 1 > DataMatrixSymbolSizes.dataCapacities[sizeIndex]) {
                throw new InvalidCodeException(StringFormatter.format("The codetext is too big for this barcode size.", new Object[0]));
            }
        }


        int dataLength = data.length + headerLength;
        byte[] dataLengthFieldBuffer = new byte[dataLength];
        if (shortForm)
        {
            dataLengthFieldBuffer[0] = 0; // length field 0: data length is not stored
        }
        else if (headerLength == 1)
        {
            // An empty codetext stores 0 here, the same value as the short form marker.
            dataLengthFieldBuffer[0] = (byte)data.length; // use single byte to store data lenght 1-249
        }
        else
        {
            // Example: 600 bytes give 251, 100.
            dataLengthFieldBuffer[0] = (byte)((data.length / 250) + 249); //use two bytes to store data lenght as number > 249
            dataLengthFieldBuffer[1] = (byte)(data.length % 250);
        }

        for (int i = 0; i < data.length; i++)
        {
            dataLengthFieldBuffer[i + headerLength] = data[i]; //move text bytes to buffer
        }

        byte[] codewords = new byte[dataLengthFieldBuffer.length + 1];
        codewords[0] = (byte) 231; //Start data encode with Base256 encoder in ASCII encoding
        for (int i = 0; i < dataLengthFieldBuffer.length; i++)
        {
            // Positions count the 231 latch as codeword 1, so the length field is at position 2.
            codewords[i + 1] = randomize(dataLengthFieldBuffer[i] & 0xff, i + 2);
        }

        return codewords;
    }

    private static byte randomize(int codeWord, int position){
        // Example: codeword 250 at position 2 gives 250 + 43 + 1 = 294, wrapped to 38.
        int temp = codeWord + ((149 * position) % 255) + 1;

        byte result = (byte) ((temp <= 255 ? temp : temp - 256) & 0xff);

        return result;
    }
}
