/*
 * Builds barcode images from one shared BaseGenerationParameters object that every constructor
 * fills with defaults through applyDefaults and that callers keep editing through getParameters.
 * generateBarCodeImage turns the current parameters into a BarcodeLayout, whose two caption
 * renderers and type-specific generator all draw on one Canvas, renders it to a Bitmap and passes
 * that bitmap through BitmapProcessor. The save overloads funnel into the stream version, which
 * encodes the bitmap in memory, runs BinaryProcessor over the bytes and then writes them out. Each
 * build releases the previous canvas before making a new one, and dispose releases the last one.
 */
package com.aspose.barcode.generation;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;

import com.aspose.barcode.AztecSymbolMode;
import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.BorderDashStyle;
import com.aspose.barcode.Canvas;
import com.aspose.barcode.CodabarChecksumMode;
import com.aspose.barcode.DataMatrixEccType;
import com.aspose.barcode.DataMatrixEncodeMode;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.FormatResolver;
import com.aspose.barcode.ITF14BorderType;
import com.aspose.barcode.Pdf417CompactionMode;
import com.aspose.barcode.QREncodeMode;
import com.aspose.barcode.QREncodeType;
import com.aspose.barcode.QRVersion;
import com.aspose.barcode.internal.rendering.CaptionRenderer;
import com.aspose.barcode.internal.conditions.Condition;
import com.aspose.barcode.internal.core.SizeException;
import com.aspose.barcode.internal.defaults.BarcodeDefaults;
import com.aspose.barcode.internal.factory.BarcodeFactory;
import com.aspose.barcode.internal.imaging.ImageWriter;
import com.aspose.barcode.internal.io.BinaryData;
import com.aspose.barcode.internal.io.FileUtils;
import com.aspose.barcode.internal.processing.BinaryProcessor;
import com.aspose.barcode.internal.processing.BitmapProcessor;
import com.aspose.barcode.internal.validation.NonNegativeValidator;
import com.aspose.barcode.internal.validation.PositiveValidator;

import static com.aspose.barcode.GraphicsUnit.POINT;

/**
 * Represents the most top-level class providing barcode generation functionality.
 */
public final class BarcodeGenerator
{
	/**
	 * Provides parameters of generated barcode.
	 */
	public BaseGenerationParameters getParameters()
	{
		// Returns the live object rather than a copy, so any change made through it affects the
		// next generated image.
		return parameters;
	}

	/**
	 * Initialised at field declaration, which runs before any constructor body, so applyDefaults
	 * can already reach every nested parameter group.
	 */
	private BaseGenerationParameters parameters = new BaseGenerationParameters();

	/**
	 * Returns the barcode type.
	 * @return The barcode type.
	 */
	public BaseEncodeType getBarcodeType()
	{
		return getParameters().getBarcode().getBarcodeType();
	}
	/**
	 * Sets the barcode type.
	 * @param value The new barcode type.
	 */
	public void setBarcodeType(BaseEncodeType value)
	{
		// The comparison is by reference, so setting the type it already has skips the reset below
		// and keeps user-tuned values; a different type reapplies that type's defaults onto the
		// shared parameters, overwriting whatever those defaults cover.
		if (getParameters().getBarcode().getBarcodeType() != value)
		{
			getParameters().getBarcode().setBarcodeType(value);
			BarcodeDefaults.forType(getParameters().getBarcode().getBarcodeType()).apply(getParameters());
		}
	}

	/**
	 * Reports only the watermark enabled flag; no other parameter is checked.
	 */
	boolean checkParameters()
	{
		return getParameters().isWatermarkEnabled();
	}

	/**
	 * Returns the barcode code text.
	 * @return The barcode code text.
	 */
	public String getCodeText()
	{
		return getParameters().getBarcode().getCodeText();
	}
	/**
	 * Sets the barcode code text.
	 * @param value The new barcode code text.
	 */
	public void setCodeText(String value)
	{
		getParameters().getBarcode().setCodeText(value);
	}

	/**
	 * The type is stored before applyDefaults runs, because applyDefaults picks its type-specific
	 * defaults from the stored type.
	 */
	public BarcodeGenerator(BaseEncodeType type)
	{
		getParameters().getBarcode().setBarcodeType(type);

		applyDefaults();
	}

	/**
	 * Sets no type, so type-specific defaults follow whatever type the barcode parameters start
	 * with.
	 */
	BarcodeGenerator()
	{
		applyDefaults();
	}

	/**
	 * The code text is set after this(type) finishes, since applyDefaults writes the placeholder
	 * "0123456789" and would otherwise replace it.
	 */
	public BarcodeGenerator(BaseEncodeType type, String codeText)
	{
		this(type);

		getParameters().getBarcode().setCodeText(codeText);
	}

	/**
	 * Generates the barcode image.
	 * @return Bitmap.
	 */
	public Bitmap generateBarCodeImage()
	{
        // Every call rebuilds the layout and a fresh canvas from the current parameters, so
        // parameter edits between calls take effect.
        Bitmap bm = buildLayout(getParameters()).render();

		// The processor works on the same bitmap that is returned, before the caller sees it.
		new BitmapProcessor(bm).process();

		return bm;
	}

	/**
	 * Saves the generated barcode image into output stream.
	 * @param stream Stream to which barcode image will be written.
	 * @param imageFormat Barcode image format.
	 */
	public void save(java.io.OutputStream stream, com.aspose.barcode.BarCodeImageFormat imageFormat)
		throws java.io.IOException
	{
		try
		{
			// Encoding into memory first means the caller's stream receives bytes only after the
			// whole image has been encoded and processed; a failure earlier leaves the stream
			// untouched.
			java.io.ByteArrayOutputStream ms = new java.io.ByteArrayOutputStream();

			ImageWriter.write(generateBarCodeImage(), imageFormat, ms);

            BinaryData data = new BinaryData(ms.toByteArray());
            new BinaryProcessor(data).process();
            // The caller's stream is neither flushed nor closed here; it stays owned by the
            // caller.
            stream.write(ms.toByteArray());
		}
		catch (SizeException sizeException)
		{
			// Under NEAREST auto-sizing a size failure is reported as a BarCodeException saying
			// the barcode cannot be that small; in every other mode the original SizeException is
			// rethrown unchanged.
			if (getParameters().getBarcode().getAutoSizeMode() == AutoSizeMode.NEAREST)
			{
				throw new BarCodeException("Required size is not allowed. Barcode can not be so small.");
			}
			else
			{
				throw sizeException;
			}
		}
	}

	/**
	 * Saves the generated barcode image to file.
	 * @param filePath The file path.
	 * @param imageFormat The barcode image format.
	 */
	public void save(String filePath, com.aspose.barcode.BarCodeImageFormat imageFormat)
        throws java.io.IOException
	{
		// Opening the stream creates or truncates the file before generation starts, so a failure
		// leaves an empty file; try-with-resources closes it on both success and failure.
		try (java.io.FileOutputStream fileStream = new java.io.FileOutputStream(filePath))
		{
			save(fileStream, imageFormat);
		}
	}

	/**
	 * Saves the generated barcode image to file.
	 * @param fileName The filename.
	 */
	public void save(String fileName)
        throws java.io.IOException
	{
		// The extension taken from fileName is mapped to an image format by FormatResolver, and
		// the same name is used as the file path.
		save(fileName, FormatResolver.fromExtension(FileUtils.getExtension(fileName)));
	}

    /**
     * Only the canvas from the most recent build is held; earlier ones are released when a new one
     * replaces them.
     */
    private Canvas canvas;

	private BarcodeLayout buildLayout(final BaseGenerationParameters parameters)
	{
		// Runs before the layout is built so that a label taken from the watermark text is already
		// in place when the renderers read the parameters.
		applyCodeTextOverride(parameters);

		// The condition is evaluated later against the same parameters object, so it reflects the
		// barcode type at evaluation time, true only for CODE_39_STANDARD; a new condition is
		// added on every build.
		parameters.getWatermark().addCondition(new Condition()
		{
			@Override
			public boolean isSatisfied()
			{
				return parameters.getBarcode().getBarcodeType().equals(EncodeTypes.CODE_39_STANDARD);
			}
		});

		// Releasing before reassigning keeps at most one live canvas per generator; the field
		// still points at a released canvas until the next line replaces it.
		disposeCanvas();
		// The same resolution serves both axes, 96 by default from applyDefaults.
		canvas = new Canvas(parameters.getResolution(), parameters.getResolution());

        // The captions and the barcode generator share one canvas, so they render at the same
        // resolution.
        return new BarcodeLayout(
			parameters,
            new CaptionRenderer(canvas, parameters.getCaptionAbove()),
            new CaptionRenderer(canvas, parameters.getCaptionBelow()),
			BarcodeFactory.createGenerator(parameters.getBarcode(), canvas));
	}

	private void applyCodeTextOverride(BaseGenerationParameters parameters)
	{
		// A one-element array acts as an out parameter for tryGetText; it stays null when nothing
		// is found, and the label is then left as is.
		String[] codeText = {null};

        if (parameters.getWatermark().tryGetText(0, codeText))
		{
			parameters.setLabel(codeText[0]);
		}
	}

	/**
	 * Order matters here: generic values come first, type-specific defaults are applied in the
	 * middle, and the settings after that call win over anything the type defaults set. Validators
	 * are attached only after the values are assigned, so they do not check these defaults.
	 */
	private void applyDefaults()
	{
		getParameters().setBackColor(Color.WHITE);
		getParameters().setRotationAngle(0.0f);

		getParameters().getBorder().setWidth(new Unit(0.0f, POINT));
		getParameters().getBorder().setColor(Color.BLACK);
		getParameters().getBorder().setDashStyle(BorderDashStyle.SOLID);
		getParameters().getBorder().setVisible(false);

		getParameters().getCaptionAbove().setTextColor(Color.BLACK);
		getParameters().getCaptionAbove().setText("");
		getParameters().getCaptionAbove().setAlignment(TextAlignment.CENTER);
		getParameters().getCaptionAbove().setVisible(false);
        getParameters().getCaptionAbove().setFont(new FontUnit(Typeface.MONOSPACE, 8.0f, POINT, 96.0f, 0));
		getParameters().getCaptionAbove().getPadding().setTop(new Unit(5.0f, POINT));
		getParameters().getCaptionAbove().getPadding().setBottom(new Unit(0.0f, POINT));
		getParameters().getCaptionAbove().getPadding().setLeft(new Unit(5.0f, POINT));
		getParameters().getCaptionAbove().getPadding().setRight(new Unit(5.0f, POINT));

		getParameters().getCaptionBelow().setTextColor(Color.BLACK);
		getParameters().getCaptionBelow().setText("");
		getParameters().getCaptionBelow().setAlignment(TextAlignment.CENTER);
		getParameters().getCaptionBelow().setVisible(false);
        getParameters().getCaptionBelow().setFont(new FontUnit(Typeface.MONOSPACE, 8.0f, POINT, 96.0f, 0));
		getParameters().getCaptionBelow().getPadding().setTop(new Unit(0.0f, POINT));
		getParameters().getCaptionBelow().getPadding().setBottom(new Unit(5.0f, POINT));
		getParameters().getCaptionBelow().getPadding().setLeft(new Unit(5.0f, POINT));
		getParameters().getCaptionBelow().getPadding().setRight(new Unit(5.0f, POINT));

		// Placeholder code text; the two-argument constructor replaces it afterwards.
		getParameters().getBarcode().setCodeText("0123456789");
		getParameters().getBarcode().setBarColor(Color.BLACK);
		getParameters().getBarcode().getPadding().setLeft(new Unit(5.0f, POINT));
		getParameters().getBarcode().getPadding().setRight(new Unit(5.0f, POINT));
		getParameters().getBarcode().getPadding().setTop(new Unit(5.0f, POINT));
		getParameters().getBarcode().getPadding().setBottom(new Unit(5.0f, POINT));
        getParameters().getBarcode().getCodeTextParameters().setFont(new FontUnit(Typeface.MONOSPACE, 5.0f, POINT, 96.0f, 0));
		getParameters().getBarcode().getCodeTextParameters().setAlignment(TextAlignment.CENTER);
		getParameters().getBarcode().getCodeTextParameters().setSpace(new Unit(2.0f, POINT));
		getParameters().getBarcode().getCodeTextParameters().setColor(Color.BLACK);
		getParameters().getBarcode().getCodeTextParameters().setLocation(CodeLocation.BELOW);
		getParameters().getBarcode().getCodeTextParameters().setFontMode(FontMode.AUTO);
		getParameters().getBarcode().getCodeTextParameters().setFontSizeXDimAutoRatio(9);
		getParameters().getBarcode().getCodeTextParameters().setTwoDDisplayText("");

		getParameters().getBarcode().getITF().setItfBorderThickness(new Unit(12.0f, POINT));
		getParameters().getBarcode().getITF().setItfBorderType(ITF14BorderType.BAR);
		getParameters().getBarcode().getITF().setQuietZoneCoef(10);

		getParameters().getBarcode().getCode16K().setQuietZoneLeftCoef(10);
		getParameters().getBarcode().getCode16K().setQuietZoneRightCoef(1);
		getParameters().getBarcode().getCode16K().setAspectRatio(8.0f);

		getParameters().getBarcode().getCoupon().setSupplementSpace(new Unit(2.0f, POINT));

		getParameters().getBarcode().getSupplement().setSupplementSpace(new Unit(2.0f, POINT));

		getParameters().getBarcode().getAustralianPost().setAustralianPostShortBarHeight(new Unit(3.6540003f, POINT));

		getParameters().getBarcode().getPostal().setPostalShortBarHeight(new Unit(3.6540003f, POINT));

		getParameters().getBarcode().getAztec().setAspectRatio(1.0f);
		getParameters().getBarcode().getMaxiCode().setAspectRatio(0.866025829f);
		getParameters().getBarcode().getQR().setAspectRatio(1.0f);
		getParameters().getBarcode().getDotCode().setAspectRatio(1.0f);
		getParameters().getBarcode().getDataMatrix().setAspectRatio(1.0f);
		getParameters().getBarcode().getCodablock().setAspectRatio(1.0f);
		getParameters().getBarcode().getDataBar().setAspectRatio(1.0f);
		getParameters().getBarcode().getPdf417().setAspectRatio(3.0f);

		// Any field set above that the type defaults also cover is overwritten here, and every
		// assignment below overrides the type defaults in turn.
		BarcodeDefaults.forType(getParameters().getBarcode().getBarcodeType()).apply(getParameters());

		getParameters().getBarcode().setWideNarrowRatio(3.0f);
		getParameters().getBarcode().setFilledBars(true);

		getParameters().setAutoSizeMode(AutoSizeMode.NONE);

		// Also set by the AztecParameters constructor; its error-level setter clamps into 5..95,
		// so the 23 assigned further down is stored unchanged.
		getParameters().getBarcode().getAztec().setAztecSymbolMode(AztecSymbolMode.AUTO);

		getParameters().getBarcode().getCodabar().setCodabarChecksumMode(CodabarChecksumMode.MOD_16);
		getParameters().getBarcode().getCodabar().setCodabarStartSymbol((short)65);
		getParameters().getBarcode().getCodabar().setCodabarStopSymbol((short)65);

		getParameters().getBarcode().getDotCode().setDotCodeMask(-1);

		getParameters().getBarcode().getDataMatrix().setDataMatrixEcc(DataMatrixEccType.ECC_200);

		getParameters().getBarcode().getDataMatrix().setDataMatrixEncodeMode(DataMatrixEncodeMode.AUTO);

		getParameters().getBarcode().getPdf417().setPdf417CompactionMode(Pdf417CompactionMode.AUTO);

		getParameters().getBarcode().getQR().setQrEncodeMode(QREncodeMode.AUTO);
		getParameters().getBarcode().getQR().setQrVersion(QRVersion.AUTO);
		getParameters().getBarcode().getQR().setQrEncodeType(QREncodeType.FORCE_QR);

		//Default Resolution
		getParameters().setResolution(96.0f);

		// Non-negative validators accept zero, which the defaults use for a bottom padding and the
		// border width; positive validators reject zero for sizes such as bar height, X dimension
		// and image dimensions.
		getParameters().getCaptionAbove().getPadding().getTop().setValidator(new NonNegativeValidator("CaptionAbove.Padding.Top") );
		getParameters().getCaptionAbove().getPadding().getRight().setValidator(new NonNegativeValidator("CaptionAbove.Padding.Right") );
		getParameters().getCaptionAbove().getPadding().getLeft().setValidator(new NonNegativeValidator("CaptionAbove.Padding.Left") );
		getParameters().getCaptionAbove().getPadding().getBottom().setValidator(new NonNegativeValidator("CaptionAbove.Padding.Bottom") );

		getParameters().getBorder().getWidth().setValidator(new NonNegativeValidator("Border.Width") );

		getParameters().getBarcode().getBarHeight().setValidator(new PositiveValidator("BarHeight") );
		getParameters().getBarcode().getXDimension().setValidator(new PositiveValidator("XDimension") );

		getParameters().getImageWidth().setValidator(new PositiveValidator("BarCodeWidth") );
		getParameters().getImageHeight().setValidator(new PositiveValidator("BarCodeHeight") );

		getParameters().getBarcode().getAustralianPost().getAustralianPostShortBarHeight().setValidator(new PositiveValidator("AustralianPostShortBarHeight") );
		getParameters().getBarcode().getPostal().getPostalShortBarHeight().setValidator(new PositiveValidator("PostalShortBarHeight") );

		getParameters().getBarcode().getAztec().setAztecErrorLevel(23);

		getParameters().getBarcode().getITF().getItfBorderThickness().setValidator(new PositiveValidator("BarCodeWidth"));
	}

	/**
	 * Disposes all resources allocated for this barcode generator.
	 */
	public void dispose()
	{
		// Releases only the canvas; the parameters stay usable, and a later generation builds a
		// new canvas.
		disposeCanvas();
	}

	private void disposeCanvas()
	{
		if (canvas != null)
		{
			canvas.release();
		}
	}

	/**
	 * The observer is forwarded unchanged to the watermark parameters; the generator keeps no
	 * reference of its own.
	 */
	void registerObserver(Object observer)
	{
		getParameters().getWatermark().addObserver(observer);
	}

	/**
	 * Only stored and returned; nothing in this class sets or reads it while generating or saving.
	 */
	private boolean busy;

	boolean isBusy()
	{
		return busy;
	}

	void setBusy(boolean value)
	{
		busy = value;
	}
}
