/*
 * Encodes a string into C40 codewords. encodeChar turns each character into one to four values,
 * encodeTriplet packs every three values into two bytes, and the result starts with latch byte
 * 230. encode walks the text with a buffer of pending values and an index into the capacities
 * array, moving to the next size when another pair plus an unlatch would not fit. It ends early
 * with an unlatch and one ASCII codeword when a single value is left or space runs out.
 * appendUnlatch is a separate public step that adds a final unlatch unless one already sits just
 * before trailing ASCII bytes.
 */
package com.aspose.barcode.internal.datamatrix;

import com.aspose.barcode.internal.lang.CharHelper;
import com.aspose.barcode.internal.lang.InvalidValueException;
import com.aspose.barcode.internal.collections.ItemList;

/**
 * C40 encoding
 */
public class C40Encoder implements Encoder {
    protected char c40Latch = 230;
    protected char unlatch = 254;
    /**
     * Shift values that encodeChar writes before a character outside the basic set; upperShift,
     * preceded by shift1, marks a character above 127.
     */
    protected byte shift0 = 0;
    protected byte shift1 = 1;
    protected byte shift2 = 2;
    protected byte upperShift = 30;
    /**
     * Data capacities per symbol size; encode indexes them with sizeIndex, which only moves
     * forward.
     */
    private int[] capacities;
    protected String basicSet = com.aspose.barcode.internal.charsets.C40Charsets.BASIC_SET;
    protected String shift2Set = com.aspose.barcode.internal.charsets.C40Charsets.SHIFT2_SET;
    protected String shift3Set = com.aspose.barcode.internal.charsets.C40Charsets.SHIFT3_SET;

    public C40Encoder(int[] capacities){
        this.capacities = capacities;
    }

    @Override
    public byte[] encode(String codetext) {
        // Collects codewords without the latch, which is put in front only when the array is built
        // at the end.
        ItemList<Byte> c40Bytes = new ItemList<Byte>();

        // Pending C40 values not yet packed; one character can yield up to four values, so this
        // can hold more than three, and the surplus carries to the next round.
        ItemList<Byte> tripletBuffer = new ItemList<Byte>();
        int i = 0;
        int sizeIndex = 0;
        while (i < codetext.length() || tripletBuffer.size() > 0)
        {
            // A lookahead of pending values plus the next characters' values, stopping once there
            // are more than three; it does not advance i and only decides how to finish in the
            // checks below.
            ItemList<Byte> encodedCharacters = new ItemList<Byte>();
            encodedCharacters.addRange(tripletBuffer);

            for (int k = i; k < codetext.length(); k++)
            {
                encodedCharacters.addRange(encodeChar(codetext.charAt(k)));
                if (encodedCharacters.size() > 3) {
                    break;
                }
            }

            // True when one more pair plus an unlatch exactly fills the capacity, e.g. capacity 8
            // with 5 bytes written: 5 + 2 + 1 = 8. Three lookahead values are packed and the loop
            // ends with no unlatch; a lookahead of four or more matches no branch and falls
            // through.
            if (c40Bytes.size() + 2 + 1 == capacities[sizeIndex]) //current + encoded characters and unlatch
            {
                //if we fill all aviable capacity exit from main loop
                if (encodedCharacters.size() == 3)
                {
                    c40Bytes.addRange(encodeTriplet(encodedCharacters));
                    break;
                }
                else if (encodedCharacters.size() == 2)
                {
                    // Two values are padded with 0 to make a full triplet.
                    encodedCharacters.addItem((byte) 0);

                    c40Bytes.addRange(encodeTriplet(encodedCharacters));
                    break;
                }
                else if (encodedCharacters.size() == 1)
                {
                    c40Bytes.addItem((byte) unlatch);

                    Encoder ascii = new AsciiEncoder();
                    if (tripletBuffer.size() > 0)
                    {
                        // The single value came from an already consumed character, so i steps
                        // back so that charAt(i) is that character.
                        i--;
                    }

                    byte[] asciiBytes = ascii.encode(CharHelper.charToString(codetext.charAt(i)));
                    for (int j = 0; j < asciiBytes.length; j++)
                    {
                        c40Bytes.addItem(asciiBytes[j]);
                    }

                    // The pending value is dropped because its character was written in ASCII; i
                    // moves past it and break ends the main loop.
                    tripletBuffer.clear();
                    i++;
                    break;
                }
            }
            // True when the written bytes plus one codeword plus one more fill the capacity; a
            // single remaining value is then written as ASCII with no unlatch before it.
            if (c40Bytes.size() + 1 + 1 == capacities[sizeIndex]) //current + 1 encoded character and unlatch
            {
                if (encodedCharacters.size() == 1)
                {
                    Encoder ascii = new AsciiEncoder();
                    if (tripletBuffer.size() > 0)
                    {
                        i--; //move back 1 step because case when we have all room for only 1 ascii character
                    }

                    byte[] asciiBytes = ascii.encode(CharHelper.charToString(codetext.charAt(i)));
                    for (int j = 0; j < asciiBytes.length; j++)
                    {
                        c40Bytes.addItem(asciiBytes[j]);
                    }

                    tripletBuffer.clear();
                    i++;
                    break;
                }
            }
            // With no room for another pair plus an unlatch, the next size is tried; only one step
            // is taken per round, and stepping past the last size throws.
            if (c40Bytes.size() + 2 + 1 > capacities[sizeIndex]) //trying to encode 3 characters but not enough space + unlatch
            {
                sizeIndex++;
                if (sizeIndex == capacities.length)
                {
                    throw new InvalidValueException("The codetext is too long for the largest symbol size.");
                }
            }

            // Refills the buffer to at least three values, advancing i; a multi-value character
            // can push it past three.
            while (tripletBuffer.size() < 3 && i < codetext.length())
            {
                tripletBuffer.addRange(encodeChar(codetext.charAt(i)));
                i++;
            }

            // At the end of the text, two values are padded with 0 into a triplet.
            if (tripletBuffer.size() == 2)
            {
                tripletBuffer.addItem((byte) 0);
            }

            // One value left at the end of the text: an unlatch, then its character again in
            // ASCII. The buffer is not empty here, so i always steps back one.
            if (tripletBuffer.size() == 1)
            {
                c40Bytes.addItem((byte) unlatch);

                Encoder ascii = new AsciiEncoder();
                if (tripletBuffer.size() > 0)
                {
                    i--;
                }

                byte[] asciiBytes = ascii.encode(CharHelper.charToString(codetext.charAt(i)));
                for (int j = 0; j < asciiBytes.length; j++)
                {
                    c40Bytes.addItem(asciiBytes[j]);
                }

                tripletBuffer.clear();
                i++;
                break;
            }

            // encodeTriplet reads only indices 0 to 2; values from index 3 on are kept for the
            // next round.
            c40Bytes.addRange(encodeTriplet(tripletBuffer));
            ItemList<Byte> temp = new ItemList<Byte>();

            for (int j = 3; j < tripletBuffer.size(); j++)
            {
                temp.addItem(tripletBuffer.getItem(j));
            }
            tripletBuffer = temp;
        }

        byte[] data = new byte[c40Bytes.size() + 1];
        data[0] = (byte)c40Latch;
        for (int j = 0; j < c40Bytes.size(); j++)
        {
            data[j + 1] = c40Bytes.getItem(j);
        }

        return data;
    }

    /**
     * Returns an empty list for fewer than three values. Otherwise it packs 1600*a + 40*b + c + 1
     * into a high byte and a low byte, reading the values as unsigned. Values 14, 15, 16 give
     * 22400 + 600 + 16 + 1 = 23017, which is 89 and 233.
     */
    private ItemList<Byte> encodeTriplet(ItemList<Byte> characters)
    {
        if (characters.size() < 3)
        {
            return new ItemList<Byte>();
        }

        int result = (1600 * (characters.getItem(0) & 0xFF) + 40 * (characters.getItem(1) & 0xFF) + (characters.getItem(2) & 0xFF)) + 1;

        byte q = (byte) (result / 256);
        byte r = (byte) (result % 256);

        ItemList<Byte> encoded  = new ItemList<Byte>();
        encoded.addItem(q);
        encoded.addItem(r);

        return encoded;
    }


    /**
     * Maps one character to its values. A character above 127 gets shift1 and upperShift, then
     * loses 128. Set 1 writes shift0, set 2 writes shift1, set 3 writes shift2, and set 0 writes
     * no shift. Character 133 gives 1, 30, 0, 5. An index not found throws InvalidValueException.
     */
    private ItemList<Byte> encodeChar(int character)
    {
        ItemList<Byte> encodedBytes = new ItemList<Byte>();

        if (character > 127)
        {
            encodedBytes.addItem(shift1);
            encodedBytes.addItem(upperShift);
            character -= 128;
        }

        int shiftSet = shiftSetOf(character);

        switch (shiftSet)
        {
            case 1:
                encodedBytes.addItem(shift0);
                break;
            case 2:
                encodedBytes.addItem(shift1);
                break;
            case 3:
                encodedBytes.addItem(shift2);
                break;
        }

        int value = findIndex(character, shiftSet);
        if (value >= 0)
        {
            encodedBytes.addItem((byte)value);
        }
        else
        {
            throw new InvalidValueException(String.format("Incorrect value %d for C40 Shift %d set.", character, shiftSet));
        }
        return encodedBytes;
    }

    /**
     * Returns the character's position in the chosen set, or -1. The basic-set search starts at
     * index 3, so the first three entries never match, and set 1 maps 0 to 31 to themselves.
     */
    private int findIndex(int character, int shift)
    {
        switch (shift)
        {
            case 0:
                for (int i = 3; i < basicSet.length(); i++)
                {
                    if (character == (int) basicSet.charAt(i))
                    {
                        return i;
                    }
                }

                break;
            case 1:
                if (character >= 0 && character <= 31)
                {
                    return character;
                }

                break;
            case 2:
                for (int i = 0; i < shift2Set.length(); i++)
                {
                    if (character == (int) shift2Set.charAt(i))
                    {
                        return i;
                    }
                }

                break;
            case 3:
                for (int i = 0; i < shift3Set.length(); i++)
                {
                    if (character == (int) shift3Set.charAt(i))
                    {
                        return i;
                    }
                }
                break;
        }

        return -1;
    }

    /**
     * Order matters: values up to 31 are set 1, then shift2Set is checked before shift3Set.
     * Anything else is set 0, even if basicSet lacks it, and findIndex then rejects it.
     */
    private int shiftSetOf(int character)
    {
        //Determine character shift set
        if (character <= 31) // Shift 1 Charset
        {
            return 1;
        }
        else {
            for (int i = 0; i < shift2Set.length(); i++) // Shift 2 Charset
            {
                if (character == (int) shift2Set.charAt(i))
                {
                    return 2;
                }
            }
            for (int i = 0; i < shift3Set.length(); i++) // Shift 3 Charset
            {
                if (character == (int) shift3Set.charAt(i))
                {
                    return 3;
                }
            }
        }
        return 0; // Shift 0 Charset
    }

    /**
     * Checks index length-3 for an even length and length-2 for an odd one, so index 5 for both 7
     * and 8 bytes. On a match the same array is returned; otherwise a copy one longer ends in 254.
     * Buffers of two or fewer bytes always get one.
     */
    public byte[] appendUnlatch(byte[] c40Buffer)
    {
        // the buffer ends in ASCII after an unlatch: one codeword, or two (Upper Shift) for a byte above 127
        if (c40Buffer.length > 2 && c40Buffer[c40Buffer.length - (c40Buffer.length % 2 == 0 ? 3 : 2)] == (byte) unlatch)
        {
            return c40Buffer;
        }

        byte[] result = java.util.Arrays.copyOf(c40Buffer, c40Buffer.length + 1);
        result[result.length - 1] = (byte) unlatch;
        return result;
    }
}
