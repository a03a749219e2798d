package com.aspose.barcode.internal.linear;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;

/**
 * A character RowDecoder matched on a scan line: the cells it spans, where, and how well.
 */
class DecodedRegion {
    SingleDecodeType codeType;
    int cellIndex;
    int cellCount;
    final Position startPosition = new Position();
    final Position endPosition = new Position();
    String data;
    int value;
    float errorsRatio;
    float confidence;
    /** The scan line it was found on, and whether that line is a column. */
    int line;
    boolean vertical;

    DecodedRegion() {
    }

    DecodedRegion(DecodedRegion other) {
        codeType = other.codeType;
        cellIndex = other.cellIndex;
        cellCount = other.cellCount;
        startPosition.setValue(other.startPosition.getValue());
        endPosition.setValue(other.endPosition.getValue());
        data = other.data;
        value = other.value;
        errorsRatio = other.errorsRatio;
        confidence = other.confidence;
        line = other.line;
        vertical = other.vertical;
    }

    /** A pixel position along the scan line. */
    static final class Position {
        private int value;

        int getValue() {
            return value;
        }

        void setValue(int value) {
            this.value = value;
        }
    }
}
