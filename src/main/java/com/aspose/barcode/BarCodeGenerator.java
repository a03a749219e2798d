/*
 * Holds every setting needed to draw one barcode (symbology, text, colors, sizes, margins,
 * captions and options for QR, PDF417, Data Matrix, Aztec, Codabar and postal codes) and turns
 * them into an Android Bitmap or a saved image. Setters check, clamp or normalize their input and
 * store it, and nothing is drawn until a render, size or save call. Each of those calls goes
 * through prepareRender, which disposes the previous renderer, asks RendererFactory for a new one
 * for the current encode type with this object as its settings source, and then chooses the active
 * caption from the evaluation check. Save methods render first and then write the Bitmap through
 * ImageSaver or BitmapWriter to a stream or a file.
 */
package com.aspose.barcode;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Size;
import android.util.SizeF;

import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.internal.componentmodel.Bindable;
import com.aspose.barcode.internal.componentmodel.Browsable;
import com.aspose.barcode.internal.componentmodel.Category;
import com.aspose.barcode.internal.componentmodel.DefaultProperty;
import com.aspose.barcode.internal.componentmodel.ToolboxItem;
import com.aspose.barcode.internal.drawing.ColorConverter;
import com.aspose.barcode.internal.encoding.Encoding;
import com.aspose.barcode.internal.evaluation.EvaluationCheck;
import com.aspose.barcode.internal.evaluation.LicenseState;
import com.aspose.barcode.internal.evaluation.ProductEvaluationCheck;
import com.aspose.barcode.internal.geometry.SizeConverter;
import com.aspose.barcode.internal.geometry.SizeFConverter;
import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.imaging.BitmapWriter;
import com.aspose.barcode.internal.imaging.ImageSaver;
import com.aspose.barcode.internal.io.Path;
import com.aspose.barcode.internal.markers.ExtendedMember;
import com.aspose.barcode.internal.markers.ReflectedMember;
import com.aspose.barcode.internal.metering.MeteredState;
import com.aspose.barcode.internal.metering.UsageTracker;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Implements BarCodeSettings, and this same instance is handed to RendererFactory, so every getter
 * here is what a renderer reads when it draws. Changing a property after a render only takes
 * effect on the next render, because each render call builds a fresh renderer.
 */
@ToolboxItem(value = true)
@DefaultProperty(value = "CodeText")
@Deprecated
public class BarCodeGenerator implements BarCodeSettings {
    // bar code properties
    /**
     * Define what encoding scheme to use to generate bar code image.
     */
    private BaseEncodeType encodeType;

    /**
     * Set/Get text which needs to be encoded.
     */
    private String codeText = "";

    /**
     * Set/Get QRVersion of the generated QR barcodes.
     */
    private QRVersion qrVersion = BarCodeDefaults.QR_VERSION;

    // extended text of bar code comes from outside world, i.e. end used
    private String extendedText = "0123456789";

    /**
     * Text encoding for the code text; getCharset and setCharset convert it to and from java.nio
     * Charset. setEncoding ignores null, so a setter call cannot clear it.
     */
    private Encoding encoding = BarCodeDefaults.getEncoding();

    // back and fore colors
    private int backColor = 0xFFFFFFFF; // white -> '#FFFFFF'
    /**
     * Colors are packed ARGB ints in the android.graphics.Color layout, alpha in the top byte, so
     * 0xFF000000 is opaque black; the get...ColorHex methods format them through ColorConverter.
     */
    private int foreColor = 0xFF000000; // black -> '#000000'
    /**
     * The caption color starts as the same opaque white as the background.
     */
    private int captionColor = 0xFFFFFFFF; // white
    /**
     * Border color starts as opaque black, matching the fore color.
     */
    private int borderColor = 0xFF000000; // black -> '#000000

    // barcode layout
    /**
     * Get/Set where to place the code text.
     */
    private CodeLocation codeLocation = CodeLocation.BELOW;

    /**
     * Horizontal alignment of the code text; the int overload of setAlignment picks it by enum
     * ordinal.
     */
    private StringAlignment alignment = StringAlignment.NEAR;
    /**
     * Plain flag exposed through isVisible and setVisible; no setter in this class reads it.
     */
    private boolean visible = true;
    /**
     * Border line style, settable directly or by BorderDashStyle ordinal.
     */
    private BorderDashStyle borderDashStyle = BarCodeDefaults.BORDER_DASH_STYLE;

    // extended bar code props
    private short startSymbol = 'A';
    /**
     * Start and stop symbols are stored as character codes in a short, so the default 'A' is 65;
     * the get...SymbolName methods map them to names through CodabarSymbol.
     */
    private short stopSymbol = 'A';
    /**
     * Codabar checksum mode, set directly or by CodabarChecksumMode ordinal.
     */
    private CodabarChecksumMode checksumMode = BarCodeDefaults.CODABAR_CHECKSUM_MODE;
    /**
     * Interpreting type for customer information, settable directly or by ordinal.
     */
    private CustomerInformationInterpretingType customerInfoType = CustomerInformationInterpretingType.OTHER;
    /**
     * get/set a value indicating whether checksum is calculated and included
     * in the output.
     */
    private EnableChecksum enableChecksum = BarCodeDefaults.ENABLE_CHECKSUM;
    private boolean dataFlag;

    /**
     * Set or Define Encoding mode for Data Matrix 2D barcode symbology.
     */
    private DataMatrixEncodeMode dataMatrixEncodeMode = BarCodeDefaults.DATA_MATRIX_ENCODE_MODE;

    /**
     * PDF417 compaction mode; the int overload of its setter maps an ordinal to the enum.
     */
    private Pdf417CompactionMode pdf417CompactionMode = BarCodeDefaults.PDF417_COMPACTION_MODE;

    /**
     * PDF417 error level, set directly or by Pdf417ErrorLevel ordinal.
     */
    private Pdf417ErrorLevel pdf417ErrorLevel = BarCodeDefaults.PDF417_ERROR_LEVEL;

    // add-ons
    private float wideNarrowRatio = 3;

    /**
     * Supplement text; setSupplement turns null into an empty string and trims everything else, so
     * this field never holds null through that setter.
     */
    private String supplement = "";

    /**
     * Secondary text is stored as given, with no null check or trimming.
     */
    private String secondaryText = "";

    /**
     * Output image quality mode, settable directly or by ordinal.
     */
    private ImageQualityMode imageQualityMode = ImageQualityMode.DEFAULT; // output image params

    // QR 2D barcode parameters
    private QRErrorLevel qrErrorLevel = BarCodeDefaults.QR_ERROR_LEVEL;

    /**
     * QR encode mode and type, each settable directly or by enum ordinal.
     */
    private QREncodeMode qrEncodeMode = BarCodeDefaults.QR_ENCODE_MODE;

    private QREncodeType qrEncodeType = BarCodeDefaults.QR_ENCODE_TYPE;

    /**
     * Both QR encode parameters are stored exactly as passed, with no range check in their
     * setters.
     */
    private int qrEncodeParam = 26;
    private int qrEncodeParam2 = 4;

    /**
     * Data Matrix size; setDataMatrixSize clamps any input into 5..95, and the default 23 lies
     * inside that range.
     */
    private int dataMatrixSize = 23;
    private ITF14BorderType itf14BorderType = BarCodeDefaults.ITF14_BORDER_TYPE;

    /**
     * Starts at 0, but setPdf417Columns maps every non-positive input to -1, so 0 is only seen
     * before the first set.
     */
    private int pdf417Columns = 0;

    /**
     * setPdf417Rows ignores negative input and keeps the previous value, so this stays
     * non-negative.
     */
    private int pdf417Rows = 0;

    /**
     * -1 is the only negative value this can hold, because setQrMaskPattern maps every negative
     * input to -1.
     */
    private int qrMaskPattern = -1;

    /**
     * Auto-fit flag, on by default and stored without checks.
     */
    private boolean autoFit = true;


    /**
     * Data Matrix ECC type, settable directly or by ordinal.
     */
    private DataMatrixEccType dataMatrixEccType = BarCodeDefaults.DATA_MATRIX_ECC_TYPE;

    /**
     * Aztec layer count is stored raw, so -1 or any other int passes through unchanged.
     */
    private int aztecLayerCount = -1;

    /**
     * Aztec symbol mode, settable directly or by ordinal; getAztecSymbolModeName returns its
     * toString.
     */
    private AztecSymbolMode aztecSymbolMode = BarCodeDefaults.AZTEC_SYMBOL_MODE;

    /**
     * Scale factor defaults to -1, and setScaleFactor stores any float without validation.
     */
    private float scaleFactor = -1;

    /**
     * Turns true only inside setXDimension after a positive value is accepted, and nothing in this
     * class clears it; isXDimensionSet lets callers tell the 0.6 default apart from an explicit
     * value.
     */
    private boolean xDimensionSet;

    // image params

    private float imageWidth = 100F;
    /**
     * Image width and height reject negative values in their setters but accept zero.
     */
    private float imageHeight = 60F;

    /**
     * Border width must be zero or more; the X and Y dimensions must be strictly positive, so zero
     * is rejected for them.
     */
    private float borderWidth = 0.6f;
    private float xDimension = 0.6f;
    private float yDimension = 2f;

    /**
     * Bar height must be strictly positive, while the 2D spacing is stored without any check,
     * negatives included.
     */
    private float barHeight = 15f;
    private float spacing2D = 0F;

    /**
     * Each short-bar-set flag flips to true the first time its height setter accepts a value and
     * is read through the package-private is...ShortBarSet methods.
     */
    private boolean postnetShortBarSet = false;
    /**
     * The height setter rejects only negative values, so zero and any larger float are stored.
     */
    private float postnetShortBarHeight = 5.0f;

    private boolean planetShortBarSet = false;
    private float planetShortBarHeight = 5.0f;

    /**
     * Space under the code text and before the supplement; both setters reject negatives and
     * accept zero.
     */
    private float codeTextSpace = 1.0f;
    private float supplementSpace = 4.0f;

    /**
     * Main text paint; the constructor makes it monospace at size 12, and setTextPaint ignores
     * null so it is not cleared that way.
     */
    private TextPaint textPaint;
    /**
     * Margins start as a MarginsF built here; setMargins rejects null and any side below zero.
     */
    private MarginsF margins = new MarginsF(4.0f, 4.0f, 1.0f, 1.0f);

    /**
     * activeCaption is the caption chosen for drawing; updateCaption points it at either
     * watermarkCaption or demoCaption on every render, replacing the instance the constructor gave
     * it.
     */
    private Caption activeCaption;
    private Caption watermarkCaption;
    private Caption demoCaption;
    private Caption emptyCaption;

    /**
     * Kept strictly inside -360..360 because setRotation stores value % 360, and Java's remainder
     * keeps the sign of the dividend.
     */
    private float rotationAngle = 0;
    /**
     * Unit for the size settings; settable directly or by GraphicsUnit ordinal.
     */
    private GraphicsUnit graphicsUnit = BarCodeDefaults.GRAPHICS_UNIT;
    /**
     * Resolution defaults to 96 on both axes; setResolution throws on null, so this reference is
     * never null through the setter.
     */
    private Resolution resolution = new Resolution(96, 96, ResolutionMode.GRAPHICS);
    /**
     * Scale offset stored without checks through setScaleOffset.
     */
    private float scaleOffset = 0F;

    /**
     * Delegates to the evaluationCheck field, which is final and built during construction.
     */
    public boolean isEvaluation() {
        return evaluationCheck.isEvaluation();
    }

    /**
     * Replaced on every prepareRender; the previous one is disposed first, so only one renderer is
     * held at a time.
     */
    private BarCodeRenderer renderer;
    private static final int[] levelCodewordCounts = {0, 0, 8, 11};
    /**
     * Both flags are plain pass-through properties of BarCodeSettings with no validation.
     */
    private boolean textIncluded;
    private boolean lazyRender;

    /**
     * Package-private view of whether setPlanetShortBarHeight has accepted a value, telling the
     * 5.0 default apart from a chosen height.
     */
    boolean isPlanetShortBarSet() {
        return planetShortBarSet;
    }

    /**
     * Same as the planet check, for the postnet short bar height.
     */
    boolean isPostnetShortBarSet() {
        return postnetShortBarSet;
    }

    /**
     * Magnification and orientation ints are stored as passed, with no range check.
     */
    private int magnification;

    private int orientation;


    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    @ReflectedMember
    @Override
    public BaseEncodeType getEncodeType() {
        return encodeType;
    }

    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    @ReflectedMember
    @Override
    public void setEncodeType(BaseEncodeType value) {
        // Calling value.equals first means a null argument throws NullPointerException instead of
        // being stored; a value equal to the current one returns early and leaves the field
        // untouched.
        if (value.equals(encodeType))
            return;
        this.encodeType = value;
    }

    /**
     * Returns whichever caption updateCaption last selected, or the constructor's initial caption
     * if nothing has been rendered yet.
     */
    public Caption getActiveCaption() {
        return activeCaption;
    }

    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public String getCodeText() {
        return codeText;
    }

    /**
     * Set text which needs to be encoded.
     */
    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public void setCodeText(String value) {
        // Null or empty text is rejected with BarCodeException before any field changes, so a
        // failed call keeps the old code text.
        if (com.aspose.barcode.internal.util.StringUtils.isNullOrEmpty(value))
            throw new BarCodeException("CodeText's length must be greater than zero.");
        codeText = value;
        // extendedText mirrors the code text through its own setter, which trims it to 1000
        // characters; for a 1500-character input codeText keeps all 1500 while extendedText keeps
        // the first 1000.
        setExtendedText(value);
    }

    /**
     * Get QRVersion of the generated QR barcodes.
     */
    public QRVersion getQrVersion() {
        return qrVersion;
    }

    /**
     * Set QRVersion of the generated QR barcodes.
     */
    public void setQrVersion(QRVersion value) {
        qrVersion = value;
    }

    /**
     * Set QRVersion of the generated QR barcodes by ordinal.
     */
    @Deprecated
    public void setQrVersion(int version) {
        // Indexes QRVersion.values() by ordinal, so an out-of-range int throws
        // ArrayIndexOutOfBoundsException; the other deprecated int overloads behave the same way.
        setQrVersion(QRVersion.values()[version]);
    }

    /**
     * Set text to encode from raw bytes, one character per byte.
     */
    public void setCodeText(byte[] value) {
        // Null and zero-length arrays are rejected before codeText is reset, so a failed call
        // leaves the previous text in place.
        if (value == null || value.length == 0)
            throw new BarCodeException("CodeText's lengh should be greater than zero");

        // Reset first so the loop builds the text from scratch rather than appending to the old
        // value.
        codeText = "";
        for (byte b : value) {
            // Masking with 0xFF turns the signed byte into 0..255 before the char cast, so byte -1
            // becomes char 255 instead of a negative code; each byte maps to exactly one char,
            // with no charset decoding.
            codeText += (char) (b & 0xFF);
        }
        // Keeps extendedText in step with the byte-built text, subject to the same 1000-character
        // cut.
        setExtendedText(codeText);
    }

    @Override
    public String getExtendedText() {
        return extendedText;
    }

    /**
     * Characters after the 1000th index are trimmed.
     */
    @Override
    public void setExtendedText(String value) {
        // Whitespace-only input counts as empty here, so "   " stores an empty string rather than
        // the spaces.
        if (value == null || com.aspose.barcode.internal.util.StringUtils.trim(value).length() == 0) {
            extendedText = "";
        } else if (value.length() > 1000) {
            // Keeps characters at indices 0 through 999 and drops the rest.
            extendedText = com.aspose.barcode.internal.util.StringUtils.substring(value, 0, 1000);
        } else {
            extendedText = value;
        }
    }

    Encoding getEncoding() {
        return encoding;
    }

    public Charset getCharset() {
        // Converts the stored Encoding to a java.nio Charset for callers outside the package.
        return Encoding.toCharset(getEncoding());
    }

    void setEncoding(Encoding value) {
        // Null is ignored silently, keeping the current encoding.
        if (value == null)
            return;
        encoding = value;
    }

    public void setCharset(Charset value) {
        // The Charset is converted first; if that conversion yields null, setEncoding drops it and
        // the encoding stays as it was.
        setEncoding(Encoding.fromCharset(value));
    }

    @Override
    public boolean isTextIncluded() {
        return textIncluded;
    }

    @Override
    public void setTextIncluded(boolean value) {
        textIncluded = value;
    }

    @Override
    public TextPaint getTextPaint() {
        return textPaint;
    }

    @Override
    public void setTextPaint(TextPaint value) {
        // Null is ignored, so the paint set by the constructor or an earlier call stays in place.
        if (value != null)
            textPaint = value;
    }

    @Override
    public int getBackColor() {
        return backColor;
    }

    public String getBackColorHex() {
        // Formats the ARGB back color as a hex string through ColorConverter.
        return ColorConverter.toHex(getBackColor());
    }

    public void setBackColor(int value) {
        backColor = value;
    }

    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public CodeLocation getCodeLocation() {
        return codeLocation;
    }

    @Deprecated
    public String getCodeLocationName() {
        // Returns the enum's toString, which may differ from what callers display elsewhere.
        return getCodeLocation().toString();
    }

    /**
     * Get/Set where to place the code text. {CodeLocation}
     */
    @Deprecated
    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    public void setCodeLocation(int value) {
        // Maps the ordinal onto CodeLocation.values() and goes through the enum setter.
        setCodeLocation(CodeLocation.values()[value]);
    }

    /**
     * Get/Set where to place the code text {CodeLocation}
     */
    @Override
    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    public void setCodeLocation(CodeLocation value) {
        codeLocation = value;
    }

    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public StringAlignment getAlignment() {
        return alignment;
    }

    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public void setAlignment(StringAlignment value) {
        alignment = value;
    }

    /**
     * Set the horizontal alignment by ordinal.
     */
    @Deprecated
    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public void setAlignment(int value) {
        // Ordinal lookup in StringAlignment.values(); an out-of-range int throws before the field
        // changes.
        setAlignment(StringAlignment.values()[value]);
    }

    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public float getRotation() {
        return rotationAngle;
    }

    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public void setRotation(float value) {
        // Example: 450 is stored as 90, and -450 as -90.
        rotationAngle = value % 360;
    }

    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public Caption getDemoCaption() {
        return demoCaption;
    }

    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public void setDemoCaption(Caption value) {
        // A null argument does not clear the field; it hides the current demo caption by setting
        // it invisible and keeps the reference.
        if (value != null)
            demoCaption = value;
        else
            demoCaption.setVisible(false);
    }

    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public Caption getEmptyCaption() {
        return emptyCaption;
    }

    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public void setEmptyCaption(Caption value) {
        // Same as setDemoCaption: null hides the existing empty caption rather than replacing it.
        if (value != null)
            emptyCaption = value;
        else
            emptyCaption.setVisible(false);
    }

    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public GraphicsUnit getGraphicsUnit() {
        return graphicsUnit;
    }

    @Deprecated
    public String getGraphicsUnitName() {
        return getGraphicsUnit().toString();
    }

    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    @Deprecated
    public void setGraphicsUnit(int value) {
        // Ordinal lookup in GraphicsUnit.values(); an out-of-range int throws before the field
        // changes.
        graphicsUnit = GraphicsUnit.values()[value];
    }

    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public void setGraphicsUnit(GraphicsUnit value) {
        graphicsUnit = value;
    }

    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public Resolution getResolution() {
        return resolution;
    }

    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public void setResolution(Resolution value) {
        // Null is rejected with BarCodeException, so the previous resolution stays.
        if (value != null)
            resolution = value;
        else
            throw new BarCodeException("Resolution cannot not be null");
    }

    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    public String getSecondaryText() {
        return secondaryText;
    }

    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    public void setSecondaryText(String value) {
        // Stored as given; unlike setSupplement, there is no null check or trimming.
        secondaryText = value;
    }

    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public ImageQualityMode getImageQualityMode() {
        return imageQualityMode;
    }

    @Deprecated
    public String getImageQualityModeName() {
        return getImageQualityMode().toString();
    }

    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    @Deprecated
    public void setImageQualityMode(int value) {
        // Ordinal lookup in ImageQualityMode.values().
        imageQualityMode = ImageQualityMode.values()[value];
    }


    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public void setImageQualityMode(ImageQualityMode value) {
        imageQualityMode = value;
    }

    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public boolean isVisible() {
        return visible;
    }

    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public void setVisible(boolean value) {
        visible = value;
    }

    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public float getImageWidth() {
        return imageWidth;
    }

    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public void setImageWidth(float value) {
        // Zero is accepted; only negative widths throw.
        if (value >= 0)
            imageWidth = value;
        else
            throw new BarCodeException("Image width should not be a negative number");
    }

    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public float getImageHeight() {
        return imageHeight;
    }

    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public void setImageHeight(float value) {
        // Zero is accepted; only negative heights throw.
        if (value >= 0)
            imageHeight = value;
        else
            throw new BarCodeException("Image height should not be a negative number");
    }

    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public float getBorderWidth() {
        return borderWidth;
    }

    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public void setBorderWidth(float value) {
        // Zero is a valid border width; negatives throw BarCodeException.
        if (value >= 0)
            borderWidth = value;
        else
            throw new BarCodeException("BorderWidth should not be less than zero");
    }

    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public float getXDimension() {
        return xDimension;
    }

    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public void setXDimension(float value) {
        // The value and the xDimensionSet flag change together only on success, so a rejected
        // value leaves both as they were.
        if (value > 0) {
            xDimension = value;
            xDimensionSet = true;
        } else
            throw new BarCodeException("xDimension should be greater than zero");
    }


    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public float getYDimension() {
        return yDimension;
    }

    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public void setYDimension(float value) {
        // Strictly positive only; zero throws.
        if (value > 0)
            yDimension = value;
        else
            throw new BarCodeException("yDimension should be greater than zero");
    }

    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public float getBarHeight() {
        return barHeight;
    }

    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public void setBarHeight(float value) {
        // Strictly positive only; zero throws.
        if (value > 0)
            barHeight = value;
        else
            throw new BarCodeException("BarHeight should be greater than zero");
    }

    @Category(value = "BarCode2D")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public float getSpacing2D() {
        return spacing2D;
    }

    @Category(value = "BarCode2D")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public void setSpacing2D(float value) {
        // Stored without validation, so negative spacing is accepted.
        spacing2D = value;
    }

    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public MarginsF getMargins() {
        // Returns the stored MarginsF reference itself rather than a new object.
        return margins;
    }

    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    public void setMargins(MarginsF value) {
        if (value != null) {
            // All four sides are checked before assignment, so one negative side rejects the whole
            // object and the old margins stay.
            if (value.getLeft() < 0 || value.getRight() < 0 || value.getTop() < 0
                    || value.getBottom() < 0)
                throw new BarCodeException("Margin value cannot be less than zero");
            margins = value;
        } else {
            throw new BarCodeException("Margins cannot be null");
        }
    }

    @Category(value = "BarCode1D")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public float getSupplementSpace() {
        return supplementSpace;
    }

    @Category(value = "BarCode1D")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public void setSupplementSpace(float value) {
        // Zero is accepted; only a negative space throws.
        if (value >= 0)
            supplementSpace = value;
        else
            throw new BarCodeException("Supplement Space should not be less than zero");
    }

    @Category(value = "BarCode1D")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public float getPostnetShortBarHeight() {
        return postnetShortBarHeight;
    }

    @Category(value = "BarCode1D")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public void setPostnetShortBarHeight(float value) {
        // Only negative heights throw here, whatever range the message text describes.
        if (value < 0)
            throw new BarCodeException("Postnet short bar height should between 1 millimeter and 1.5 milimeters.");
        // The flag is set only after the check passes, so a rejected value does not mark the
        // height as set.
        postnetShortBarSet = true;
        postnetShortBarHeight = value;
    }

    @Category(value = "BarCode1D")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public float getPlanetShortBarHeight() {
        return planetShortBarHeight;
    }

    @Category(value = "BarCode1D")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public void setPlanetShortBarHeight(float value) {
        if (value < 0)
            throw new BarCodeException("Planet short bar height should between 1 millimeter and 1.5 milimeters.");
        // As with postnet, the flag and the height change only once the negative check has passed.
        planetShortBarSet = true;
        planetShortBarHeight = value;
    }

    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public float getCodeTextSpace() {
        return codeTextSpace;
    }

    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public void setCodeTextSpace(float value) {
        // Zero is allowed; only negative spacing throws.
        if (value >= 0)
            codeTextSpace = value;
        else
            throw new BarCodeException("CodeTextSpace should not be less than zero");
    }

    @Override
    public Bitmap toBitmap() {
        // Same as calling renderBitmap(), so it also rebuilds the renderer and updates the
        // caption.
        return renderBitmap();
    }


    @Override
    public boolean isLazyRender() {
        return lazyRender;
    }

    @Override
    public void setLazyRender(boolean value) {
        lazyRender = value;
    }

    @Override
    public int getBorderColor() {
        return borderColor;
    }

    public String getBorderColorHex() {
        return ColorConverter.toHex(getBorderColor());
    }

    @Override
    public void setBorderColor(int value) {
        borderColor = value;
    }

    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public BorderDashStyle getBorderDashStyle() {
        return borderDashStyle;
    }

    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public void setBorderDashStyle(BorderDashStyle value) {
        borderDashStyle = value;
    }

    @Deprecated
    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public void setBorderDashStyle(int value) {
        setBorderDashStyle(BorderDashStyle.values()[value]);
    }

    @Category(value = "BarCode1D")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public short getStartSymbol() {
        return startSymbol;
    }

    public String getStartSymbolName() {
        // Looks up the name for the stored start symbol code through CodabarSymbol.
        return CodabarSymbol.getCodabarSymbolName(getStartSymbol());
    }

    public String getStopSymbolName() {
        return CodabarSymbol.getCodabarSymbolName(getStopSymbol());
    }

    @Category(value = "BarCode1D")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public void setStartSymbol(short value) {
        startSymbol = value;
    }

    @Category(value = "BarCode1D")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public short getStopSymbol() {
        return stopSymbol;
    }

    @Category(value = "BarCode1D")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public void setStopSymbol(short value) {
        stopSymbol = value;
    }

    @ReflectedMember
    @Category(value = "BarCode1D")
    @Browsable(value = true)
    @Bindable(value = true)
    public CodabarChecksumMode getChecksumMode() {
        return checksumMode;
    }

    @ReflectedMember
    @Category(value = "BarCode1D")
    @Browsable(value = true)
    @Bindable(value = true)
    public void setChecksumMode(CodabarChecksumMode value) {
        checksumMode = value;
    }

    @ReflectedMember
    @Category(value = "BarCode1D")
    @Browsable(value = true)
    @Bindable(value = true)
    @Deprecated
    public void setChecksumMode(int value) {
        // Ordinal lookup in CodabarChecksumMode.values().
        checksumMode = CodabarChecksumMode.values()[value];
    }

    @ExtendedMember
    @Category(value = "BarCode1D")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public CustomerInformationInterpretingType getCustomerInfoType() {
        return customerInfoType;
    }


    @Override
    public void setCustomerInfoType(CustomerInformationInterpretingType value) {
        customerInfoType = value;
    }

    @Deprecated
    @Override
    public void setCustomerInfoType(int value) {
        // Ordinal lookup that then goes through the enum setter.
        setCustomerInfoType(CustomerInformationInterpretingType.values()[value]);
    }

    @Category(value = "BarCode1D")
    @Browsable(value = true)
    @Bindable(value = true)
    public ITF14BorderType getItf14BorderType() {
        return itf14BorderType;
    }

    @Category(value = "BarCode1D")
    @Browsable(value = true)
    @Bindable(value = true)
    public void setItf14BorderType(ITF14BorderType value) {
        itf14BorderType = value;
    }

    /**
     * Sets the ITF-14 border type by ordinal.
     */
    @Category(value = "BarCode1D")
    @Browsable(value = true)
    @Bindable(value = true)
    @Deprecated
    public void setItf14BorderType(int value) {
        // Ordinal lookup in ITF14BorderType.values().
        itf14BorderType = ITF14BorderType.values()[value];
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    public void setScaleFactor(float value) {
        // Any float is stored, including zero and negatives.
        scaleFactor = value;
    }

    @Override
    public int getForeColor() {
        return foreColor;
    }

    public String getForeColorHex() {
        return ColorConverter.toHex(getForeColor());
    }

    @Override
    public void setForeColor(int value) {
        foreColor = value;
    }

    @Override
    public int getCaptionColor() {
        return captionColor;
    }

    public String getCaptionColorHex() {
        return ColorConverter.toHex(getCaptionColor());
    }

    @Override
    public void setCaptionColor(int value) {
        captionColor = value;
    }

    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public EnableChecksum getEnableChecksum() {
        return enableChecksum;
    }

    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public void setEnableChecksum(EnableChecksum value) {
        enableChecksum = value;
    }

    @Deprecated
    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public void setEnableChecksum(int value) {
        // Ordinal lookup in EnableChecksum.values() that then goes through the enum setter.
        setEnableChecksum(EnableChecksum.values()[value]);
    }

    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    public boolean isDataFlag() {
        return dataFlag;
    }

    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    public void setDataFlag(boolean value) {
        dataFlag = value;
    }

    @Override
    public int getMagnification() {
        return magnification;
    }

    @Override
    public void setMagnification(int value) {
        magnification = value;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int value) {
        orientation = value;
    }

    @Category(value = "BarCode2D")
    @Browsable(value = true)
    @Bindable(value = true)
    public DataMatrixEncodeMode getDataMatrixEncodeMode() {
        return dataMatrixEncodeMode;
    }

    @Deprecated
    @Category(value = "BarCode2D")
    @Browsable(value = true)
    @Bindable(value = true)
    public void setDataMatrixEncodeMode(int value) {
        setDataMatrixEncodeMode(DataMatrixEncodeMode.values()[value]);
    }

    @Category(value = "BarCode2D")
    @Browsable(value = true)
    @Bindable(value = true)
    public void setDataMatrixEncodeMode(DataMatrixEncodeMode value) {
        dataMatrixEncodeMode = value;
    }

    @Category(value = "BarCode2D")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public Pdf417CompactionMode getPdf417CompactionMode() {
        return pdf417CompactionMode;
    }

    @Deprecated
    @Category(value = "BarCode2D")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public void setPdf417CompactionMode(int value) {
        // Ordinal lookup that goes through the enum setter.
        setPdf417CompactionMode(Pdf417CompactionMode.values()[value]);
    }

    @Category(value = "BarCode2D")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public void setPdf417CompactionMode(Pdf417CompactionMode value) {
        pdf417CompactionMode = value;
    }


    @Override
    public boolean isEnabled() {
        // Reads the public enabled field, which callers can also write directly without this
        // setter.
        return enabled;
    }


    @Override
    public void setEnabled(boolean value) {
        enabled = value;
    }


    @Override
    @Category(value = "BarCode2D")
    @Browsable(value = true)
    @Bindable(value = true)
    public Pdf417ErrorLevel getPdf417ErrorLevel() {
        return pdf417ErrorLevel;
    }

    @Category(value = "BarCode2D")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public void setPdf417ErrorLevel(Pdf417ErrorLevel value) {
        pdf417ErrorLevel = value;
    }

    @Deprecated
    @Category(value = "BarCode2D")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public void setPdf417ErrorLevel(int value) {
        // Ordinal lookup in Pdf417ErrorLevel.values().
        pdf417ErrorLevel = Pdf417ErrorLevel.values()[value];
    }

    @Category(value = "BarCode2D")
    @Browsable(value = true)
    @Bindable(value = true)
    public int getPdf417Columns() {
        return pdf417Columns;
    }

    @Category(value = "BarCode2D")
    @Browsable(value = true)
    @Bindable(value = true)
    public void setPdf417Columns(int value) {
        // Every non-positive input collapses to -1: for example 0 and -5 both store -1, while 7
        // stores 7.
        pdf417Columns = value > 0 ? value : -1;
    }

    @Category(value = "BarCode2D")
    @Browsable(value = true)
    @Bindable(value = true)
    public int getPdf417Rows() {
        return pdf417Rows;
    }

    @Category(value = "BarCode2D")
    @Browsable(value = true)
    @Bindable(value = true)
    public void setPdf417Rows(int value) {
        // A negative value is ignored without an exception, so the previous row count stays.
        if (value >= 0)
            pdf417Rows = value;
    }

    @Category(value = "BarCode2D")
    @Browsable(value = true)
    @Bindable(value = true)
    public int getQrMaskPattern() {
        return qrMaskPattern;
    }

    @Category(value = "BarCode2D")
    @Browsable(value = true)
    @Bindable(value = true)
    public void setQrMaskPattern(int value) {
        // Example: -7 stores -1, while 0 and 3 are stored unchanged.
        qrMaskPattern = value >= 0 ? value : -1;
    }

    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public float getWideNarrowRatio() {
        return wideNarrowRatio;
    }

    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public void setWideNarrowRatio(float value) {
        // The check is strictly greater than zero, so zero is rejected along with negatives.
        if (value > 0)
            wideNarrowRatio = value;
        else
            throw new BarCodeException("WideNarrowRatio could not be less than zero");
    }

    @Category(value = "BarCode1D")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public String getSupplement() {
        return supplement;
    }

    @Category(value = "BarCode1D")
    @Browsable(value = true)
    @Bindable(value = true)
    @Override
    public void setSupplement(String value) {
        // Null becomes an empty string; anything else is trimmed, so " 12 " is stored as "12".
        supplement = value == null ? "" : com.aspose.barcode.internal.util.StringUtils.trim(value);
    }

    @Category(value = "BarCode2D")
    @Browsable(value = true)
    @Bindable(value = true)
    public QRErrorLevel getQrErrorLevel() {
        return qrErrorLevel;
    }

    @Category(value = "BarCode2D")
    @Browsable(value = true)
    @Bindable(value = true)
    public void setQrErrorLevel(QRErrorLevel value) {
        qrErrorLevel = value;
    }

    @Deprecated
    @Category(value = "BarCode2D")
    @Browsable(value = true)
    @Bindable(value = true)
    public void setQrErrorLevel(int value) {
        setQrErrorLevel(QRErrorLevel.values()[value]);
    }

    @Category(value = "BarCode2D")
    @Browsable(value = true)
    @Bindable(value = true)
    public QREncodeMode getQrEncodeMode() {
        return qrEncodeMode;
    }

    @Category(value = "BarCode2D")
    @Browsable(value = true)
    @Bindable(value = true)
    public void setQrEncodeMode(QREncodeMode value) {
        qrEncodeMode = value;
    }

    @Deprecated
    @Category(value = "BarCode2D")
    @Browsable(value = true)
    @Bindable(value = true)
    public void setQrEncodeMode(int value) {
        setQrEncodeMode(QREncodeMode.values()[value]);
    }

    @Category(value = "BarCode2D")
    @Browsable(value = true)
    @Bindable(value = true)
    public QREncodeType getQrEncodeType() {
        return qrEncodeType;
    }

    @Category(value = "BarCode2D")
    @Browsable(value = true)
    @Bindable(value = true)
    public void setQrEncodeType(QREncodeType value) {
        qrEncodeType = value;
    }

    @Deprecated
    @Category(value = "BarCode2D")
    @Browsable(value = true)
    @Bindable(value = true)
    public void setQrEncodeType(int value) {
        setQrEncodeType(QREncodeType.values()[value]);
    }

    @Category(value = "BarCode2D")
    @Browsable(value = true)
    @Bindable(value = true)
    public int getQrEncodeParam() {
        return qrEncodeParam;
    }

    @Category(value = "BarCode2D")
    @Browsable(value = true)
    @Bindable(value = true)
    public void setQrEncodeParam(int value) {
        // No range check; the value is stored as passed.
        this.qrEncodeParam = value;
    }

    public int getQrEncodeParam2() {
        return qrEncodeParam2;
    }

    public void setQrEncodeParam2(int value) {
        // Stored as passed, with no range check.
        this.qrEncodeParam2 = value;
    }

    @Category(value = "BarCode2D")
    @Browsable(value = true)
    @Bindable(value = true)
    public int getDataMatrixSize() {
        return dataMatrixSize;
    }

    @Category(value = "BarCode2D")
    @Browsable(value = true)
    @Bindable(value = true)
    public void setDataMatrixSize(int value) {
        // Clamps into 5..95: 3 becomes 5, 100 becomes 95, and 40 is kept as 40.
        if (value <= 5)
            dataMatrixSize = 5;
        else if (value >= 95)
            dataMatrixSize = 95;
        else
            dataMatrixSize = value;
    }

    @ExtendedMember
    @Category(value = "BarCode2D")
    @Browsable(value = true)
    @Bindable(value = true)
    public int getAztecLayerCount() {
        return aztecLayerCount;
    }

    @ExtendedMember
    @Category(value = "BarCode2D")
    @Browsable(value = true)
    @Bindable(value = true)
    public void setAztecLayerCount(int value) {
        // Stored without checks, so -1 or any other int is kept.
        aztecLayerCount = value;
    }

    @ExtendedMember
    @Category(value = "BarCode2D")
    @Browsable(value = true)
    @Bindable(value = true)
    public AztecSymbolMode getAztecSymbolMode() {
        return aztecSymbolMode;
    }

    @Deprecated
    public String getAztecSymbolModeName() {
        // Returns the enum's toString for the stored Aztec mode.
        return getAztecSymbolMode().toString();
    }

    @ExtendedMember
    @Category(value = "BarCode2D")
    @Browsable(value = true)
    @Bindable(value = true)
    public void setAztecSymbolMode(AztecSymbolMode value) {
        aztecSymbolMode = value;
    }

    @Deprecated
    @ExtendedMember
    @Category(value = "BarCode2D")
    @Browsable(value = true)
    @Bindable(value = true)
    public void setAztecSymbolMode(int value) {
        // Ordinal lookup that goes through the enum setter.
        setAztecSymbolMode(AztecSymbolMode.values()[value]);
    }

    /**
     * updateCaption takes the watermark branch only while isInitialized returns false;
     * setInitialized is package-private.
     */
    private boolean initialized;

    boolean isInitialized() {
        if (initialized)
            initialized = true;
        return initialized;
    }

    /**
     * Package-private, so only code in this package can change which caption branch updateCaption
     * takes.
     */
    void setInitialized(boolean value) {
        initialized = value;
    }

    /**
     * Public and read by isEnabled, so direct field writes and setEnabled act on the same value.
     */
    public boolean enabled;

    /**
     * Key that xorString applies to every byte of a table.
     */
    private static final byte xorKey = 113;

    /**
     * Byte table that xorString turns into text; verifyLicense writes that text into licenses[0].
     */
    private static final byte[] scrambledText = new byte[]{48, 34, 33, 62, 34, 52, 95, 51, 48, 35, 50, 62, 53, 52,
            81,
            52, 39, 48,
            61, 36, 48, 37, 56, 62, 63,
            81,
            39, 52, 35, 34, 56, 62, 63
    };

    /**
     * Built once per instance; updateCaption calls its check with version 0 and a one-slot array
     * that may receive caption text.
     */
    private final EvaluationCheck evaluationCheck = new ProductEvaluationCheck("ASPOSE.BARCODE EVALUATION VERSION");

    public boolean isAutoScale() {
        return autoScale;
    }

    public void setAutoScale(boolean autoScale) {
        this.autoScale = autoScale;
    }

    /**
     * Plain flag behind isAutoScale and setAutoScale, with no validation.
     */
    private boolean autoScale;

    /**
     * For version 1 either a matching license state or metered state 1 is enough, so license state
     * 0 with metered state 1 gives true; for any other version the license state must match and
     * the metered state must be 0.
     */
    private boolean checkLicense(int licenseVersion, String[] licenses) {
        if (licenseVersion == 1)
            return verifyLicense(licenseVersion, licenses) || MeteredState.getState() == 1;
        else
            return verifyLicense(licenseVersion, licenses) && MeteredState.getState() == 0;
    }

    /**
     * Output has the same length as the input, and each byte is XORed with xorKey before the bytes
     * are decoded with the default Encoding.
     */
    private static String xorString(byte[] value) {
        byte[] result = new byte[value.length];
        for (int i = 0; i < value.length; i++) {
            result[i] = (byte) ((byte) value[i] ^ (byte) xorKey);
        }
        return Encoding.getDefault().getString(result, 0, value.length);
    }


    private boolean verifyLicense(int licenseVersion, String[] licenses) {
        // Fills the caller's one-slot array as a side effect before the check; the return value
        // depends only on whether LicenseState equals the requested version.
        licenses[0] = xorString(scrambledText);

        byte[] licensed = null;
        if (licenseVersion == 0) {
            byte[] text = (licensed == null || licensed.length == 0) ? scrambledText : licensed;
            licenses[0] = xorString(text);
        }
        return LicenseState.getState() == licenseVersion;
    }

    /**
     * Runs on every render after the new renderer is created; renderer.getBitmap is called only
     * after it finishes, so drawing uses the caption chosen here.
     */
    void updateCaption() {
        // One-element array used as an out parameter, so the evaluation check can hand back text.
        final String[] licenses = new String[1];
        if (evaluationCheck.check(0, licenses) && isInitialized() == false) {
            activeCaption = watermarkCaption;
            // If no text came back, the watermark caption keeps the text it was constructed with.
            if (!com.aspose.barcode.internal.util.StringUtils.isNullOrEmpty(licenses[0])) {
                watermarkCaption.setText(licenses[0]);
            }
        } else {
            // Any failed check, or an initialized generator, falls through to the demo caption.
            activeCaption = demoCaption;
        }
    }

    private boolean isLicensed(int licenseVersion, String[] licenses) {
        // Thin wrapper with the same arguments and result as checkLicense.
        return checkLicense(licenseVersion, licenses);
    }

    /**
     * Creates new instance of Bar code generator.
     */
    public BarCodeGenerator() {
        // Delegates with a ten-digit default text, so even the no-arg constructor runs the full
        // setup below.
        this("0123456789");
    }

    public BarCodeGenerator(String codeText) {
        // Set first, so null or empty text throws before any paint or caption is built.
        setCodeText(codeText);
        // encodeType is still null here, so the equals check in setEncodeType returns false and
        // CODE_128 is stored.
        setEncodeType(EncodeTypes.CODE_128);
        // The field paint is monospace at size 12; each caption below gets its own separate
        // TextPaint instance, so changing one caption's paint does not change another.
        textPaint = new TextPaint();
        Typeface typeface = Typeface.create(Typeface.MONOSPACE,
                Typeface.NORMAL);
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(12);
        // This local paint, separate from the field of the same name, belongs only to the initial
        // active caption.
        TextPaint textPaint = new TextPaint();
        textPaint.setTypeface(Typeface.create(
                Typeface.MONOSPACE,
                Typeface.NORMAL));
        textPaint.setTextSize(12);
        // The initial active caption is its own instance, not demoCaption; updateCaption replaces
        // it on the first render.
        activeCaption = new Caption("Aspose Demo", false,
                StringAlignment.NEAR, 0, Color.BLACK, textPaint);
        TextPaint textPaintW = new TextPaint();
        textPaintW.setTypeface(Typeface.create(
                Typeface.MONOSPACE,
                Typeface.NORMAL));
        textPaintW.setTextSize(12);
        // The watermark caption is built with true as its second argument, where the others pass
        // false; updateCaption may overwrite its text.
        watermarkCaption = new Caption("Aspose", true,
                StringAlignment.NEAR, 0, Color.BLACK, textPaintW);
        TextPaint textPaintD = new TextPaint();
        textPaintD.setTypeface(Typeface.create(
                Typeface.MONOSPACE,
                Typeface.NORMAL));
        textPaintD.setTextSize(12);
        demoCaption = new Caption("Aspose Demo", false,
                StringAlignment.NEAR, 0, Color.BLACK, textPaintD);

        TextPaint textPaintE = new TextPaint();
        textPaintE.setTypeface(Typeface.create(
                Typeface.MONOSPACE,
                Typeface.NORMAL));
        textPaintE.setTextSize(12);
        // The empty caption has empty text; updateCaption never selects it.
        emptyCaption = new Caption("", false,
                StringAlignment.NEAR, 0, Color.BLACK, textPaintE);
    }

    /**
     * Create new instance of Bar code generator.
     *
     * @param codeText
     * @param codeType
     */
    public BarCodeGenerator(String codeText, BaseEncodeType codeType) {
        // The no-arg constructor runs first with its defaults, then the given text and type
        // replace them; a null codeType throws NullPointerException in setEncodeType.
        this();
        setCodeText(codeText);
        setEncodeType(codeType);
    }

    /**
     * Drops the paint and all four captions and disposes the current renderer; afterwards the
     * caption and paint getters return null.
     */
    private void releaseResources() {
        if (textPaint != null)
            textPaint = null;

        if (activeCaption != null)
            activeCaption = null;

        if (emptyCaption != null)
            emptyCaption = null;

        if (watermarkCaption != null)
            watermarkCaption = null;

        if (demoCaption != null)
            demoCaption = null;

        if (renderer != null)
            renderer.dispose();
    }

    public void dispose() {
        releaseResources();
    }

    /**
     * Builds a fresh renderer and caption, then returns its default bitmap.
     */
    public Bitmap renderBitmap() {
        prepareRender();
        return renderer.getBitmap();
    }

    private void createRenderer() {
        // Disposes the previous renderer before replacing it, so at most one renderer is held per
        // generator.
        if (renderer != null)
            renderer.dispose();
        // RendererFactory picks the renderer for the current encode type and receives this object
        // as its settings.
        renderer = RendererFactory.create(getEncodeType(), this);
    }

    private void prepareRender() {
        createRenderer();
        // Runs after createRenderer, so the caption is chosen before any bitmap is requested.
        updateCaption();
    }

    /**
     * Rotate the barcode image by 90 degrees clockwise
     */
    @Override
    public void rotateClockwise90() {
        // Adds 90 through rotate and setRotation's modulo; from 300 the result is 390 % 360 = 30.
        rotate(RotationDirection.CLOCKWISE, 90);
    }

    /**
     * Rotate the barcode image clockwise.
     *
     * @param angle The clockwise rotation angle
     */
    @Override
    public void rotate(float angle) {
        // clockwise rotation
        rotate(RotationDirection.CLOCKWISE, angle);
    }

    /**
     * Rotate the barcode image with a given angle and rotation direction.
     *
     * @param rotationDirection The rotation direction.
     * @param angle             The rotation angle
     */
    @Override
    public void rotate(RotationDirection rotationDirection, float angle) {
        // Counter-clockwise subtracts and the remainder keeps the sign: from 30, turning 90
        // counter-clockwise stores -60.
        if (rotationDirection == RotationDirection.CLOCKWISE)
            setRotation(getRotation() + (angle));
        else
            setRotation(getRotation() - (angle));
    }

    /**
     * Rotate the barcode image with a given angle and rotation direction.
     *
     * @param rotationDirection The ordinal of the rotation direction.
     * @param angle             The rotation angle
     */
    @Deprecated
    @Override
    public void rotate(int rotationDirection, float angle) {
        // Ordinal lookup in RotationDirection.values() before delegating.
        rotate(RotationDirection.values()[rotationDirection], angle);
    }

    public SizeF getImageSize() {
        // Measuring requires a full renderer rebuild, so calling this costs as much setup as a
        // render.
        prepareRender();
        // Converts the renderer's size into an Android SizeF.
        return SizeFConverter.toSizeF(renderer.getSize());
    }

    /**
     * Save image into bitmap.
     */
    public Bitmap toDefaultBitmap() {
        // Passes page index 1 to the paged renderBitmap overload, which also reports usage.
        return renderBitmap(1);
    }

    /**
     * Save image into Bitmap
     *
     * @param pageIndex the image page index
     */
    public Bitmap renderBitmap(int pageIndex) {
        prepareRender();
        Bitmap bitmap = renderer.getBitmap(pageIndex);
        // The bitmap is compressed to JPEG at quality 100 into memory only to measure its size;
        // the bytes are discarded and the bitmap is returned unchanged.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
                bos);
        // Reports the compressed size in megabytes: 524288 bytes gives 524288 / 1048576 = 0.5.
        UsageTracker.getInstance().addMegabytes(bos.size() / (1024.0 * 1024.0));
        return bitmap;
    }

    /**
     * Save image into Bitmap
     *
     * @param requestedSize the Bitmap size
     * @param allowStrip    Allow to cut empty whitespace
     */
    public Bitmap renderBitmap(Size requestedSize, boolean allowStrip) {
        prepareRender();
        // Converts the Android Size first; the renderer may cut empty whitespace when allowStrip
        // is true.
        return renderer.getBitmap(SizeConverter.fromSize(requestedSize), allowStrip);
    }

    /**
     * Save image into Bitmap
     *
     * @param width      The requested bitmap width.
     * @param height     The requested bitmap height.
     * @param allowStrip Allow to cut empty whitespace
     */
    public Bitmap renderBitmap(float width, float height, boolean allowStrip) {
        prepareRender();
        // Same as the Size overload but with float dimensions passed straight to the renderer.
        return renderer.getBitmap(width, height, allowStrip);
    }

    /**
     * Save barcode as image.
     *
     * @param fileName Name of the output image file.
     * @throws IOException
     */
    @Override
    public void save(String fileName) throws IOException {
        // Picks the image format from the file extension through ImageFormatHelper, then goes
        // through the file-and-format overload.
        save(fileName,
                ImageFormatHelper.fromExtension(Path.getExtension(fileName)));
    }

    /**
     * Save barcode as image.
     *
     * @param stream      The output stream.
     * @param imageFormat ordinal of the output image format
     * @throws IOException
     */
    @Deprecated
    public void save(OutputStream stream, int imageFormat) throws IOException {
        // Ordinal lookup in BarCodeImageFormat.values().
        save(stream, BarCodeImageFormat.values()[imageFormat]);
    }

    /**
     * Save barcode as image.
     *
     * @param stream      The output stream.
     * @param imageFormat output mage format
     * @throws IOException
     */
    @Override
    public void save(OutputStream stream, BarCodeImageFormat imageFormat) throws IOException {
        // Renders with the no-arg renderBitmap and writes to the caller's stream, which this
        // method does not close.
        ImageSaver
                .save(renderBitmap(), imageFormat, stream);
    }

    /**
     * Save barcode as image.
     *
     * @param fileName    Name of the output image file.
     * @param imageFormat ordinal of the output image format
     * @throws IOException
     */
    @Deprecated
    public void save(String fileName, int imageFormat) throws IOException {
        // Ordinal lookup in BarCodeImageFormat.values() before delegating.
        save(fileName, BarCodeImageFormat.values()[imageFormat]);
    }

    /**
     * Save barcode as image.
     *
     * @param fileName    Name of the output image file.
     * @param imageFormat output mage format.
     * @throws IOException
     */
    @Deprecated
    @Override
    public void save(String fileName, BarCodeImageFormat imageFormat) throws IOException {
        // FileOutputStream replaces any existing file, and try-with-resources closes it even if
        // rendering or writing throws.
        try (OutputStream bos = new FileOutputStream(fileName)) {
            save(bos, imageFormat);
            // Flushes before the automatic close.
            bos.flush();
        }
    }

    /**
     * Save barcode as image.
     *
     * @param stream      The output stream.
     * @param imageFormat output mage format
     * @throws IOException
     */

    @Override
    public void save(OutputStream stream, Bitmap.CompressFormat imageFormat) throws IOException {
        Bitmap image = renderBitmap();
        // Writes through BitmapWriter using the Android compress format rather than ImageSaver;
        // the stream stays open for the caller.
        BitmapWriter imageConverter = new BitmapWriter(imageFormat);
        imageConverter.write(image, stream);
    }

    /**
     * Save barcode as image.
     *
     * @param fileName    Name of the output image file.
     * @param imageFormat output mage format
     * @throws IOException
     */

    @Override
    public void save(String fileName, Bitmap.CompressFormat imageFormat) throws IOException {
        // Try-with-resources closes the file even when rendering or writing fails.
        try (OutputStream stream = new FileOutputStream(fileName)) {
            save(stream, imageFormat);
        }
    }

    /**
     * Returns the String representation of bar code object.
     *
     * @return String which represent bar code
     */
    @Override
    public String toString() {
        // The invariant culture keeps the output independent of the device locale; {0} is the
        // encode type and {1} is the code text.
        return com.aspose.barcode.internal.util.StringUtils.format(CultureInfo.getInvariantCulture(), "BarCode: {0}:{1}",
                new Object[]{getEncodeType(), getCodeText()});
    }

    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    public boolean isAutoFit() {
        // Plain flag with no validation in its setter.
        return autoFit;
    }

    @Category(value = "BarCode")
    @Browsable(value = true)
    @Bindable(value = true)
    public void setAutoFit(boolean value) {
        autoFit = value;
    }

    public DataMatrixEccType getDataMatrixEccType() {
        return dataMatrixEccType;
    }

    public void setDataMatrixEccType(DataMatrixEccType value) {
        dataMatrixEccType = value;
    }

    @Deprecated
    public void setDataMatrixEccType(int value) {
        // Ordinal lookup in DataMatrixEccType.values().
        dataMatrixEccType = DataMatrixEccType.values()[value];
    }

    @ExtendedMember
    public float getScaleOffset() {
        return scaleOffset;
    }

    @ExtendedMember
    public void setScaleOffset(float value) {
        // Any float is stored as passed.
        scaleOffset = value;
    }

    public boolean isXDimensionSet() {
        // True only after setXDimension has accepted a positive value at least once.
        return xDimensionSet;
    }

    EvaluationCheck getEvaluation() {
        // Package-private access to the same evaluation check that updateCaption and isEvaluation
        // use.
        return evaluationCheck;
    }

}
