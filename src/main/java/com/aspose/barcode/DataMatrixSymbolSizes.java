package com.aspose.barcode;

/**
 * ECC 200 DataMatrix symbol sizes (ISO/IEC 16022, table 7).
 * Size index 0..23 are the square symbols 10x10, 12x12, 14x14, 16x16, 18x18, 20x20, 22x22, 24x24, 26x26,
 * 32x32, 36x36, 40x40, 44x44, 48x48, 52x52, 64x64, 72x72, 80x80, 88x88, 96x96, 104x104, 120x120, 132x132,
 * 144x144 (index 23 is the largest symbol); index 24..29 are the rectangular symbols 8x18, 8x32, 12x26, 12x36,
 * 16x36, 16x48.
 */
public class DataMatrixSymbolSizes {

    /**
     * Number of data codewords of each symbol size, by size index.
     */
    public static final int[] dataCapacities = {
            3, 5, 8, 12, 18, 22, 30, 36, 44, 62, 86, 114, 144, 174, 204, 280, 368, 456, 576, 696, 816, 1050, 1304, 1558,
            5, 10, 16, 22, 32, 49
    };

    protected DataMatrixSymbolSizes() {
    }
}
