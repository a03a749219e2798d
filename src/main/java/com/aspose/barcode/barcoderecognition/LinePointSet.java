/*
 * Pairs a line model with a list of points and derives from them the points that lie on the line,
 * judged by projecting each along Y and keeping only those whose X is unchanged by the projection.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.collections.PointList;
import com.aspose.barcode.internal.geometry.Point2;
import com.aspose.barcode.internal.geometry.ScaledRectangle;

class LinePointSet extends LineModel {
	private final PointList points;
	private PointList filteredPoints;

	private LinePointSet(float slope, float intercept, PointList points) {
		super(slope, intercept);
		this.points = points;

	}

	public PointList getPoints() {
		return this.points;
	}

	private static boolean isInBounds(Point2 point, final ScaledRectangle bounds) {
		return !((point.getX() < 0) || (point.getY() < 0) || (point.getX() >= bounds.getWidth()) || (point.getY() >= bounds.getHeight()));
	}

	public PointList getFilteredPoints() {
		// Computed on the first call and cached, so later calls return the same list without
		// filtering again.
		if (this.filteredPoints == null) {
			filteredPoints = new PointList();

			for (int index = 0; index < this.getPoints().size(); index++) {
				Point2 point = this.pointOnLineForY(this.getPoints().get(index));

				// keep only points whose projection onto the line keeps the original X
				if (point.getX() != this.getPoints().get(index).getX()) {
					continue;
				}

				filteredPoints.add(point.copy());
			}
			filteredPoints.complete();
		}

		return this.filteredPoints;
	}
}
