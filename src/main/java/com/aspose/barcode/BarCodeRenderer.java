package com.aspose.barcode;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeGenerator;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.CaptionParameters;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.generation.FontMode;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.generation.Padding;
import com.aspose.barcode.generation.TextAlignment;
import com.aspose.barcode.generation.Unit;
import com.aspose.barcode.internal.core.SizeException;
import com.aspose.barcode.internal.geometry.Dimension;
import com.aspose.barcode.internal.geometry.FloatSize;
import com.aspose.barcode.internal.util.StringUtils;

import java.nio.charset.Charset;

/**
 * Renders the legacy {@link BarCodeGenerator} by handing its settings on to the generation pipeline: every image
 * is drawn by a {@link BarcodeGenerator} whose parameters are set from the legacy settings.
 * <p>
 * What is handed on: encode type and code text; back colour, bar colour (also the code text colour), code
 * location and alignment, the code text font ({@code TextPaint}, drawn at its size) and space; the active
 * {@link Caption} as the caption above the barcode; X-dimension, bar height, margins (the padding around the
 * bars); image width and height with {@code autoFit} (off: the image is that size, the barcode fitted in whole
 * pixels per module, or stretched with {@code autoScale}); rotation; resolution (horizontal dpi); border (drawn
 * when its width is above 0); checksum, wide/narrow ratio, supplement and its space, Codabar start/stop symbols
 * and checksum mode, ITF-14 border type, Postnet/Planet short bar height (when set), Australia Post customer
 * information table; QR error level, encode mode and type, version and ECI ({@code qrEncodeParam}); PDF417
 * compaction mode, error level, columns, rows and module aspect ratio (Y-dimension / X-dimension); Data Matrix
 * encode mode and ECC type; Aztec symbol mode and error level ({@code dataMatrixSize}, 5 to 95); the charset of
 * the 2D code texts.
 * <p>
 * Lengths are in the generator's graphics unit at its resolution; a {@code TextPaint} size is taken as pixels at
 * 96 dpi and scales with the resolution.
 */
final class BarCodeRenderer {
    /** Resolution at which the pixel sizes of the legacy fonts are meant. */
    private static final float FONT_DPI = 96f;

    /**
     * Holds the pipeline generator of the last image only; each render replaces it and dispose()
     * releases it.
     */
    private final BaseEncodeType encodeType;
    private final BarCodeGenerator settings;
    private BarcodeGenerator generator;

    /**
     * Renderer of {@code settings} as a barcode of {@code encodeType}.
     */
    BarCodeRenderer(BaseEncodeType encodeType, BarCodeGenerator settings) {
        if (encodeType == null) {
            throw new BarCodeException("The encode type is not set.");
        }
        if (settings == null) {
            throw new IllegalArgumentException("settings");
        }
        this.encodeType = encodeType;
        this.settings = settings;
    }

    /**
     * The barcode image as the settings describe it.
     */
    public Bitmap getBitmap() {
        return render(null);
    }

    /**
     * Page {@code pageIndex} of the image. A barcode is one page; 0 and 1 both name it (the legacy
     * {@code toDefaultBitmap} asks for page 1).
     *
     * @throws BarCodeException for any other page
     */
    public Bitmap getBitmap(int pageIndex) {
        // Pages 0 and 1 both name the single image, so both callers that count from 0 and those
        // that count from 1 get it.
        if (pageIndex != 0 && pageIndex != 1) {
            throw new BarCodeException("The barcode image has one page; page " + pageIndex + " does not exist.");
        }
        return getBitmap();
    }

    /**
     * See {@link #getBitmap(float, float, boolean)}; the size is in pixels.
     */
    public Bitmap getBitmap(Dimension size, boolean allowStrip) {
        return getBitmap(size.getWidth(), size.getHeight(), allowStrip);
    }

    /**
     * The barcode fitted into an image of {@code width} x {@code height} pixels: in whole pixels per module, or
     * stretched when {@code autoScale} is on. With {@code allowStrip} the background between the border and the
     * drawing (bars, texts, caption) is cut away down to the margins, so the image may be smaller than asked for.
     *
     * @throws BarCodeException when the barcode cannot be drawn that small
     */
    public Bitmap getBitmap(float width, float height, boolean allowStrip) {
        // The size is checked before any generator is made, so a rejected size leaves the last
        // image's generator as it was.
        if (width <= 0 || height <= 0) {
            throw new BarCodeException("The requested image size must be greater than zero.");
        }
        Bitmap bitmap = render(new float[]{width, height});
        // strip may return a new bitmap and recycle this one, so only the returned bitmap may be
        // used.
        return allowStrip ? strip(bitmap) : bitmap;
    }

    /**
     * Size of the image {@link #getBitmap()} draws, in the generator's graphics unit.
     */
    public FloatSize getSize() {
        // The image is drawn only to be measured; it is recycled in the finally block even when
        // the conversion throws.
        Bitmap bitmap = getBitmap();
        try {
            // Only the horizontal resolution is used, for both axes, as everywhere else in this
            // class.
            float dpi = settings.getResolution().getDpiX();
            GraphicsUnit unit = settings.getGraphicsUnit();
            return new FloatSize(UnitConverter.fromPixels(unit, dpi, bitmap.getWidth()),
                    UnitConverter.fromPixels(unit, dpi, bitmap.getHeight()));
        } finally {
            bitmap.recycle();
        }
    }

    /**
     * Releases the pipeline generator of the last image.
     */
    public void dispose() {
        if (generator != null) {
            generator.dispose();
            generator = null;
        }
    }

    /** Draws the image; {@code pixelSize} (width, height) fits it into that many pixels, null sizes it as set. */
    private Bitmap render(float[] pixelSize) {
        // Releases the previous generator first, so at most one is held at a time.
        dispose();
        generator = new BarcodeGenerator(encodeType, settings.getCodeText());
        configure(generator.getParameters(), pixelSize);
        try {
            return generator.generateBarCodeImage();
        } catch (SizeException e) {
            // The pipeline's SizeException is reported as BarCodeException, the type the callers
            // of this class catch.
            throw new BarCodeException("Required size is not allowed. Barcode can not be so small.");
        }
    }

    private void configure(BaseGenerationParameters parameters, float[] pixelSize) {
        // Every length below is converted at this horizontal dpi; the vertical resolution is not
        // handed on.
        float dpi = settings.getResolution().getDpiX();
        parameters.setResolution(dpi);
        BarcodeParameters barcode = parameters.getBarcode();

        parameters.setBackColor(settings.getBackColor());
        parameters.setRotationAngle(settings.getRotation());
        barcode.setBarColor(settings.getForeColor());

        barcode.setXDimension(length(settings.getXDimension(), dpi));
        barcode.setBarHeight(length(settings.getBarHeight(), dpi));
        MarginsF margins = settings.getMargins();
        setPadding(barcode.getPadding(), margins.getTop(), margins.getBottom(), margins.getLeft(),
                margins.getRight(), dpi);
        configureSize(parameters, pixelSize, dpi);

        configureBorder(parameters, dpi);
        configureCodeText(barcode.getCodeTextParameters(), dpi);
        configureCaption(parameters.getCaptionAbove(), settings.getActiveCaption(), margins, dpi);

        barcode.setChecksumEnabled(settings.getEnableChecksum());
        barcode.setWideNarrowRatio(settings.getWideNarrowRatio());
        barcode.getSupplement().setSupplementData(settings.getSupplement());
        barcode.getSupplement().setSupplementSpace(length(settings.getSupplementSpace(), dpi));
        // The coupon gets the same space as the supplement.
        barcode.getCoupon().setSupplementSpace(length(settings.getSupplementSpace(), dpi));
        configure1D(barcode, dpi);
        configure2D(barcode);
    }

    /** Image size: from the X-dimension with autoFit, else the image size (or the requested pixels) to fit. */
    private void configureSize(BaseGenerationParameters parameters, float[] pixelSize, float dpi) {
        // autoScale picks stretching (INTERPOLATION) over whole pixels per module (NEAREST).
        AutoSizeMode fitting = settings.isAutoScale() ? AutoSizeMode.INTERPOLATION : AutoSizeMode.NEAREST;
        // Requested pixels override the set image size and autoFit; they are pixels whatever the
        // graphics unit is.
        if (pixelSize != null) {
            parameters.setImageWidth(pixels(pixelSize[0], dpi));
            parameters.setImageHeight(pixels(pixelSize[1], dpi));
            parameters.setAutoSizeMode(fitting);
        } else {
            parameters.setImageWidth(length(settings.getImageWidth(), dpi));
            parameters.setImageHeight(length(settings.getImageHeight(), dpi));
            // With autoFit the set image size is passed on but the image is measured from the
            // X-dimension instead.
            parameters.setAutoSizeMode(settings.isAutoFit() ? AutoSizeMode.NONE : fitting);
        }
    }

    private void configureBorder(BaseGenerationParameters parameters, float dpi) {
        float width = settings.getBorderWidth();
        parameters.getBorder().setWidth(length(width, dpi));
        parameters.getBorder().setColor(settings.getBorderColor());
        parameters.getBorder().setDashStyle(settings.getBorderDashStyle());
        // The width is passed on even when it is 0; only visibility depends on it being above 0.
        parameters.getBorder().setVisible(width > 0);
    }

    private void configureCodeText(CodetextParameters codeText, float dpi) {
        codeText.setLocation(settings.getCodeLocation());
        codeText.setAlignment(toTextAlignment(settings.getAlignment()));
        codeText.setColor(settings.getForeColor());
        codeText.setSpace(length(settings.getCodeTextSpace(), dpi));
        // Without a TextPaint the generator's own code text font and font mode stay as they are.
        if (settings.getTextPaint() != null) {
            codeText.setFont(toFont(settings.getTextPaint(), dpi));
            codeText.setFontMode(FontMode.MANUAL);
        }
    }

    /**
     * The active caption, drawn above the barcode within the margins, its space between it and the barcode.
     */
    private void configureCaption(CaptionParameters target, Caption caption, MarginsF margins, float dpi) {
        // A missing, hidden or empty caption is switched off and its text cleared, so no caption
        // text is left from an earlier render.
        if (caption == null || !caption.getVisible() || StringUtils.isNullOrEmpty(caption.getText())) {
            target.setVisible(false);
            target.setText("");
            return;
        }
        target.setText(caption.getText());
        target.setVisible(true);
        target.setTextColor(caption.getForeColor());
        target.setAlignment(toTextAlignment(caption.getTextAlign()));
        // A caption without a font is drawn in the default font.
        target.setFont(toFont(caption.getFont() != null ? caption.getFont() : FontFactory.createDefault(), dpi));
        // The bottom padding is the caption space, so that space lies between the caption and the
        // barcode.
        setPadding(target.getPadding(), margins.getTop(), caption.getSpace(), margins.getLeft(), margins.getRight(),
                dpi);
    }

    private void configure1D(BarcodeParameters barcode, float dpi) {
        barcode.getCodabar().setCodabarStartSymbol(settings.getStartSymbol());
        barcode.getCodabar().setCodabarStopSymbol(settings.getStopSymbol());
        barcode.getCodabar().setCodabarChecksumMode(settings.getChecksumMode());
        barcode.getITF().setItfBorderType(settings.getItf14BorderType());
        barcode.getAustralianPost().setAustralianPostEncodingTable(settings.getCustomerInfoType());
        // A short bar height is set only for its own symbology and only when it was set
        // explicitly; otherwise the generator's default applies.
        if (EncodeTypes.POSTNET.equals(encodeType) && settings.isPostnetShortBarSet()) {
            barcode.getPostal().setPostalShortBarHeight(length(settings.getPostnetShortBarHeight(), dpi));
        } else if (EncodeTypes.PLANET.equals(encodeType) && settings.isPlanetShortBarSet()) {
            barcode.getPostal().setPostalShortBarHeight(length(settings.getPlanetShortBarHeight(), dpi));
        }
    }

    private void configure2D(BarcodeParameters barcode) {
        Charset charset = settings.getCharset();

        barcode.getQR().setQrErrorLevel(settings.getQrErrorLevel());
        barcode.getQR().setQrEncodeMode(settings.getQrEncodeMode());
        barcode.getQR().setQrEncodeType(settings.getQrEncodeType());
        barcode.getQR().setQrVersion(settings.getQrVersion());
        barcode.getQR().setQrECIEncoding(settings.getQrEncodeParam());
        barcode.getQR().setCodeTextEncoding(charset);

        barcode.getPdf417().setPdf417CompactionMode(settings.getPdf417CompactionMode());
        barcode.getPdf417().setPdf417ErrorLevel(settings.getPdf417ErrorLevel());
        // Negative column and row counts are passed on as 0.
        barcode.getPdf417().setColumns(Math.max(0, settings.getPdf417Columns()));
        barcode.getPdf417().setRows(Math.max(0, settings.getPdf417Rows()));
        // For example, a Y-dimension of 3 and an X-dimension of 1 give an aspect ratio of 3.
        barcode.getPdf417().setAspectRatio(settings.getYDimension() / settings.getXDimension());
        barcode.getPdf417().setCodeTextEncoding(charset);

        barcode.getDataMatrix().setDataMatrixEncodeMode(settings.getDataMatrixEncodeMode());
        barcode.getDataMatrix().setDataMatrixEcc(settings.getDataMatrixEccType());
        barcode.getDataMatrix().setCodeTextEncoding(charset);

        barcode.getAztec().setAztecSymbolMode(settings.getAztecSymbolMode());
        // The Aztec error level is taken from dataMatrixSize.
        barcode.getAztec().setAztecErrorLevel(settings.getDataMatrixSize());
        barcode.getAztec().setCodeTextEncoding(charset);
    }

    /** A length in the generator's graphics unit at {@code dpi}. */
    private Unit length(float value, float dpi) {
        Unit unit = new Unit(value, settings.getGraphicsUnit());
        // The resolution is set so that the unit converts to pixels at the image's dpi.
        unit.updateResolution(dpi);
        return unit;
    }

    private static Unit pixels(float value, float dpi) {
        // Always pixels, whatever the graphics unit is; used for the sizes getBitmap is asked for.
        Unit unit = new Unit(value, GraphicsUnit.PIXEL);
        unit.updateResolution(dpi);
        return unit;
    }

    private void setPadding(Padding padding, float top, float bottom, float left, float right, float dpi) {
        padding.setTop(length(top, dpi));
        padding.setBottom(length(bottom, dpi));
        padding.setLeft(length(left, dpi));
        padding.setRight(length(right, dpi));
    }

    /** The paint's typeface and style; its size, pixels at 96 dpi, scaled to {@code dpi}. */
    private static FontUnit toFont(TextPaint paint, float dpi) {
        Typeface typeface = paint.getTypeface();
        // A paint without a typeface is taken as normal style.
        int style = typeface != null ? typeface.getStyle() : Typeface.NORMAL;
        // For example, 16 px at 96 dpi is 12 pt; at 192 dpi the FontUnit draws those 12 pt as 32
        // px.
        float points = UnitConverter.fromPixels(GraphicsUnit.POINT, FONT_DPI, paint.getTextSize());
        return new FontUnit(typeface, points, GraphicsUnit.POINT, dpi, style);
    }

    /**
     * A null alignment, NEAR and any other value give LEFT; FAR gives RIGHT.
     */
    static TextAlignment toTextAlignment(StringAlignment alignment) {
        if (alignment == null) {
            return TextAlignment.LEFT;
        }
        switch (alignment) {
            case CENTER:
                return TextAlignment.CENTER;
            case FAR:
                return TextAlignment.RIGHT;
            case NEAR:
            default:
                return TextAlignment.LEFT;
        }
    }

    /**
     * Cuts the background between the border and the drawing down to the margins; the border is kept. Anything
     * inside the border that is not in the back colour is drawing.
     */
    private Bitmap strip(Bitmap bitmap) {
        float dpi = settings.getResolution().getDpiX();
        // Border width in pixels, 0 when no border is drawn, which matches the visibility
        // configureBorder sets.
        int border = settings.getBorderWidth() > 0 ? length(settings.getBorderWidth(), dpi).getPx() : 0;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int innerWidth = width - 2 * border;
        int innerHeight = height - 2 * border;
        // An image no larger than its border has nothing inside to cut and is returned as it is.
        if (innerWidth <= 0 || innerHeight <= 0) {
            return bitmap;
        }
        int[] pixels = new int[innerWidth * innerHeight];
        // Reads only the area inside the border, one row of innerWidth pixels after another.
        bitmap.getPixels(pixels, 0, innerWidth, border, border, innerWidth, innerHeight);
        int back = settings.getBackColor();
        int left = innerWidth;
        int right = -1;
        int top = innerHeight;
        int bottom = -1;
        for (int y = 0; y < innerHeight; y++) {
            for (int x = 0; x < innerWidth; x++) {
                // Colours are compared exactly, so any pixel not exactly the back colour, an
                // anti-aliased edge included, counts as drawing.
                if (pixels[y * innerWidth + x] != back) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        // An image of nothing but background is returned as it is.
        if (right < 0) {
            return bitmap;
        }
        MarginsF margins = settings.getMargins();
        // The margins widen the drawing's box, clamped to the inner area; for example, drawing
        // from x = 40 with a 10 px left margin keeps x = 30 onward.
        left = Math.max(0, left - length(margins.getLeft(), dpi).getPx());
        top = Math.max(0, top - length(margins.getTop(), dpi).getPx());
        right = Math.min(innerWidth - 1, right + length(margins.getRight(), dpi).getPx());
        bottom = Math.min(innerHeight - 1, bottom + length(margins.getBottom(), dpi).getPx());
        int cutWidth = right - left + 1;
        int cutHeight = bottom - top + 1;
        // When nothing would be cut, the original bitmap is returned and not recycled.
        if (cutWidth == innerWidth && cutHeight == innerHeight) {
            return bitmap;
        }

        // The new image is the cut area with a border's width on every side.
        Bitmap stripped = Bitmap.createBitmap(cutWidth + 2 * border, cutHeight + 2 * border, Bitmap.Config.ARGB_8888);
        stripped.eraseColor(back);
        android.graphics.Canvas canvas = new android.graphics.Canvas(stripped);
        // The drawing goes inside the new border, at (border, border).
        copy(canvas, bitmap, border + left, border + top, cutWidth, cutHeight, border, border);
        if (border > 0) {
            // the frame: its left and top parts, then the right and bottom ones with their corners
            copy(canvas, bitmap, 0, 0, border + cutWidth, border, 0, 0);
            copy(canvas, bitmap, 0, border, border, cutHeight, 0, border);
            copy(canvas, bitmap, width - border, 0, border, border + cutHeight, border + cutWidth, 0);
            copy(canvas, bitmap, 0, height - border, border + cutWidth + border, border, 0, border + cutHeight);
            // Copied after the bottom edge so the bottom-right corner comes from the original's
            // corner.
            copy(canvas, bitmap, width - border, height - border, border, border, border + cutWidth,
                    border + cutHeight);
        }
        // The original is recycled; only the stripped bitmap is valid afterwards.
        bitmap.recycle();
        return stripped;
    }

    private static void copy(android.graphics.Canvas canvas, Bitmap source, int x, int y, int width, int height, int toX, int toY) {
        canvas.drawBitmap(source, new Rect(x, y, x + width, y + height),
                new Rect(toX, toY, toX + width, toY + height), null);
    }
}
