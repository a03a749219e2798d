/*
 * Encodes text as X12: latch 238, then each full group of three characters packed into two bytes
 * as 1600*a + 40*b + c + 1, using their positions in x12Chars. One or two leftover characters go
 * to ASCII. An unlatch 254 comes first only when the chosen capacity leaves more than one codeword
 * after the packed bytes.
 */
package com.aspose.barcode.internal.datamatrix;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.lang.StringFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * X12 encoding
 */
public class X12Encoder implements Encoder {
    protected char x12Latch = 238;
    protected char unlatch = 254;
    /**
     * x12Value gives CR 0 and every other character its index from 1, so '*' is 1, space 3, '0' 4
     * and 'A' 14.
     */
    private final static String x12Chars = "\r*> 0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private int[] capacities;

    public X12Encoder(int[] capacities){
        this.capacities = capacities;
    }

    @Override
    public byte[] encode(String codetext) {
        List<Byte> encodedData = new ArrayList<Byte>();
        encodedData.add((byte) x12Latch);

        int i = 0;
        while (i <= codetext.length() - 3)
        {
            // Characters are cast to byte before lookup, so only their low 8 bits are matched.
            // "ABC" gives 14, 15, 16, which is 23017, written as 89 and 233.
            int value = 1600 * x12Value((byte)codetext.charAt(i)) + 40 * x12Value((byte)codetext.charAt(i + 1)) + x12Value((byte)codetext.charAt(i + 2)) + 1;
            byte code1 = (byte)(value / 256);
            byte code2 = (byte)(value % 256);

            encodedData.add(code1);
            encodedData.add(code2);

            i += 3;
        }

        int remaining = codetext.length() - i;
        if (remaining > 0)
        {
            // Takes the first capacity from index 1 on that holds the packed bytes plus 3 (two
            // leftovers) or 1 (one leftover). capacities[0] is never tested and is used only when
            // none fits; 7 bytes with two leftovers need at least 10.
            int capacity = capacities[0];
            for (int k = 1; k < capacities.length; k++)
            {
                if (capacities[k] >= encodedData.size() + (remaining > 1 ? 3 : 1)) // more than 1 remaining character needs at least 3 codewords, otherwise 1
                {
                    capacity = capacities[k];
                    break;
                }
            }

            // if avaiable space for rest of encoding is lesser than 2 bytes, tehn it's enough to append only one remaining character in ASCII form
            if (capacity - encodedData.size() > 1)
            {
                // With capacity 10 and 7 bytes written, 3 > 1, so the unlatch is added before the
                // ASCII bytes.
                encodedData.add((byte) unlatch);
            }

            AsciiEncoder ascii = new AsciiEncoder();
            byte[] asciiBytes = ascii.encode(codetext.substring(i));

            for (byte b : asciiBytes) {
                encodedData.add(b);
            }
        }

        byte[] resultArray = new byte[encodedData.size()];
        for (int j = 0; j < resultArray.length; j++){
            resultArray[j] = encodedData.get(j);
        }

        return resultArray;
    }

    private byte x12Value(int character)
    {
        if (character == 13) //CR
        {
            return 0;
        }
        else {
            for (int i = 1; i < x12Chars.length(); i++)
            {
                if (character == x12Chars.charAt(i))
                {
                    return (byte) i;
                }
            }
        }

        // Any character not in the table, such as a lowercase letter, throws with the symbol in
        // the message.
        throw new BarCodeException(StringFormatter.format("Symbol {0} is not valid for selected encoding.", new Object[]{(char) character}));
    }

}
