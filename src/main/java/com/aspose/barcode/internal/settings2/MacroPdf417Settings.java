/*
 * Adds plain int file id, segment id and segment count fields to the PDF417 settings; each reads 0
 * until set.
 */
package com.aspose.barcode.internal.settings2;

public class MacroPdf417Settings extends Pdf417Settings {
    private int fileId;

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int value) {
        fileId = value;
    }

    private int segmentId;

    public int getSegmentId() {
        return segmentId;
    }

    public void setSegmentId(int value) {
        segmentId = value;
    }

    private int segmentsCount;

    public int getSegmentsCount() {
        return segmentsCount;
    }

    /**
     * Stored as given, with no check against the segment id or sign.
     */
    public void setSegmentsCount(int value) {
        segmentsCount = value;
    }
}
