package com.aspose.barcode.internal.watermark;

/**
 * An evaluation mark made of text, one line per '\n'-separated part.
 */
public class TextWatermark extends Watermark {
    private final String[] lines;

    public TextWatermark(String text) {
        this.lines = text.split("\n");
    }

    @Override
    public boolean tryGetText(int index, String[] text) {
        if (!applies() || index < 0 || index >= lines.length) {
            return false;
        }
        text[0] = lines[index];
        return true;
    }
}
