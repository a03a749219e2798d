package com.aspose.barcode.internal.decode;

import com.aspose.barcode.internal.util.ArgumentOutOfRangeException;

import java.util.Arrays;

/**
 * <p>A simple, fast array of bits, represented compactly by an array of ints internally.</p>
 */
public class BitArray {
    private int[] bits;
    private int size;

    /**
     * @param size number of bits
     */
    public BitArray(int size) {
        this(size, false);
    }

    /**
     * Create bit array of specified size.
     *
     * @param size           number of bits
     * @param defaultFilling boolean value that indicate whether bits should be zero or one.
     */
    public BitArray(int size, boolean defaultFilling) {
        if (size < 0)
            throw new ArgumentOutOfRangeException("length");

        this.bits = new int[(size + 31) / 32];
        this.size = size;

        final int defaultValue = defaultFilling ? 0xffff_ffff : 0;
        for (int i = 0; i < bits.length; i++) {
            bits[i] = defaultValue;
        }
    }

    public com.aspose.barcode.internal.collections.ObjectList getRunLengths() {
        com.aspose.barcode.internal.collections.ObjectList results = new com.aspose.barcode.internal.collections.ObjectList();

        if (getSize() > 0) {
            results.add(1);
            int firstBitIdx = 0;
            boolean isFirstBlack = getBit(firstBitIdx);
            for (int i = 1; i < getSize(); i++) {
                if (getBit(i) == isFirstBlack) {
                    int firstLength = (Integer) results.get(firstBitIdx);
                    results.set(firstBitIdx, firstLength + 1);
                } else {
                    firstBitIdx++;
                    results.add(1);
                    isFirstBlack = getBit(i);
                }
            }
        }
        return results;
    }

    public boolean getBit(int i) {
        return readBit(i);
    }

    public void setBit(int i, boolean value) {
        writeBit(i, value);
    }

    public boolean readBit(int i) {
        if (i < 0 || i >= size)
            throw new ArgumentOutOfRangeException("index");

        return (bits[i / 32] & (1 << (i % 32))) != 0;
    }

    public void writeBit(int i, boolean value) {
        if (i < 0 || i >= size)
            throw new ArgumentOutOfRangeException("index");

        if (value)
            bits[i / 32] |= 1 << (i % 32);
        else
            bits[i / 32] &= ~(1 << (i % 32));
    }

    /**
     * Sets bit or clear all bits.
     *
     * @param value true for set all bits to 1 , false - all bits to 0
     */
    public void fillAll(boolean value) {
        final int defaultValue = value ? 0xffff_ffff : 0;
        final int bitSize = (int) ((size + 31) / 32);
        for (int i = 0; i < bitSize; i++)
            bits[i] = defaultValue;
    }

    public int getSize() {
        return size;
    }

    /**
     * Sets size. <br/>
     * If set new value then new size is set and current content is truncated or enlarged.
     *
     * @param value new size
     */
    public void setSize(int value) {
        if (value < 0)
            throw new ArgumentOutOfRangeException("value");

        final int numInts = (int) ((value + 31) / 32);
        if (numInts > this.bits.length || numInts + 256 < this.bits.length) {
            final int[] newBits = new int[numInts];
            System.arraycopy(this.bits, 0, newBits, 0, numInts > this.bits.length ? this.bits.length : numInts);
            this.bits = newBits;
        }
        if (value > size) {
            // set last used int
            int lastUsedInt = (int) ((size + 31) / 32) - 1;
            int lastUsedBits = size % 32;
            if (lastUsedBits > 0)
                this.bits[lastUsedInt] &= (1 << lastUsedBits) - 1;
            Arrays.fill(this.bits, lastUsedInt + 1, lastUsedInt + 1 + (numInts - lastUsedInt - 1), 0);

        }
        size = value;
    }

    /**
     * Get bit array length
     *
     * @return length
     */
    public int getLength() {
        return this.size;
    }

    private static final int BUCKET_COUNT = 256;
}
