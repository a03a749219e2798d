package com.aspose.barcode.internal.imaging;

/**
 * One color of an indexed image's palette, as 0xAARRGGBB.
 */
public class PaletteEntry {
    public final int value;

    public PaletteEntry(int value) {
        this.value = value;
    }
}
