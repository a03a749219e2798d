/*
 * Turns a pattern string into bar geometry, where each character is one drawing instruction: a
 * space, a narrow or wide bar, a half-module shift, a partial-height bar or a row break.
 * measureWidthWithRatios and computeBarLayout only measure. They take the widest row as the width,
 * and computeBarLayout also sums the per-row heights in bars as the height; layoutBars and
 * measureWidth feed them values from BarcodeSettings. drawBars walks the same string on a Graphics
 * context, merging adjacent bar modules into one rectangle, and returns the size it covered.
 * Outlined rather than filled bars add one unit to each returned dimension.
 */
package com.aspose.barcode.internal.factory;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.Canvas;
import com.aspose.barcode.ScaledCanvas;
import com.aspose.barcode.internal.graphics.Graphics;
import com.aspose.barcode.internal.patterns.PatternRenderer;
import com.aspose.barcode.internal.util.IntMath;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.geometry.Dimension;
import com.aspose.barcode.internal.geometry.Point2;
import com.aspose.barcode.internal.geometry.Rectangle;
import com.aspose.barcode.internal.geometry.ScaledRectangle;
import com.aspose.barcode.internal.util.MathUtil;
import com.aspose.barcode.internal.settings.BarcodeSettings;

/**
 * Class for simple barcodes bars width.
 */
public class BarWidths
{
    /**
     * Equals 3.9. trackerHeight divides a bar height by it, and ascenderHeight and descenderHeight
     * divide by twice it (7.8).
     */
    private static final float TRACKER_DIVISOR = 7.8f / 2f;

    /**
     * Calculates the geometry of one-dimensional barcode bars.
     *
     * @param text The barcode content (e.g. EAN-13, UPC-A, Postnet)
     *             expressed in alphabet of that barcode; non-delimiters will be ignored.
     * @param settings Collection of settings.
     * @param bars Height of every bar of the barcode.
     * @return Dimension of total geometry.
     */
    public static Dimension layoutBars(String text, BarcodeSettings settings, int[] bars)
    {
        // The settings' module width is the narrow unit and its wide width is used for '2' and
        // '*'. The whole bars array is summed for the height, so it should hold one height per
        // row.
        return computeBarLayout(
            text, settings.getModuleWidth(), settings.getWideWidth(), bars, settings.isFilledBars());
    }

    /**
     * Returns approximate total width of barcode represented by specified string.
     *
     * @param text The barcode content (e.g. EAN-13, UPC-A, Postnet)
     *             expressed in alphabet of that barcode; non-delimiters will be ignored.
     * @param settings Collection of settings.
     * @return Approximate total width of barcode.
     */
    public static int measureWidth(String text, BarcodeSettings settings)
    {
        // Applies the same width rule as computeBarLayout but needs no bar-height array.
        return measureWidthWithRatios(
                text,
                settings.getModuleWidth(),
                settings.getWideWidth(),
                settings.isFilledBars());
    }

    /**
     * Returns approximate total width of barcode represented by specified string,
     * with explicit module/ratio widths (no shared settings).
     *
     * @param text The barcode content (e.g. EAN-13, UPC-A, Postnet)
     *             expressed in alphabet of that barcode; non-delimiters will be ignored.
     * @param moduleWidth The width of one module (resolution).
     * @param wideNarrowRatioWidth The width of wide narrow ratio module.
     * @param filledBars The flag indicating whether bars are filled.
     * @return Total width of barcode.
     */
    public static int measureWidthWithRatios(String text, int moduleWidth, int wideNarrowRatioWidth, boolean filledBars)
    {
        // currentWidth accumulates the row being scanned and maxWidth keeps the widest finished
        // row, so multi-row text measures as its widest row.
        int currentWidth = 0;
        int maxWidth = 0;

        char[] chars = StringUtils.toCharArray(text);
        for (int i = 0; i < chars.length; ++i)
        {
            // Characters not listed add nothing, so unknown symbols are skipped. Example with
            // module width 2 and wide width 5: "1102;1" gives 2+2+2+5 = 11 for the first row and 2
            // for the second, so the result is 11, or 12 with outlined bars.
            switch (chars[i])
            {
                case '0':
                case 'F':
                case ',':
                case '.':
                case '@':
                case 'A':
                case 'D':
                case 'T':
                case '^':
                case 'v':
                    currentWidth += moduleWidth;
                    break;
                case '1':
                    currentWidth += moduleWidth;
                    break;
                case '3':
                    currentWidth += 2 * moduleWidth;
                    break;
                case '2':
                case '*':
                    // The check runs only when a wide element appears, so a zero or negative wide
                    // width passes for text without '2' or '*'.
                    if (wideNarrowRatioWidth <= 0) {
                        throw new BarCodeException("WideNarrowRatio could not be less or equal to zero.");
                    }

                    currentWidth += wideNarrowRatioWidth;
                    break;
                case '\n':
                case ';':
                    // A row ends at '\n' or ';'. When the separator is the last character, the row
                    // width is kept rather than reset, which leaves the final maximum below
                    // unchanged.
                    maxWidth = IntMath.max(maxWidth, currentWidth);
                    if (i == chars.length - 1) {
                        break;
                    }
                    currentWidth = 0;
                    break;
                case ':':
                    // Integer division, so an odd module width loses its half: 3 / 2 adds 1.
                    currentWidth += moduleWidth / 2;
                    break;
            }
        }

        // Covers the last row, which normally has no trailing separator; empty text yields 0
        // before the outline adjustment.
        maxWidth = IntMath.max(maxWidth, currentWidth);
        // Adds one unit when bars are outlined rather than filled, matching computeBarLayout and
        // drawBars.
        return maxWidth + (filledBars ? 0 : 1);
    }

    /**
     * Calculates the total size of the barcode graphic for the barcodes made of vertical bar arrays.
     *
     * @param text The barcode content expressed in its alphabet; non-recognized symbols will be ignored.
     * @param moduleWidth The width of one module (resolution).
     * @param wideNarrowRatioWidth The width of wide narrow ratio module.
     * @param bars The bar array: the height of every vertical bar.
     * @param filledBars The flag indicating whether bars are filled.
     * @return Total size of the barcode.
     */
    public static Dimension computeBarLayout(
        String text, int moduleWidth, int wideNarrowRatioWidth, int[] bars, boolean filledBars)
    {
        // The width scan mirrors measureWidthWithRatios step for step, so the character table must
        // stay in step across both methods and drawBars.
        int currentWidth = 0;
        int maxWidth = 0;

        char[] chars = StringUtils.toCharArray(text);
        for (int i = 0; i < chars.length; ++i)
        {
            switch (chars[i])
            {
                case '0':
                case 'F':
                case ',':
                case '.':
                case '@':
                case 'A':
                case 'D':
                case 'T':
                case '^':
                case 'v':
                    currentWidth += moduleWidth;
                    break;
                case '1':
                    currentWidth += moduleWidth;
                    break;
                case '3':
                    currentWidth += 2 * moduleWidth;
                    break;
                case '2':
                case '*':
                    if (wideNarrowRatioWidth <= 0) {
                        throw new BarCodeException("WideNarrowRatio could not be less or equal to zero.");
                    }

                    currentWidth += wideNarrowRatioWidth;
                    break;
                case '\n':
                case ';':
                    maxWidth = IntMath.max(maxWidth, currentWidth);
                    if (i == chars.length - 1) {
                        break;
                    }
                    currentWidth = 0;
                    break;
                case ':':
                    currentWidth += moduleWidth / 2;
                    break;
            }
        }

        maxWidth = IntMath.max(maxWidth, currentWidth);
        int maxHeight = 0;
        // Height is the sum of every entry in bars, however many rows the text has; an empty array
        // gives 0. Example: {40, 40} gives 80, or 81 with outlined bars.
        for (int i = 0; i < bars.length; ++i)
        {
            maxHeight += bars[i];
        }

        return new Dimension(
            maxWidth + (filledBars ? 0 : 1),
            maxHeight + (filledBars ? 0 : 1));
    }

    /**
     * Draws the barcode.
     *
     * @param graphics Graphics context.
     * @param origin The origin of the barcode on graphics device.
     * @param text The barcode content expressed in its alphabet; non-recognized symbols will be ignored.
     * @param settings Collection of settings.
     * @param bars The array of heights of the barcode vertical bars.
     * @return Total size of the barcode.
     */
    public static Dimension drawBars(
        Graphics graphics, Point2 origin, String text, BarcodeSettings settings, int[] bars)
    {
        // currentWidth is the x where the next shape starts and nextLeft is the x just past
        // everything consumed on this row. barLength is the width of a bar run not yet drawn. top
        // is the y of the current row, and barIndex picks that row's height in bars.
        int barIndex = 0, currentWidth = origin.getX(), nextLeft = currentWidth,
            top = origin.getY(),
            barLength = 0, maxWidth = 0;

        char[] chars = StringUtils.toCharArray(text);
        for (int i = 0; i < chars.length; ++i)
        {
            // '1' and '2' only grow the pending run; '0', '3', '*', 'F' and '\n' first flush it as
            // one rectangle starting at currentWidth. Example with module 2 from x 0: "1101" draws
            // width 4 at x 0 when '0' arrives and moves both trackers to 6. The last '1' is
            // flushed after the loop at 6, so the returned width is 8.
            switch (chars[i])
            {
                case '0':
                    if (barLength > 0)
                    {
                        drawBarShape(graphics, settings.isFilledBars(),
                            settings.getBarColor(), currentWidth, top, barLength, bars[barIndex]);

                        barLength = 0;
                    }

                    nextLeft += settings.getModuleWidth();
                    currentWidth = nextLeft;
                    break;
                case ',':
                    // Shifts the start of the next shape by one module while nextLeft stays put.
                    // The row extent still includes it, because the measured width takes the
                    // larger of the two trackers.
                    currentWidth += settings.getModuleWidth();
                    break;
                case '1':
                    nextLeft += settings.getModuleWidth();
                    barLength += settings.getModuleWidth();
                    break;
                case '.':
                    // Draws a one-module bar of getPostalShortBarHeight height aligned to the
                    // row's bottom edge. Its top is the row top plus the row height minus that
                    // short height.
                    drawBarShape(
                        graphics,
                        settings.isFilledBars(),
                        settings.getBarColor(),
                        currentWidth,
                        top + bars[barIndex] - settings.getPostalShortBarHeight(),
                        settings.getModuleWidth(),
                        settings.getPostalShortBarHeight());

                    nextLeft += settings.getModuleWidth();
                    currentWidth = nextLeft;
                    break;
                case '3':
                    if (barLength > 0)
                    {
                        drawBarShape(
                            graphics,
                            settings.isFilledBars(),
                            settings.getBarColor(),
                            currentWidth,
                            top,
                            barLength,
                            bars[barIndex]);

                        barLength = 0;
                    }

                    // Leaves a two-module gap after flushing any pending run.
                    nextLeft += 2 * settings.getModuleWidth();
                    currentWidth = nextLeft;
                    break;
                case '2':
                    // Works like '1' but adds a wide-width step to the run; the wide width must be
                    // positive.
                    if (settings.getWideWidth() <= 0) {
                        throw new BarCodeException("WideNarrowRatio could not be less or equal to zero.");
                    }

                    nextLeft += settings.getWideWidth();
                    barLength += settings.getWideWidth();
                    break;
                case '*':
                    if (barLength > 0)
                    {
                        drawBarShape(
                            graphics,
                            settings.isFilledBars(),
                            settings.getBarColor(),
                            currentWidth,
                            top,
                            barLength,
                            bars[barIndex]);

                        barLength = 0;
                    }

                    // Checked after the flush, so a pending run is drawn before a non-positive
                    // wide width raises the exception.
                    if (settings.getWideWidth() <= 0) {
                        throw new BarCodeException("WideNarrowRatio could not be less or equal to zero.");
                    }

                    nextLeft += settings.getWideWidth();
                    currentWidth = nextLeft;
                    break;
                case '\n':
                    if (barLength > 0)
                    {
                        drawBarShape(
                            graphics,
                            settings.isFilledBars(),
                            settings.getBarColor(),
                            currentWidth,
                            top,
                            barLength,
                            bars[barIndex]);

                        barLength = 0;
                    }

                    // A trailing newline flushes but starts no new row, so barIndex never moves
                    // past the last height.
                    if (i == chars.length - 1)
                    {
                        break;
                    }

                    // Records this row's extent, returns both trackers to origin.x and moves top
                    // down by the row's height. bars therefore needs one entry per row, or the
                    // next lookup goes out of range.
                    maxWidth = IntMath.max(maxWidth, IntMath.max(currentWidth, nextLeft));
                    currentWidth = nextLeft = origin.getX();
                    top += bars[barIndex++];
                    break;
                case ';':
                    // At the end of the text it only sets nextLeft to currentWidth, so the final
                    // width is measured from currentWidth.
                    if (i == chars.length - 1)
                    {
                        nextLeft = currentWidth;
                        break;
                    }

                    maxWidth = IntMath.max(maxWidth, IntMath.max(currentWidth, nextLeft));
                    currentWidth = nextLeft = origin.getX();
                    top += bars[barIndex++];
                    break;
                case ':':
                    // Moves both trackers by half a module, using integer division (module 3 moves
                    // 1).
                    currentWidth += settings.getModuleWidth() / 2;
                    nextLeft += settings.getModuleWidth() / 2;
                    break;
                case '@':
                    // '@', '^' and 'v' each draw one full-row-height module at currentWidth and
                    // advance only currentWidth. '@' passes both the bar and back colours to
                    // PatternRenderer.
                    PatternRenderer.drawTwoToneBar(graphics, settings.getBarColor(),
                        settings.getBackColor(), settings.getModuleWidth(), bars[barIndex], currentWidth, top);

                    currentWidth += settings.getModuleWidth();
                    break;
                case '^':
                    PatternRenderer.drawPatternBar(graphics, settings.getBarColor(),
                        currentWidth, top, settings.getModuleWidth(), bars[barIndex]);

                    currentWidth += settings.getModuleWidth();
                    break;
                case 'v':
                    // fillBar always fills, whatever the filledBars setting is.
                    fillBar(graphics, settings.getBarColor(),
                        currentWidth, top, settings.getModuleWidth(), bars[barIndex]);

                    currentWidth += settings.getModuleWidth();
                    break;
                case 'A':
                    // A top-anchored bar whose height comes from ascenderHeight.
                    drawBarShape(
                        graphics,
                        settings.isFilledBars(),
                        settings.getBarColor(),
                        currentWidth,
                        top,
                        settings.getModuleWidth(),
                        ascenderHeight(bars[barIndex]));

                    nextLeft += settings.getModuleWidth();
                    currentWidth = nextLeft;
                    break;
                case 'D':
                    // A bottom-anchored bar; its top is set so that it ends at the row's bottom
                    // edge.
                    drawBarShape(
                        graphics,
                        settings.isFilledBars(),
                        settings.getBarColor(),
                        currentWidth,
                        top + bars[barIndex] - descenderHeight(bars[barIndex]),
                        settings.getModuleWidth(),
                        descenderHeight(bars[barIndex]));

                    nextLeft += settings.getModuleWidth();
                    currentWidth = nextLeft;
                    break;
                case 'T':
                    // Takes the descender's top but is shorter. With row height 78 the descender
                    // spans 29 to 78 from the row top, while the tracker spans 29 to 49.
                    drawBarShape(
                        graphics,
                        settings.isFilledBars(),
                        settings.getBarColor(),
                        currentWidth,
                        top + bars[barIndex] - descenderHeight(bars[barIndex]),
                        settings.getModuleWidth(),
                        trackerHeight(bars[barIndex]));

                    nextLeft += settings.getModuleWidth();
                    currentWidth = nextLeft;
                    break;
                case 'F':
                    if (barLength > 0)
                    {
                        drawBarShape(
                            graphics,
                            settings.isFilledBars(),
                            settings.getBarColor(),
                            currentWidth,
                            top,
                            barLength,
                            bars[barIndex]);

                        barLength = 0;
                    }

                    nextLeft += settings.getModuleWidth();
                    currentWidth = nextLeft;
                    break;
            }
        }

        // Covers the last row, because the loop records a row only at a separator.
        maxWidth = IntMath.max(maxWidth, IntMath.max(currentWidth, nextLeft));
        // Flushes a run still pending when the text ends, for example text ending in '1' or '2'.
        if (barLength > 0)
        {
            drawBarShape(graphics, settings.isFilledBars(), settings.getBarColor(),
                currentWidth, top, barLength, bars[barIndex]);
        }

        int maxHeight = 0;
        for (int i = 0; i < bars.length; ++i)
        {
            maxHeight += bars[i];
        }

        // Width is taken relative to origin.x because the trackers hold absolute x positions.
        return new Dimension(
            maxWidth - origin.getX() + (settings.isFilledBars() ? 0 : 1),
            maxHeight + (settings.isFilledBars() ? 0 : 1));
    }

    /**
     * Fills a solid rectangle regardless of filledBars; the brush is disposed in finally even if
     * filling throws.
     */
    private static void fillBar(
        Graphics graphics, int barColor, int left, int top, int width, int height)
    {
        Canvas solidBrush = graphics.createSolidBrush(barColor);
        try
        {
            graphics.fillRectangle(solidBrush, new Rectangle(left, top, width, height));
        } finally {
            if (solidBrush != null) solidBrush.dispose();
        }
    }

    /**
     * Outlines the rectangle with a 1.0 pen when filledBars is false and fills it otherwise; the
     * pen or brush is disposed in finally.
     */
    private static void drawBarShape(
        Graphics graphics,
        boolean filledBars,
        int barColor,
        int left,
        int top,
        int width,
        int height)
    {
        if (!filledBars)
        {
            ScaledCanvas pen = graphics.createPen(barColor, 1.0F);
            try
            {
                graphics.drawRectangle(pen, new ScaledRectangle(left, top, width, height));
            } finally {
                if (pen != null) pen.dispose();
            }
        }
        else {
            Canvas fillBrush = graphics.createSolidBrush(barColor);
            try
            {
                graphics.fillRectangle(fillBrush, new ScaledRectangle(left, top, width, height));
            } finally {
                if (fillBrush != null) fillBrush.dispose();
            }
        }
    }

    /**
     * Integer half of the height plus the height divided by 7.8, then rounded. For example, 78
     * gives 39 + 10 = 49, and 25 gives 12 + 3.2, which rounds to 15.
     */
    private static int ascenderHeight(int barHeight)
    {
        return MathUtil.toInt32(IntMath.round(barHeight / 2 + barHeight / (2 * TRACKER_DIVISOR)), 14);
    }

    /**
     * Uses the same formula as ascenderHeight, so 'A' and 'D' bars are equally tall and differ
     * only in where they are anchored.
     */
    private static int descenderHeight(int barHeight)
    {
        return MathUtil.toInt32(IntMath.round(barHeight / 2 + barHeight / (2 * TRACKER_DIVISOR)), 14);
    }

    /**
     * The height divided by 3.9 and rounded; 78 gives 20.
     */
    private static int trackerHeight(int barHeight)
    {
        return MathUtil.toInt32(IntMath.round(barHeight / TRACKER_DIVISOR), 14);
    }
}
