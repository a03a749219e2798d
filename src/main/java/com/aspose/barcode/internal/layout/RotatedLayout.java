/*
 * Draws a patch-code barcode four times around the layout edges: unrotated at the top, turned 180°
 * at the bottom, and turned 90° and −90° on the left and right. A QR extra code is then centered
 * when extra text is set. The code-text location on the shared parameters is set to NONE while the
 * copies are built. It is put back only just before the extra code is drawn. measureSized skips
 * measuring and returns a context of exactly the given size.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.graphics.Graphics;
import com.aspose.barcode.internal.graphics.GraphicsContext;
import com.aspose.barcode.internal.symbology.QrSymbology;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.geometry.Point2;
import com.aspose.barcode.internal.factory.BarWidths;
import com.aspose.barcode.internal.factory.LayoutContext;
import com.aspose.barcode.internal.factory.LayoutNode;
import com.aspose.barcode.internal.factory.TextMetrics;
import com.aspose.barcode.internal.settings.BarcodeSettings;
import com.aspose.barcode.internal.settings2.QrSettings;

/*
 * Layout for patch code barcodes, drawn rotated on all four sides.
 *
 */
public class RotatedLayout extends BaseLayout {

	public RotatedLayout(final BarcodeParameters barcodeParameters,
			final String codeText,
			final String secondaryText,
			final CodetextParameters codetextParameters,
			final GraphicsContext renderContext) {
		super(barcodeParameters, codeText, secondaryText, codetextParameters, renderContext);
	}

	@Override
	public void draw(final Graphics graphics, final Point2 pt, final LayoutContext context) {
		final int layoutWidth = context.getMetrics().getTotalLayoutSize();
		final int layoutHeight = context.getNode().getMergedValue();

		// text is drawn in one dimension, rotated text in other dimension
		final int barcodeWidth = BarWidths.measureWidth(codeText, context.getSettings());
		// A buffer of three module widths is kept between the copies.
		final int buffer = context.getSettings().getModuleWidth() * 3;

		// Copy heights are what remains after the barcode width and the buffer. With layout 400 ×
		// 300, barcode width 60 and module 2, the top and bottom copies get 300 − 66 = 234 and the
		// side copies get 400 − 66 = 334.
		final int firstHeight = context.getNode().getMergedValue() - barcodeWidth - buffer, secondHeight = layoutWidth - barcodeWidth - buffer;

		// draw top code part
		CodeLocation codeLocation = barcodeParameters.getCodeTextParameters().getLocation();
		// The location is cleared on the shared parameters that both plain layouts receive, so the
		// copies are built without code text.
		barcodeParameters.getCodeTextParameters().setLocation(CodeLocation.NONE);
		PlainLayout firstLayout = new PlainLayout(barcodeParameters, codeText, secondaryText, codetextParameters, renderContext);
		// These are the base measureSized with NEAREST sizing, not the override below, because the
		// copies are plain layouts.
		LayoutContext firstContext = firstLayout.measureSized(
				context.getSettings(),
				barcodeWidth + 1,
				firstHeight,
				AutoSizeMode.NEAREST);
		PlainLayout secondLayout = new PlainLayout(barcodeParameters, codeText, secondaryText, codetextParameters, renderContext);
		LayoutContext secondContext = secondLayout.measureSized(
				context.getSettings(),
				barcodeWidth + 1,
				secondHeight,
				AutoSizeMode.NEAREST);

		// draw top rect barcode
		firstLayout.draw(graphics, pt, firstContext);

		// draw bottom rect barcode (rotated)
		graphics.translateTransform(graphics.getSize().getWidth() / 2.0f, graphics.getSize().getHeight() / 2.0f);
		graphics.rotateTransform(180);
		graphics.translateTransform(-graphics.getSize().getWidth() / 2.0f, -graphics.getSize().getHeight() / 2.0f);
		firstLayout.draw(graphics, new Point2(graphics.getSize().getWidth() - pt.getX() - layoutWidth, graphics.getSize().getHeight() - pt.getY() - layoutHeight), firstContext);
		// The rotation is undone in reverse order so that each later step starts from the same
		// transform.
		graphics.translateTransform(graphics.getSize().getWidth() / 2.0f, graphics.getSize().getHeight() / 2.0f);
		graphics.rotateTransform(-180);
		graphics.translateTransform(-graphics.getSize().getWidth() / 2.0f, -graphics.getSize().getHeight() / 2.0f);

		// draw square code part
		int xOffset = (graphics.getSize().getHeight() - graphics.getSize().getWidth()) / 2;

		// draw left square barcode
		graphics.translateTransform(graphics.getSize().getWidth() / 2.0f, graphics.getSize().getHeight() / 2.0f);
		graphics.rotateTransform(90);
		graphics.translateTransform(-graphics.getSize().getWidth() / 2.0f, -graphics.getSize().getHeight() / 2.0f);
		// In the 90° frame, x comes from the origin's y and y from its mirrored x, each corrected
		// by the offset, so the copy runs along the left edge.
		secondLayout.draw(graphics, new Point2(pt.getY() - xOffset, graphics.getSize().getWidth() - pt.getX() - layoutWidth + xOffset), secondContext);

		// rotate back
		graphics.translateTransform(graphics.getSize().getWidth() / 2.0f, graphics.getSize().getHeight() / 2.0f);
		graphics.rotateTransform(-90);
		graphics.translateTransform(-graphics.getSize().getWidth() / 2.0f, -graphics.getSize().getHeight() / 2.0f);

		// draw right square barcode
		graphics.translateTransform(graphics.getSize().getWidth() / 2.0f, graphics.getSize().getHeight() / 2.0f);
		graphics.rotateTransform(-90);
		graphics.translateTransform(-graphics.getSize().getWidth() / 2.0f, -graphics.getSize().getHeight() / 2.0f);
		// The −90° frame mirrors y instead of x, placing the copy along the right edge.
		secondLayout.draw(graphics, new Point2(graphics.getSize().getHeight() - pt.getY() - layoutHeight - xOffset, pt.getX() + xOffset), secondContext);

		// rotate back
		graphics.translateTransform(graphics.getSize().getWidth() / 2.0f, graphics.getSize().getHeight() / 2.0f);
		graphics.rotateTransform(90);
		graphics.translateTransform(-graphics.getSize().getWidth() / 2.0f, -graphics.getSize().getHeight() / 2.0f);

		// The location is restored only when extra text exists, so the QR layout can draw its own
		// text.
		if (!StringUtils.isEmpty(barcodeParameters.getPatchCode().getExtraBarcodeText())) {
			// draw extra code
			barcodeParameters.getCodeTextParameters().setLocation(codeLocation);
			drawExtraCode(graphics, pt, context);
		}
	}

	/**
	 * Encodes the extra text as QR using the parameters' QR options. The display text shown is the
	 * symbology's when non-empty, otherwise the raw extra text. The code is centered in the layout
	 * area; for example, a layout of 400, a code of 100 and x 50 give 50 + 200 − 50 = 200.
	 */
	private void drawExtraCode(final Graphics graphics, final Point2 pt, final LayoutContext context) {
		QrSettings qrSettings = new QrSettings(
				barcodeParameters.getBarcodeType(),
				barcodeParameters.getThrowExceptionWhenCodeTextIncorrect(),
				barcodeParameters.getChecksumAlwaysShow(),
				barcodeParameters.getQR().getCodeTextEncoding(),
				barcodeParameters.isChecksumEnabled(),
				barcodeParameters.getQR().getQrECIEncoding(),
				barcodeParameters.getQR().getQrEncodeMode(),
				barcodeParameters.getQR().getQrEncodeType(),
				barcodeParameters.getQR().getQrErrorLevel(),
				barcodeParameters.getQR().getQrVersion());
		QrSymbology symbology = new QrSymbology(qrSettings);
		String code = symbology.encodeCodeText(barcodeParameters.getPatchCode().getExtraBarcodeText());
		String extraText = !StringUtils.isEmpty(symbology.getDisplayText())
				? symbology.getDisplayText()
				: barcodeParameters.getPatchCode().getExtraBarcodeText();
		ComplexLayout layout = new ComplexLayout(barcodeParameters, code, extraText, codetextParameters, renderContext);
		BarcodeSettings settings = new BarcodeSettings(barcodeParameters, 7);
		LayoutContext layoutContext = layout.measure(settings);
		layout.draw(graphics, new Point2(pt.getX() + context.getMetrics().getTotalLayoutSize() / 2 - layoutContext.getMetrics().getTotalLayoutSize() / 2, pt.getY() + context.getNode().getMergedValue() / 2 - layoutContext.getNode().getMergedValue() / 2), layoutContext);
	}

	@Override
	public LayoutContext measureSized(
			final BarcodeSettings settings,
			final int size,
			final int height,
			final AutoSizeMode autoSizeMode) {
		// Returns the given size and height with zero offsets and no measuring. It throws when
		// either is not positive, such as a negative copy height when the barcode width plus the
		// buffer exceeds the layout.
		if (size > 0 && height > 0) {
			LayoutContext context = new LayoutContext(settings, autoSizeMode);
			context.setOffsetY(0);
			context.setOffsetX(0);
			context.setMetrics(new TextMetrics(size));
			context.setNode(new LayoutNode(height));
			return context;
		} else {
			throw new BarCodeException("Can't render barcode: not enough space");
		}
	}
}
