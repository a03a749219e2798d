/*
 * Wraps the base layout for ITF-14 barcodes by adding a quiet zone on both sides and an optional
 * bar or frame border. computeSize widens the size by two quiet zones and sets the border as
 * padding. arrange reserves the outer border height, and draw stores the origin, draws the barcode
 * shifted past the border and quiet zone, and then paints the border. drawText reuses the origin
 * stored by draw, so draw must run first.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.Canvas;
import com.aspose.barcode.ITF14BorderType;
import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.graphics.Graphics;
import com.aspose.barcode.internal.graphics.GraphicsContext;
import com.aspose.barcode.internal.util.IntMath;
import com.aspose.barcode.internal.geometry.Point2;
import com.aspose.barcode.internal.geometry.Rectangle;
import com.aspose.barcode.internal.factory.LayoutContext;
import com.aspose.barcode.internal.factory.LayoutNode;
import com.aspose.barcode.internal.factory.TextMetrics;
import com.aspose.barcode.internal.util.MathUtil;
import com.aspose.barcode.internal.rendering.TextBounds;
import com.aspose.barcode.internal.settings.BarcodeSettings;

/*
 * Special layout for ITF-14 barcodes with barcode border.
 *
 */
public class ItfBorderLayout extends BaseLayout {
	/**
	 * Coef to find quiet zone size depend on code dimensions.
	 */
	private final int quietZoneCoef;
	/**
	 * Total border width to expand layout size.
	 */
	private int borderWidth = 0;
	/**
	 * Total border height to expand layout size.
	 */
	private int borderOffset = 0;

	/**
	 * Origin of the latest draw call, kept so drawText places the text without the border and
	 * quiet-zone shift.
	 */
	private Point2 bounds = new Point2();

	public ItfBorderLayout(final BarcodeParameters barcodeParameters,
			final String codeText,
			final String secondaryText,
			final CodetextParameters codetextParameters,
			final GraphicsContext renderContext) {
		super(barcodeParameters, codeText, secondaryText, codetextParameters, renderContext);
		this.quietZoneCoef = barcodeParameters.getITF().getQuietZoneCoef();
		// Border sizes are set only when a border type is chosen and the thickness is nonzero.
		// With thickness 4, FRAME and FRAME_OUT give a width of 8, BAR_OUT and FRAME_OUT give an
		// offset of 8, and BAR leaves both at 0.
		if (this.barcodeParameters.getITF().getItfBorderType() != ITF14BorderType.NONE
				&& this.barcodeParameters.getITF().getItfBorderThickness().getPx() != 0) {
			// single border inside barcode
			borderWidth += (this.barcodeParameters.getITF().getItfBorderType() == ITF14BorderType.FRAME || this.barcodeParameters.getITF().getItfBorderType() == ITF14BorderType.FRAME_OUT ? this.barcodeParameters.getITF().getItfBorderThickness().getPx() * 2 : 0);
			borderOffset = 0
					+ (this.barcodeParameters.getITF().getItfBorderType() == ITF14BorderType.BAR_OUT
							|| this.barcodeParameters.getITF().getItfBorderType() == ITF14BorderType.FRAME_OUT ? this.barcodeParameters.getITF().getItfBorderThickness().getPx() * 2 : 0);
		}
	}

	/**
	 * The barcode is shifted right by half the border width plus the quiet zone, ceil(moduleWidth
	 * × coef × scale), and down by half the border offset. For example, module 2, coef 10, scale 1
	 * and border width 8 give +24 in x. Borders are then drawn from an unshifted copy of the
	 * origin.
	 */
	@Override
	public void draw(final Graphics graphics, final Point2 pt, final LayoutContext context) {
		// keep bounds
		pt.copyTo(bounds);

		// offset x by border width and quiet zone size
		super.draw(
				graphics,
				new Point2(pt.getX() + borderWidth / 2 + MathUtil.toInt32(IntMath.ceil(context.getSettings().getModuleWidth() * quietZoneCoef * context.getMetrics().getScale()), 14),
						pt.getY() + borderOffset / 2),
				context);

		// draw border
		drawBorders(graphics, pt.copy(), context);
	}

	/**
	 * Two quiet zones of moduleWidth × coef are added, unscaled here, so module 2 and coef 10 add
	 * 40. The padding takes the frame width only when the thickness is positive.
	 */
	@Override
	public TextMetrics computeSize(final BarcodeSettings settings, final AutoSizeMode autoSizeMode) {
		TextMetrics textMetrics = super.computeSize(settings, autoSizeMode);
		// increase by quiet zone size
		textMetrics.setSize(textMetrics.getSize() + settings.getModuleWidth() * quietZoneCoef * 2);
		if (barcodeParameters.getITF().getItfBorderType() != ITF14BorderType.NONE
				&& barcodeParameters.getITF().getItfBorderThickness().getPx() > 0) {
			textMetrics.setPadding(borderWidth);
		}

		return textMetrics;
	}

	@Override
	public LayoutNode arrange(final BarcodeSettings settings, final AutoSizeMode autoSizeMode, final TextMetrics metrics, final int buffer) {
		// The base arranges within a height reduced by the outer border, and the offset is then
		// added back. A buffer of 100 with offset 8 gives the bars 92 while the node keeps 100.
		LayoutNode layoutNode = super.arrange(settings, autoSizeMode, metrics, buffer - borderOffset);
		layoutNode.setValue(layoutNode.getValue() + borderOffset);
		return layoutNode;
	}

	/**
	 * Uses the origin stored by the latest draw call instead of the point it is passed.
	 */
	@Override
	protected void drawText(final Graphics graphics, final Point2 pt, final LayoutContext context) {
		// code text is drawn at the kept origin, without the border offsets
		super.drawText(graphics, bounds.copy(), context);
	}

	private void drawBorders(final Graphics graphics, final Point2 pt, final LayoutContext context) {
		if (barcodeParameters.getITF().getItfBorderType() == ITF14BorderType.NONE || barcodeParameters.getITF().getItfBorderThickness().getPx() == 0) {
			return;
		}

		// The top edge starts at the layout origin and moves down by the text height when the code
		// text sits above the barcode.
		int top = pt.getY();
		TextMetrics textMetrics = context.getMetrics();
		// Text bounds are measured with the same layout size and unit as the context metrics, so
		// the height matches the drawn text.
		TextBounds textBounds = this.metrics.computeLayout(textMetrics.getLayoutSize(), textMetrics.getUnit());

		if (codetextParameters.getLocation() == CodeLocation.ABOVE) {
			top += textBounds.getSize().getHeight();
		}

		// The bottom bar sits above the text and half the outer offset. Inner borders (BAR, FRAME)
		// move up one more thickness. For example, top 0, node 100, offset 8, text 12 and
		// thickness 4 give 84 − 4 = 80 for BAR.
		int bottom = top + context.getNode().getValue() - borderOffset / 2 - textBounds.getSize().getHeight();
		int leftOffset = pt.getX();
		if (barcodeParameters.getITF().getItfBorderType() == ITF14BorderType.BAR || barcodeParameters.getITF().getItfBorderType() == ITF14BorderType.FRAME) {
			bottom -= barcodeParameters.getITF().getItfBorderThickness().getPx();
		}

		// One bar-colored brush serves every fill and is disposed in finally, even if a fill
		// throws.
		Canvas canvas = graphics.createSolidBrush(context.getSettings().getBarColor());
		try {
			// draw horizontal bars
			if (barcodeParameters.getITF().getItfBorderType() == ITF14BorderType.BAR
					|| barcodeParameters.getITF().getItfBorderType() == ITF14BorderType.BAR_OUT) {
				// BAR and BAR_OUT draw only two full-width horizontal bars, at the top and the
				// bottom.
				graphics.fillRectangle(canvas, new Rectangle(
						leftOffset,
						top,
						textMetrics.getLayoutSize(),
						barcodeParameters.getITF().getItfBorderThickness().getPx()));
				graphics.fillRectangle(canvas, new Rectangle(
						leftOffset,
						bottom,
						textMetrics.getLayoutSize(),
						barcodeParameters.getITF().getItfBorderThickness().getPx()));
			}

			// draw frame
			if (barcodeParameters.getITF().getItfBorderType() == ITF14BorderType.FRAME
					|| barcodeParameters.getITF().getItfBorderType() == ITF14BorderType.FRAME_OUT) {
				// The side bars run from the top to the bottom bar's lower edge. With top 0,
				// bottom 80 and thickness 4, the height is 84.
				int height = bottom - top + barcodeParameters.getITF().getItfBorderThickness().getPx();
				graphics.fillRectangle(canvas, new Rectangle(
						leftOffset,
						top,
						barcodeParameters.getITF().getItfBorderThickness().getPx(),
						height));
				// The right side starts one thickness inside the right edge, so the frame stays
				// within the layout width.
				graphics.fillRectangle(canvas, new Rectangle(
						leftOffset + textMetrics.getLayoutSize() - barcodeParameters.getITF().getItfBorderThickness().getPx(),
						top,
						barcodeParameters.getITF().getItfBorderThickness().getPx(),
						height));

				// draw horizontal bars
				graphics.fillRectangle(canvas, new Rectangle(
						leftOffset,
						top,
						textMetrics.getLayoutSize(),
						barcodeParameters.getITF().getItfBorderThickness().getPx()));
				graphics.fillRectangle(canvas, new Rectangle(
						leftOffset,
						bottom,
						textMetrics.getLayoutSize(),
						barcodeParameters.getITF().getItfBorderThickness().getPx()));
			}
		} finally {
			if (canvas != null) {
				canvas.dispose();
			}
		}

	}

}
