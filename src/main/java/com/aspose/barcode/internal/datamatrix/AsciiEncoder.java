/*
 * Turns a string into Data Matrix ASCII codewords one character at a time, then copies the
 * collected bytes into an array.
 */
package com.aspose.barcode.internal.datamatrix;

import com.aspose.barcode.internal.collections.ItemList;

/**
 * Ascii encoding
 *
 */
public class AsciiEncoder implements Encoder {
    @Override
    public byte[] encode(String str) {
        ItemList<Byte> res = new ItemList<>();

        int l = str.length();
        for (int i = 0; i < l; i++) {
            int c = str.charAt(i);
            // Code 232 is tested before the range check, so it is written unchanged and never gets
            // the 235 prefix.
            if (c == 232){
                res.addItem((byte) c);
            } else {
                if (c >= 128){
                    res.addItem((byte) 235);
                    c -= 128;
                    c += 1;
                } else if (c >= 48 && c <= 57 && i + 1 < l && str.charAt(i + 1) >= 48 && str.charAt(i + 1) <= 57){
                    c = (str.charAt(i) - 48) * 10 + (str.charAt(i + 1) - 48);
                    c += 130;
                    i++;
                } else {
                    // Any other character is shifted by one, so 'A' (65) becomes 66.
                    c = c + 1;
                }
                res.addItem((byte) c);
            }
        }
        byte[] bytes = new byte[res.size()];
        for (int i = 0; i < res.size(); i++)
            bytes[i] = res.getItem(i);
        return bytes;
    }
}
