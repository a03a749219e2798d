package com.aspose.barcode.internal.linear;

/**
 * Bars of a pattern and its index.
 */
class BarPattern {
    final byte[] bars;
    final int index;

    BarPattern(byte[] bars, int index) {
        this.bars = bars;
        this.index = index;
    }
}
