package com.aspose.barcode.internal.datamatrix;

import java.util.ArrayList;
import java.util.List;

/**
 * Edifactencoder.
 *
 */
public class EdifactEncoder implements Encoder {
    private byte unlatch = 0x7C;
    private int[] capacities;

    public EdifactEncoder(int[] capacities) {
        this.capacities = capacities;
    }

    @Override
    public byte[] encode(String codetext) {
        List<Byte> resultBytes = new ArrayList<Byte>();

        // latch to Edifact
        byte value = (byte) 0xF0;
        resultBytes.add(value);

        int i = 0;
        while (i <= codetext.length() - 4)  // Encodes in 4 symbols groups
        {
            value = (byte)(codetext.charAt(i) & 0x3F);
            byte b1 = (byte)(codetext.charAt(i + 1) & 0x3F);
            byte b2 = (byte)(codetext.charAt(i + 2) & 0x3F);
            byte b3 = (byte)(codetext.charAt(i + 3) & 0x3F);

            byte byte1 = (byte)((value << 2) | (b1 >> 4));
            byte byte2 = (byte)((b1 << 4) | (b2 >> 2));
            byte byte3 = (byte)((b2 << 6) | b3);

            resultBytes.add(byte1);
            resultBytes.add(byte2);
            resultBytes.add(byte3);
            i += 4;
        }

        int n = codetext.length() - i;

        //Determine capacity for rest of the string
        int z = capacities[0];
        for (int k = 1; k < capacities.length; k++)
        {
            if (capacities[k] >= resultBytes.size() + (n > 2 ? 4 : n)) // more than 2 remaining characters need at least 4 codewords, otherwise one per character
            {
                z = capacities[k];
                break;
            }
        }

        // if avaiable space for rest of encoding is less than 2 bytes, tehn it's enough to append only one remaining character in ASCII form
        if (z - resultBytes.size() > 2)
        {
            resultBytes.add((byte)unlatch);
        }

        AsciiEncoder ascii = new AsciiEncoder();
        byte[] ascii_bytes = ascii.encode(codetext.substring(i));
        for (byte b: ascii_bytes) {
            resultBytes.add((byte)b);
        }

        byte[] result = new byte[resultBytes.size()];
        for (int r_i = 0; r_i < result.length; r_i++) {
            result[r_i] = (byte)resultBytes.get(r_i);
        }
        return result;
    }
}
