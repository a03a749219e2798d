/*
 * Holds one barcode found by a linear reader. The constructor copies every field except region
 * from a SymbologyDecoder.Result. Equality and hashing look only at the decode type and at the
 * code text joined with the additional text. ResultSelector relies on this to count repeated reads
 * of one symbol, whatever their confidence, quality or position.
 */
package com.aspose.barcode.internal.linear;

import android.graphics.PointF;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;

/**
 * A barcode a linear reader found: the decoded symbol and where it lies on the scanned image.
 */
class DecodeResult {
    int reliability;
    SingleDecodeType decodeType;
    String codeText;
    String checksum;
    String additionalText;
    double confidence;
    double quality;
    double moduleSize;
    boolean reversed;
    /** Corners in reading order: left top, right top, right bottom, left bottom of the symbol. */
    Quad region;

    /**
     * Region stays null here until it is set separately, as SegmentMetrics.applyBounds does from
     * the scanned segments.
     */
    DecodeResult(SymbologyDecoder.Result result) {
        reliability = result.reliability;
        decodeType = result.decodeType;
        codeText = result.codeText;
        checksum = result.checksum;
        additionalText = result.additionalText;
        confidence = result.confidence;
        quality = result.quality;
        moduleSize = result.moduleSize;
        reversed = result.reversed;
    }

    /** Same type and text. */
    @Override
    public boolean equals(Object other) {
        return other instanceof DecodeResult && decodeType.equals(((DecodeResult) other).decodeType)
                && text().equals(((DecodeResult) other).text());
    }

    @Override
    public int hashCode() {
        // Combines the same two parts that equals compares, so results that are equal also hash
        // equally.
        return decodeType.hashCode() * 31 + text().hashCode();
    }

    private String text() {
        return codeText + additionalText;
    }

    /**
     * Corners p1 to p4 follow the reading order described on the region field.
     */
    static final class Quad {
        final Corner p1;
        final Corner p2;
        final Corner p3;
        final Corner p4;

        Quad(Corner p1, Corner p2, Corner p3, Corner p4) {
            this.p1 = p1;
            this.p2 = p2;
            this.p3 = p3;
            this.p4 = p4;
        }
    }

    static final class Corner {
        final float x;
        final float y;

        Corner(float x, float y) {
            this.x = x;
            this.y = y;
        }

        /**
         * Converts to the Android platform point type.
         */
        PointF toPoint() {
            return new PointF(x, y);
        }
    }
}
