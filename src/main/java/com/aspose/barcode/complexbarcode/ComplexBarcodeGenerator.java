package com.aspose.barcode.complexbarcode;

import android.graphics.Bitmap;

import com.aspose.barcode.BarCodeImageFormat;
import com.aspose.barcode.QRErrorLevel;
import com.aspose.barcode.generation.BarcodeGenerator;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.internal.symbology.QrSymbology;
import com.aspose.barcode.internal.util.IntMath;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.settings2.QrSettings;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Wraps a BarcodeGenerator built from the codetext's barcode type and constructed codetext.
 */
public final class ComplexBarcodeGenerator {
	private final BarcodeGenerator generator;

	/**
	 * Get common parameters, which used by concrete parameters.
	 * 
	 * @return BaseGenerationParameters are common parameters.
	 */
	public BaseGenerationParameters getParameters() {
		return this.generator.getParameters();
	}

	public ComplexBarcodeGenerator(IComplexCodetext complexCodetext) {
		String codetextString = complexCodetext.getConstructedCodetext();
		this.generator = new BarcodeGenerator(complexCodetext.getBarcodeType(), codetextString);
		// Swiss QR codetext also gets a fixed error level, size and padding.
		if (complexCodetext instanceof SwissQRCodetext) {
			configureSwissQR(codetextString);
		}
	}

	/**
	 * Generate an image.
	 * 
	 * @return Bitmap generated image.
	 */
	public Bitmap generateBarCodeImage() {
		return this.generator.generateBarCodeImage();
	}

	/**
	 * Generate an image and save it into stream.
	 * 
	 * @param stream Stream to write an image.
	 * @param format Image save format.
	 * @throws IOException if save operation was unsuccessful
	 */
	public void save(OutputStream stream, BarCodeImageFormat format) throws IOException {
		this.generator.save(stream, format);
	}

	/**
	 * Generate an image and save it a file.
	 * 
	 * @param filename String file name including file extension.
	 * @param format   Image save format.
	 * @throws IOException if save operation was unsuccessful
	 */
	public void save(String filename, BarCodeImageFormat format) throws IOException {
		this.generator.save(filename, format);
	}

	/**
	 * Generate an image and save it a file.
	 * 
	 * @param filename String file name including file extension.
	 * @throws IOException if save operation was unsuccessful
	 */
	public void save(String filename) throws IOException {
		this.generator.save(filename);
	}

	/**
	 * Dispose generator objects.
	 */
	public void dispose() {
		disposeGenerator();
	}

	private void disposeGenerator() {
		if (this.generator != null) {
			this.generator.dispose();
		}
	}

	private void configureSwissQR(String codetext) {
		// These settings must be in place before the encode below, which reads the error level
		// when measuring the symbol.
		this.generator.getParameters().getBarcode().getQR().setQrErrorLevel(QRErrorLevel.LEVEL_M);
		this.generator.getParameters().getBarcode().getCodeTextParameters().setLocation(CodeLocation.NONE);
		this.generator.getParameters().getBarcode().getComplexBarcode().setSwissQrCode(true);

		BarcodeParameters barcodeParameters = this.generator.getParameters().getBarcode();
		// Encodes the codetext once only to measure it. The rows come back separated by '\n'.
		String[] lines = StringUtils.split(new QrSymbology(new QrSettings(barcodeParameters.getBarcodeType(),
				barcodeParameters.getThrowExceptionWhenCodeTextIncorrect(), barcodeParameters.getChecksumAlwaysShow(),
				barcodeParameters.getQR().getCodeTextEncoding(), barcodeParameters.isChecksumEnabled(),
				barcodeParameters.getQR().getQrECIEncoding(), barcodeParameters.getQR().getQrEncodeMode(),
				barcodeParameters.getQR().getQrEncodeType(), barcodeParameters.getQR().getQrErrorLevel(),
				barcodeParameters.getQR().getQrVersion())).encode(codetext), '\n');

		// number of modules in the first row of the encoded symbol
		int barcodeLength = lines[0].length();

		final float maxImageDimension = 46.0f;
		final float idealModuleDimension = 0.4f;

		// Module size is 46 mm divided by the module count, but at least 0.4 mm. For example, 25
		// modules gives 1.84 mm, while 150 modules gives 0.31 mm, which is raised to 0.4 mm.
		this.generator.getParameters().getBarcode().getXDimension()
				.setMillimeters(IntMath.max(maxImageDimension / barcodeLength, idealModuleDimension));
		// The image is always 46 mm by 46 mm, whatever the module size.
		this.generator.getParameters().getImageHeight().setMillimeters(maxImageDimension);
		this.generator.getParameters().getImageWidth().setMillimeters(maxImageDimension);

		final float contentSize = 3 * maxImageDimension;
		// Padding is 138 mm divided by the module count, which is three modules while the size is
		// not clamped, and is at least 1.6 mm. For example, 25 modules gives 5.52 mm, and 100
		// modules gives 1.38 mm, which is raised to 1.6 mm.
		final float paddingValue = IntMath.max(contentSize / barcodeLength, 4 * idealModuleDimension);
		this.generator.getParameters().getBarcode().getPadding().getBottom().setMillimeters(paddingValue);
		this.generator.getParameters().getBarcode().getPadding().getTop().setMillimeters(paddingValue);
		this.generator.getParameters().getBarcode().getPadding().getLeft().setMillimeters(paddingValue);
		this.generator.getParameters().getBarcode().getPadding().getRight().setMillimeters(paddingValue);
	}
}
