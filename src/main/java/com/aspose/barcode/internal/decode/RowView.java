/*
 * Presents one fixed line of a ByteGrid as a LineSource, where each byteAt call reads through
 * getByRow.
 */
package com.aspose.barcode.internal.decode;

import com.aspose.barcode.internal.imaging.ByteGrid;

class RowView implements LineSource {
    private ByteGrid source;
    private int length;
    private int line;

    public RowView(ByteGrid source, int line, int length) {
        this.source = source;
        this.length = length;
        this.line = line;
    }

    @Override
    public byte byteAt(int i) {
        // The position comes first and the fixed line second, which is the reverse of ColumnView's
        // argument order.
        return source.getByRow(i, line);
    }

    @Override
    public int length() {
        return this.length;
    }
}
