package com.aspose.barcode.internal.linear;

/**
 * Configuration of the multi-pass readers (Code 39, Codabar, Code 11, Matrix 2 of 5).
 */
class MultiPassConfig extends LinearConfig {
    /** Tables of the rescans of a candidate. */
    ScanParameters segmentScan;
    /** Narrowest and widest element, in pixels, of a symbol. */
    final int minWidth = 1;
    /**
     * Element widths outside 1 to 120 pixels do not fit a symbol.
     */
    final int maxWidth = 120;

    /** Quiet zone of a rescan, in widest elements of the characters found. */
    public float getGranularity() {
        // A widest element of 5 pixels gives a 10 pixel quiet zone.
        return 2f;
    }

    /** Strict candidates: contrast checked by the image filter. */
    public boolean isStrict() {
        return false;
    }

    public boolean isNormalizeEnabled() {
        return false;
    }

    /** Decodes the sub-pixel widths too when the pixel widths fail. */
    public boolean isAlternateEnabled() {
        return true;
    }

    /** Colour mode of the first scan: characters start on a bar. */
    public int getColorMode() {
        // Shares mode 1 with the rescans, so every pass starts characters on a bar.
        return 1;
    }

    /** Error correction level of the second rescan: one element may be misread. */
    public int getCorrectionLevel() {
        return 1;
    }

    public int getMaxCandidates() {
        return 24;
    }

    /** Colour mode of the rescans. */
    public int getSegmentColorMode() {
        return 1;
    }

    /** Resolution of the alternate widths: parts of a pixel. */
    public int getAlternateMode() {
        // Mode 2 gives half-pixel resolution for the alternate widths.
        return 2;
    }
}
