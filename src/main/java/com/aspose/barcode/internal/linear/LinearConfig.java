package com.aspose.barcode.internal.linear;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.util.ArrayView;

/**
 * Linear barcode reader configuration.
 * 
 */
class LinearConfig extends ReaderConfig {
    
    /**
     * Returns nearest int bar width.
     * 
     * @return Nearest int bar width.
     */
    public float getBarWidthRatio() {
        return 1.5f;
    }
    
    public float getSpaceRatio() {
        return 0.5f;
    }
    
    /**
     * Returns maximum count equal bars ratio.
     * 
     * @return Maximum count equal bars ratio.
     */
    public float getRatioLimit() {
        return 0.35f;
    }
    
    /**
     * Returns minimum score.
     * 
     * @return Minimum score.
     */
    public float getMinScore() {
        return 0.60f;
    }
    
    /**
     * Returns if enabled.
     * 
     * @return If enabled.
     */
    public boolean isEnabled() {
        // Returning false skips the second, score-thresholded row pass in
        // SinglePassDecoder.findBarcodes and findBarcodesRotated unless an override returns true.
        return false;
    }
    
    /**
     * Returns minimum string length.
     * 
     * @return Minimum string length.
     */
    public int getMinLength() {
        return 8;
    }
    
    /**
     * Returns the quiet zone of a rescan, in widest elements of the characters found.
     * 
     * @return Quiet zone of a rescan.
     */
    public int getQuietZone() {
        // Passed to rescan by SinglePassDecoder.decodePass, together with getMinCount.
        return 6;
    }
    
    /**
     * Returns minimum count of bars in double bar sequence.
     * 
     * @return Minimum count of bars in double bar sequence.
     */
    public int getMinCount() {
        return 6;
    }
    
    /**
     * Returns alternate read offset.
     * 
     * @return Alternate read offset.
     */
    public int getOffset() {
        // Passed to rescanSingle by SinglePassDecoder.decodeCheck.
        return 0;
    }
    
    /**
     * SinglePassDecoder.findBarcodesRotated passes this value where findBarcodes passes
     * getSpaceRatio.
     */
    public float getMaxRatio() {
        return 0.75f;
    }
    
    /**
     * Correction level used by SinglePassDecoder while candidate regions are extracted and during
     * rotated row decoding.
     */
    public int getInitialCorrectionLevel() {
        return 0;
    }
    
    /**
     * Returns the error correction level of the alternate decode pass.
     * 
     * @return Error correction level of the alternate decode pass.
     */
    public int getAlternateCorrectionLevel() {
        // Used by SinglePassDecoder.decodePass when alt is set.
        return 0;
    }   
    
    /**
     * Returns additional parameter for specific barcodes. Typically reduces minimum allowed count of bars in the detected sequence.
     * 
     * @return Additional parameter.
     */
    public int getExtra() {
        // Used as the correction level of the alternate check pass in
        // SinglePassDecoder.decodeCheck.
        return 0;
    }    
    
    /**
     * Primary scan config
     * 
     */
    public ScanParameters primaryScan = null;
    
    /**
     * Secondary scan config
     * 
     */
    public ScanParameters secondaryScan = null;
    
    /**
     * Combines segments.
     * 
     * @param prefix Prefix stub.
     * @param postfix Postfix stub.
     * @param list Segements list.
     * @param off Start offset.
     * @return Combined segments list.
     */
    protected static ObjectList<BarPattern> combineSegments(BarPattern prefix, BarPattern postfix, ObjectList<BarPattern> list, int off) {
        // Each output pattern is prefix bars, then the segment's bars, then postfix bars, and its
        // index is shifted by off. Example: a prefix of 3 bars, a segment of 10 and a postfix of 2
        // give 15 bytes, with the segment at positions 3 to 12; a segment index of 40 with off -3
        // becomes 37. The same prefix and postfix are reused for every segment, and an empty list
        // gives an empty result.
        ObjectList<BarPattern> list2 = new ObjectList<BarPattern>();
        for (int j = 0; j < list.size(); j++) {
            BarPattern seg = list.get(j);
            int index = seg.index + off;
            byte[] bars = new byte[seg.bars.length + prefix.bars.length + postfix.bars.length];
            int pos = 0;
            ArrayView.wrap(prefix.bars).copyTo(ArrayView.wrap(bars), pos);
            pos += prefix.bars.length;
            ArrayView.wrap(seg.bars).copyTo(ArrayView.wrap(bars), pos);
            pos += seg.bars.length;
            ArrayView.wrap(postfix.bars).copyTo(ArrayView.wrap(bars), pos);
            list2.add(new BarPattern(bars, index));
        }
        return list2;
    }
}
