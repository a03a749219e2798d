/*
 * Runs the C40Encoder algorithm with Text-mode latch values and character tables.
 */
package com.aspose.barcode.internal.datamatrix;

public class TextEncoder extends C40Encoder {
    public TextEncoder(int[] capacities){
        super(capacities);
    }

    @Override
    public byte[] encode(String codetext) {
        // These fields are set on every call, before super.encode reads them.
        c40Latch = 239;
        unlatch = 254;
        shift0 = 0;
        shift1 = 1;
        shift2 = 2;
        upperShift = 30;

        basicSet = com.aspose.barcode.internal.charsets.TextCharsets.BASIC_SET;
        shift2Set = com.aspose.barcode.internal.charsets.TextCharsets.SHIFT2_SET;
        shift3Set = com.aspose.barcode.internal.charsets.TextCharsets.SHIFT3_SET;
        return super.encode(codetext);
    }
}
