/*
 * Presents one fixed line of a ByteGrid as a LineSource, where each byteAt call passes the fixed
 * line and the requested position to getByColumn.
 */
package com.aspose.barcode.internal.decode;

import com.aspose.barcode.internal.imaging.ByteGrid;

class ColumnView implements LineSource {
    private final ByteGrid source;
    private final int length;
    private final int line;

    public ColumnView(ByteGrid source, int line, int length) {
        this.source = source;
        this.length = length;
        this.line = line;
    }

    @Override
    public byte byteAt(int i) {
        return source.getByColumn(line, i);
    }

    @Override
    public int length() {
        // Returns the length given to the constructor; it is not read from the grid.
        return this.length;
    }
}
