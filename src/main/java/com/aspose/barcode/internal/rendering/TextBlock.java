package com.aspose.barcode.internal.rendering;

/**
 * A horizontal span of the bars (a guard-bar group), from {@code start} to {@code end} pixels from the left edge
 * of the barcode; the code text is drawn in the gaps between the spans.
 */
public class TextBlock {
    private final int start;
    private final int end;

    public TextBlock(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
