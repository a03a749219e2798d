package com.aspose.barcode.internal.graphics;

import android.graphics.Paint;
import android.text.TextPaint;

import com.aspose.barcode.internal.geometry.FloatSize;

import java.util.ArrayList;
import java.util.List;

/**
 * Measures text the way it is drawn by {@link Graphics}: one line per '\n'-separated paragraph, wrapped at a
 * width (between words where possible, between characters when a word alone is too wide).
 */
public class GraphicsContext {
    protected GraphicsContext() {
    }

    /**
     * Size of {@code text} drawn with {@code font} and wrapped at {@code width} pixels: the width of the widest
     * line and the height of all lines. A width of zero or less means no wrapping.
     */
    public FloatSize measureString(String text, float width, TextPaint font) {
        List<String> lines = breakLines(text, width, font);
        // Null or empty text has no lines, so its size is 0 by 0.
        float maxWidth = 0;
        for (String line : lines) {
            maxWidth = Math.max(maxWidth, font.measureText(line));
        }
        return new FloatSize(maxWidth, lines.size() * lineHeight(font));
    }

    /** Height of one line of text drawn with {@code font}. */
    protected static float lineHeight(TextPaint font) {
        Paint.FontMetrics metrics = font.getFontMetrics();
        return metrics.descent - metrics.ascent;
    }

    /** The lines {@code text} is drawn in when wrapped at {@code width} (no wrapping when width is 0 or less). */
    protected static List<String> breakLines(String text, float width, TextPaint font) {
        List<String> lines = new ArrayList<>();
        if (text == null || text.isEmpty()) {
            return lines;
        }
        // The -1 limit keeps trailing empty paragraphs, so "a\n" is two lines and the blank one
        // adds height.
        for (String paragraph : text.split("\r?\n", -1)) {
            // A paragraph that fits is kept verbatim, spaces included; only wrapped paragraphs are
            // trimmed and have their space runs collapsed.
            if (width <= 0 || font.measureText(paragraph) <= width) {
                lines.add(paragraph);
                continue;
            }
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.trim().split(" +")) {
                String candidate = line.length() == 0 ? word : line + " " + word;
                if (font.measureText(candidate) <= width) {
                    line.setLength(0);
                    line.append(candidate);
                    continue;
                }
                if (line.length() > 0) {
                    lines.add(line.toString());
                    line.setLength(0);
                }
                // a word wider than the line is broken between characters
                int start = 0;
                // end starts one past start, so each piece holds at least one character even when
                // that character alone is wider than width, and the loop always advances.
                while (font.measureText(word, start, word.length()) > width) {
                    int end = start + 1;
                    while (end < word.length() && font.measureText(word, start, end + 1) <= width) {
                        end++;
                    }
                    lines.add(word.substring(start, end));
                    start = end;
                }
                // The remainder of a broken word fits and begins the next line.
                line.append(word, start, word.length());
            }
            lines.add(line.toString());
        }
        return lines;
    }
}
