package com.aspose.barcode.internal.datamatrix;

import java.util.ArrayList;
import java.util.List;

/**
 * EDIFACT encoding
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
        resultBytes.add((byte) 0xF0);

        int i = 0;
        // Only whole groups of four; the last 0 to 3 characters go out as ASCII.
        while (i <= codetext.length() - 4)  // Encodes in 4 symbols groups
        {
            byte b0 = (byte)(codetext.charAt(i) & 0x3F);
            byte b1 = (byte)(codetext.charAt(i + 1) & 0x3F);
            byte b2 = (byte)(codetext.charAt(i + 2) & 0x3F);
            byte b3 = (byte)(codetext.charAt(i + 3) & 0x3F);

            // Low 6 bits each; four values fill three bytes: "ABCD" gives 1, 2, 3, 4 and then 4,
            // 32, 196.
            byte byte1 = (byte)((b0 << 2) | (b1 >> 4));
            byte byte2 = (byte)((b1 << 4) | (b2 >> 2));
            byte byte3 = (byte)((b2 << 6) | b3);

            resultBytes.add(byte1);
            resultBytes.add(byte2);
            resultBytes.add(byte3);
            i += 4;
        }

        int remaining = codetext.length() - i;

        //Determine capacity for rest of the string
        int capacity = capacities[0];
        // Index 0 is the fallback when no later capacity fits the bytes so far plus the remaining
        // estimate.
        for (int k = 1; k < capacities.length; k++)
        {
            if (capacities[k] >= resultBytes.size() + (remaining > 2 ? 4 : remaining)) // more than 2 remaining characters need at least 4 codewords, otherwise one per character
            {
                capacity = capacities[k];
                break;
            }
        }

        // if avaiable space for rest of encoding is less than 2 bytes, tehn it's enough to append only one remaining character in ASCII form
        if (capacity - resultBytes.size() > 2)
        {
            // 0x7C is 31 << 2, so the unlatch value sits in the top six bits of a whole byte.
            resultBytes.add(unlatch);
        }

        AsciiEncoder ascii = new AsciiEncoder();
        byte[] asciiBytes = ascii.encode(codetext.substring(i));
        for (byte b: asciiBytes) {
            resultBytes.add(b);
        }

        byte[] result = new byte[resultBytes.size()];
        for (int j = 0; j < result.length; j++) {
            result[j] = resultBytes.get(j);
        }
        return result;
    }
}
