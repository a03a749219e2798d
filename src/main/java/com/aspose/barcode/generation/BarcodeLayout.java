package com.aspose.barcode.generation;

import android.graphics.Bitmap;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.BorderDashStyle;
import com.aspose.barcode.Canvas;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.UnitConverter;
import com.aspose.barcode.internal.core.SizeException;
import com.aspose.barcode.internal.drawing.PointF;
import com.aspose.barcode.internal.factory.LayoutContext;
import com.aspose.barcode.internal.factory.LayoutStrategy;
import com.aspose.barcode.internal.geometry.Point2;
import com.aspose.barcode.internal.geometry.Rectangle;
import com.aspose.barcode.internal.geometry.ScaledRectangle;
import com.aspose.barcode.internal.graphics.Graphics;
import com.aspose.barcode.internal.options.PageSizes;
import com.aspose.barcode.internal.rendering.CaptionRenderer;
import com.aspose.barcode.internal.settings.BarcodeSettings;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.validation.PointTransform;

/**
 * Lays out and draws the whole image: the caption above, the barcode with its padding and its human-readable
 * text, the caption below, the rotation and the border.
 * <p>
 * Sizes: with {@link AutoSizeMode#NONE} the barcode is measured from the X-dimension and the bar height and the
 * image is as large as its parts. With {@link AutoSizeMode#NEAREST} and {@link AutoSizeMode#INTERPOLATION} the
 * image is {@code ImageWidth} by {@code ImageHeight} (before rotation), and the barcode is fitted into what the
 * border, the captions and the padding leave: NEAREST centres the largest barcode of whole-pixel modules that
 * fits and throws {@link SizeException} when none does, INTERPOLATION stretches the barcode to the width.
 * A Patch Code page ({@link PatchFormat} other than PATCH_ONLY) is a page of that format at the resolution.
 * <p>
 * While the evaluation mark applies, the label (the mark's text) is drawn in place of the human-readable code
 * text: above the bars when the code text is set above, below them otherwise.
 */
final class BarcodeLayout {
    /** Smallest font size in pixels the label is drawn in on one line; below it the label wraps. */
    private static final int MIN_FONT_SIZE = 8;

    private final BaseGenerationParameters parameters;
    private final CaptionRenderer captionAbove;
    private final CaptionRenderer captionBelow;
    private final LayoutStrategy strategy;

    BarcodeLayout(BaseGenerationParameters parameters, CaptionRenderer captionAbove, CaptionRenderer captionBelow,
            LayoutStrategy strategy) {
        this.parameters = parameters;
        this.captionAbove = captionAbove;
        this.captionBelow = captionBelow;
        this.strategy = strategy;
    }

    /** Draws the image. */
    Bitmap render() {
        CodetextParameters codetext = parameters.getBarcode().getCodeTextParameters();
        CodeLocation location = codetext.getLocation();
        String label = resolveLabel();
        if (label != null) {
            // the layouts leave out the code text; the label is drawn in its place
            codetext.setLocation(CodeLocation.NONE);
        }
        try {
            // Where the label goes is decided by the location the code text had before it was
            // switched off.
            Bitmap content = renderContent(label, location == CodeLocation.ABOVE);
            return rotateAndFrame(content);
        } finally {
            // Restored in the finally block so the parameters are unchanged after render, even
            // when it throws.
            codetext.setLocation(location);
        }
    }

    /** The label to show in place of the code text, or null when the evaluation mark does not apply. */
    private String resolveLabel() {
        String[] mark = {null};
        // Only whether a mark exists matters; its text is not used. A null or empty label draws
        // nothing even then.
        if (!parameters.getWatermark().tryGetText(0, mark)) {
            return null;
        }
        String label = parameters.getLabel();
        return StringUtils.isNullOrEmpty(label) ? null : label;
    }

    /** The captions and the barcode block, unrotated and without the border. */
    private Bitmap renderContent(String label, boolean labelAbove) {
        BarcodeParameters barcode = parameters.getBarcode();
        Padding padding = barcode.getPadding();
        int padLeft = padding.getLeft().getPx();
        int padRight = padding.getRight().getPx();
        int padTop = padding.getTop().getPx();
        int padBottom = padding.getBottom().getPx();
        int border = parameters.getBorder().getRenderedWidth();
        // At least 1 pixel, so an X-dimension below a pixel still draws.
        BarcodeSettings settings = new BarcodeSettings(barcode, Math.max(1, barcode.getXDimension().getPx()));
        AutoSizeMode mode = parameters.getAutoSizeMode();
        int[] page = pageSize();

        LayoutContext context;
        int contentWidth;
        int aboveHeight;
        int belowHeight;
        int blockHeight;
        int areaWidth;
        int areaHeight;
        int labelHeight = 0;
        FontUnit labelFont = null;
        // Only NONE without a Patch Code page is measured from the X-dimension; a page always goes
        // through the fitted path.
        if (mode == AutoSizeMode.NONE && page == null) {
            context = strategy.measure(settings);
            areaWidth = context.getMetrics().getTotalLayoutSize();
            areaHeight = context.getNode().getMergedValue();
            if (label != null) {
                labelFont = labelFont(label, areaWidth, context);
                labelHeight = measureLabel(label, areaWidth, labelFont);
            }
            contentWidth = padLeft + areaWidth + padRight;
            aboveHeight = captionAbove.measure(contentWidth).getHeight();
            belowHeight = captionBelow.measure(contentWidth).getHeight();
            blockHeight = padTop + labelHeight + areaHeight + padBottom;
        } else {
            int imageWidth = page != null ? page[0] : parameters.getImageWidth().getPx();
            int imageHeight = page != null ? page[1] : parameters.getImageHeight().getPx();
            // A page under NONE is fitted as NEAREST.
            AutoSizeMode sizing = mode == AutoSizeMode.NONE ? AutoSizeMode.NEAREST : mode;
            contentWidth = imageWidth - 2 * border;
            // Captions are measured only for a positive width; otherwise they take no height and
            // the content check below throws.
            aboveHeight = contentWidth > 0 ? captionAbove.measure(contentWidth).getHeight() : 0;
            belowHeight = contentWidth > 0 ? captionBelow.measure(contentWidth).getHeight() : 0;
            // For example, an image 200 px high with a 2 px border and a 20 px caption above
            // leaves a block of 176 px.
            blockHeight = imageHeight - 2 * border - aboveHeight - belowHeight;
            areaWidth = contentWidth - padLeft - padRight;
            areaHeight = blockHeight - padTop - padBottom;
            if (label != null && areaWidth > 0 && areaHeight > 0) {
                // the label takes the font the barcode gets in the whole area
                labelFont = labelFont(label, areaWidth, measureSized(settings, areaWidth, areaHeight, sizing));
                labelHeight = measureLabel(label, areaWidth, labelFont);
                areaHeight -= labelHeight;
            }
            context = measureSized(settings, areaWidth, areaHeight, sizing);
        }

        int barWidth = context.getMetrics().getTotalLayoutSize();
        int barHeight = context.getNode().getMergedValue();
        // Only NEAREST without a page throws when the barcode overflows its area; INTERPOLATION
        // and pages are not checked here.
        if (mode == AutoSizeMode.NEAREST && page == null && (barWidth > areaWidth || barHeight > areaHeight)) {
            throw new SizeException();
        }
        int contentHeight = aboveHeight + blockHeight + belowHeight;
        // Some content must remain after the border is taken off, or there is nothing to draw
        // into.
        if (contentWidth <= 0 || contentHeight <= 0) {
            throw new SizeException();
        }
        barcode.setCalculatedBarCodeWidth(barWidth);

        // Centred in its area, or left at the padding when wider; for example, an area of 200 px
        // and bars of 180 px give padLeft + 10.
        int barX = padLeft + Math.max(0, (areaWidth - barWidth) / 2);
        // A label above pushes the bars down by the label band's height.
        int barY = padTop + Math.max(0, (areaHeight - barHeight) / 2) + (labelAbove ? labelHeight : 0);

        Bitmap content = Bitmap.createBitmap(contentWidth, contentHeight, Bitmap.Config.ARGB_8888);
        content.eraseColor(parameters.getBackColor());
        android.graphics.Canvas canvas = new android.graphics.Canvas(content);
        Graphics graphics = new Graphics(canvas, contentWidth, contentHeight);

        captionAbove.render(graphics, new ScaledRectangle(0, 0, contentWidth, aboveHeight));

        canvas.save();
        // The strategy draws in block coordinates, so the origin is moved below the caption and
        // restored afterwards.
        canvas.translate(0, aboveHeight);
        strategy.draw(new Graphics(canvas, contentWidth, blockHeight), new Point2(barX, barY), context);
        canvas.restore();

        if (label != null) {
            int labelY = aboveHeight + (labelAbove ? barY - labelHeight : barY + barHeight);
            drawLabel(graphics, label, labelFont, new ScaledRectangle(padLeft, labelY, areaWidth, labelHeight), labelAbove);
        }

        captionBelow.render(graphics, new ScaledRectangle(0, aboveHeight + blockHeight, contentWidth, belowHeight));
        return content;
    }

    /** Lays the barcode out in {@code width} x {@code height}; a barcode that cannot be made that small throws. */
    private LayoutContext measureSized(BarcodeSettings settings, int width, int height, AutoSizeMode mode) {
        // An empty or negative area is rejected before the strategy is asked.
        if (width <= 0 || height <= 0) {
            throw new SizeException();
        }
        try {
            return strategy.measureSized(settings, width, height, mode);
        } catch (BarCodeException e) {
            throw new SizeException(e.getMessage());
        }
    }

    /** Width and height in pixels of the Patch Code page, or null when no page is generated. */
    private int[] pageSize() {
        BarcodeParameters barcode = parameters.getBarcode();
        if (!EncodeTypes.PATCH_CODE.equals(barcode.getBarcodeType())) {
            return null;
        }
        float width;
        float height;
        switch (barcode.getPatchCode().getPatchFormat()) {
            case A4:
                width = PageSizes.portraitA4Width;
                height = PageSizes.portraitA4Height;
                break;
            case A4_LANDSCAPE:
                width = PageSizes.landscapeA4Width;
                height = PageSizes.landscapeA4Height;
                break;
            case US_LETTER:
                width = PageSizes.portraitLetterWidth;
                height = PageSizes.portraitLetterHeight;
                break;
            case US_LETTER_LANDSCAPE:
                width = PageSizes.landscapeLetterWidth;
                height = PageSizes.landscapeLetterHeight;
                break;
            default:
                return null;
        }
        float dpi = parameters.getResolution();
        // Page sizes are in millimetres, rounded to whole pixels; for example, 100 mm at 254 dpi
        // is 1000 px.
        return new int[] {
                Math.round(UnitConverter.toPixels(GraphicsUnit.MILLIMETER, dpi, width)),
                Math.round(UnitConverter.toPixels(GraphicsUnit.MILLIMETER, dpi, height)) };
    }

    /**
     * The font of the label drawn {@code width} pixels wide: the code text font as the layout chose it (or as set,
     * when the layout chose none), made smaller where needed so that the label fits on one line, or, where that
     * would take a font smaller than {@link #MIN_FONT_SIZE}, so that its longest word fits and it wraps.
     */
    private FontUnit labelFont(String label, int width, LayoutContext context) {
        FontUnit unit = context.getMetrics().getUnit();
        FontUnit font = new FontUnit(unit != null ? unit : parameters.getBarcode().getCodeTextParameters().getFont());
        float size = font.getSize().getPixels();
        String fitted = label;
        // When the whole label would need a font below MIN_FONT_SIZE, only its longest word is
        // fitted and the label wraps.
        if (fittingSize(label, width, font) < MIN_FONT_SIZE) {
            fitted = "";
            for (String word : label.split("\\s+")) {
                // Words are compared by measured width; on a tie the first word is kept.
                if (font.getFont().measureText(word) > font.getFont().measureText(fitted)) {
                    fitted = word;
                }
            }
        }
        // The font is never made larger than the chosen size.
        font.getSize().setPixels(Math.min(size, fittingSize(fitted, width, font)));
        return font;
    }

    /** The largest whole font size in pixels (at least 1) at which {@code text} is at most {@code width} wide. */
    private static float fittingSize(String text, int width, FontUnit font) {
        FontUnit probe = new FontUnit(font);
        float textWidth = probe.getFont().measureText(text);
        // First estimate by proportion, for example size 20, text 300 px, width 150 px gives 10;
        // the loop then steps down while the text is still too wide.
        float size = textWidth <= 0 ? probe.getSize().getPixels()
                : (float) Math.floor(probe.getSize().getPixels() * width / textWidth);
        probe.getSize().setPixels(Math.max(1, size));
        while (size > 1 && probe.getFont().measureText(text) > width) {
            size--;
            probe.getSize().setPixels(size);
        }
        return Math.max(1, size);
    }

    /** Height of the label band: the label wrapped at {@code width} and the code text space. */
    private int measureLabel(String label, int width, FontUnit font) {
        float height = new Canvas(parameters.getResolution(), parameters.getResolution())
                .measureString(label, width, font.getFont()).getHeight();
        // Rounded up so the band is never shorter than the text, then the code text space is
        // added.
        return (int) Math.ceil(height) + parameters.getBarcode().getCodeTextParameters().getSpace().getPx();
    }

    /** Draws the label in its band, aligned as the code text, the code text space towards the bars. */
    private void drawLabel(Graphics graphics, String label, FontUnit font, ScaledRectangle band, boolean above) {
        CodetextParameters codetext = parameters.getBarcode().getCodeTextParameters();
        int space = codetext.getSpace().getPx();
        com.aspose.barcode.internal.geometry.FloatSize size = graphics.measureString(label, band.getWidth(), font.getFont());
        float x = band.getX();
        if (codetext.getAlignment() == TextAlignment.CENTER) {
            x += (band.getWidth() - size.getWidth()) / 2;
        } else if (codetext.getAlignment() == TextAlignment.RIGHT) {
            x += band.getWidth() - size.getWidth();
        }
        // The code text space lies towards the bars: after the text when above, before it when
        // below.
        float y = above ? band.getY() : band.getY() + space;
        Canvas brush = graphics.createSolidBrush(codetext.getColor());
        try {
            graphics.drawString(label, font.getFont(), brush, new Rectangle(x, y, band.getWidth(), size.getHeight()));
        } finally {
            // Disposed in the finally block even when drawing throws.
            brush.dispose();
        }
    }

    /** Rotates the content by the rotation angle into its bounding size and draws the border around it. */
    private Bitmap rotateAndFrame(Bitmap content) {
        float angle = parameters.getEffectiveRotationAngle();
        int border = parameters.getBorder().getRenderedWidth();
        // With no rotation and no border the content is returned as it is.
        if (angle == 0 && border == 0) {
            return content;
        }
        int width = content.getWidth();
        int height = content.getHeight();
        PointF rotated = PointTransform.rotate(angle, new PointF(width, height));
        // The small subtraction keeps float noise such as 200.00002 from adding a pixel.
        int rotatedWidth = (int) Math.ceil(rotated.getX() - 0.001f);
        int rotatedHeight = (int) Math.ceil(rotated.getY() - 0.001f);

        Bitmap image = Bitmap.createBitmap(rotatedWidth + 2 * border, rotatedHeight + 2 * border,
                Bitmap.Config.ARGB_8888);
        image.eraseColor(parameters.getBackColor());
        android.graphics.Canvas canvas = new android.graphics.Canvas(image);

        canvas.save();
        // Rotates about the centre of the content and of the new image, inside the border.
        canvas.translate(border + rotatedWidth / 2.0f, border + rotatedHeight / 2.0f);
        canvas.rotate(angle);
        canvas.translate(-width / 2.0f, -height / 2.0f);
        Paint bitmapPaint = new Paint();
        // Filtering is used only for angles that are not right angles, so quarter turns keep hard
        // module edges.
        bitmapPaint.setFilterBitmap(angle % 90 != 0);
        canvas.drawBitmap(content, 0, 0, bitmapPaint);
        canvas.restore();

        if (border > 0) {
            drawBorder(canvas, image.getWidth(), image.getHeight(), border);
        }
        return image;
    }

    private void drawBorder(android.graphics.Canvas canvas, int width, int height, int border) {
        BorderParameters parameters = this.parameters.getBorder();
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(border);
        paint.setColor(parameters.getColor());
        float[] pattern = dashPattern(parameters.getDashStyle());
        if (pattern != null) {
            for (int i = 0; i < pattern.length; i++) {
                // Lengths are in border widths; for example, DASH at a 3 px border is 9 px on and
                // 3 px off.
                pattern[i] *= border;
            }
            paint.setPathEffect(new DashPathEffect(pattern, 0));
        }
        // The stroke is centred on the rectangle, so insetting it by half its width keeps the
        // whole border inside the image.
        float half = border / 2.0f;
        canvas.drawRect(half, half, width - half, height - half, paint);
    }

    /** Dash and gap lengths in border widths, as GDI+ draws the styles; null for a solid line. */
    private static float[] dashPattern(BorderDashStyle style) {
        switch (style) {
            case DASH:
                return new float[] {3, 1};
            case DOT:
                return new float[] {1, 1};
            case DASH_DOT:
                return new float[] {3, 1, 1, 1};
            case DASH_DOT_DOT:
                return new float[] {3, 1, 1, 1, 1, 1};
            default:
                return null;
        }
    }
}
