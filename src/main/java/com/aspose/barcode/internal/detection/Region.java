package com.aspose.barcode.internal.detection;

import com.aspose.barcode.internal.collections.Enumerable;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.geometry.Point2;
import com.aspose.barcode.internal.geometry.ScaledRectangle;
import com.aspose.barcode.internal.util.MathUtil;
import com.aspose.barcode.internal.shapes.Bounded;
import com.aspose.barcode.internal.system.ArrayHelper;
import com.aspose.barcode.internal.system.Disposable;
import com.aspose.barcode.internal.util.IntMath;

import java.util.Iterator;

/**
 * Set of points with the same label.
 * 
 */
class Region implements Bounded {
	/**
	 * A new region has no points and zero weight, and is neither accepted nor valid.
	 */
	public Region(int tileSize, int gridWidth, int label) {
		setTileSize(tileSize);
		setGridWidth(gridWidth);
		setLabel(label);
		setPoints(new GenericList<Element>());
	}

	/** Copy constructor */
	public Region(Region r) {
		// Copies tile size, grid width and label only; points and weights start empty, so merge
		// adds every point afresh.
		setTileSize(r.getTileSize());
		setGridWidth(r.getGridWidth());
		setLabel(r.getLabel());
		setPoints(new GenericList<Element>());
	}

	private int label;
	private int tileSize;
	private int gridWidth;
	private GenericList<Element> points;
	private double weight;
	private double totalWeight;
	private boolean accepted;
	private boolean valid;

	/** ID of region. */
	public int getLabel() {
		return label;
	}
	private void setLabel(int value) {
		label = value;
	}

	/** Side of a tile of the response grid, in pixels of the image. */
	public int getTileSize() {
		return tileSize;
	}
	private void setTileSize(int value) {
		tileSize = value;
	}

	/** Tiles per row of the response grid: a point's index is its row times this plus its column. */
	public int getGridWidth() {
		return gridWidth;
	}
	private void setGridWidth(int value) {
		gridWidth = value;
	}

	/** Contained group points of the same runs. */
	public GenericList<Element> getPoints() {
		return points;
	}
	private void setPoints(GenericList<Element> value) {
		points = value;
	}

	/**
	 * Average score of the contained points.
	 */
	public double getWeight() {
		return weight;
	}
	/**
	 * @see getWeight
	 */
	public void setWeight(double value) {
		weight = value;
	}

	/** Sum of the scores of all contained points. */
	public double getTotalWeight() {
		return totalWeight;
	}
	/**
	 * @see getTotalWeight
	 */
	public void setTotalWeight(double value) {
		totalWeight = value;
	}

	public boolean isAccepted() {
		return accepted;
	}
	/**
	 * @see isAccepted
	 */
	public void setAccepted(boolean value) {
		accepted = value;
	}

	public boolean isValid() {
		return valid;
	}
	/**
	 * @see isValid
	 */
	public void setValid(boolean value) {
		valid = value;
	}

	/** Checks that the given mean is at least the region weight multiplied by the factor */
	public boolean meetsThreshold(double mean, float mark) {
		return mean >= getWeight() * mark;
	}

	/** Adds element to group points of the same runs. */
	public void addPoint(int index, double score) {
		// Index is row * gridWidth + column; with gridWidth 40, index 85 gives x 5, y 2.
		final int x = index % getGridWidth();
		final int y = index / getGridWidth();
		Element element = new Element();
		element.setIndex(index);
		element.setScore(score);
		element.setX(x);
		element.setY(y);
		addPoint(element);
	}

	/**
	 * @param element Contained group points of the same runs.
	 */
	public void addPoint(Element element) {
		getPoints().addItem(element);
		setTotalWeight(getTotalWeight() + element.getScore());
		// Weight stays the running mean of the scores: scores 3 and 5 give total 8 and weight 4.
		setWeight(getTotalWeight() / (double) getPoints().size());
	}

	/**
	 * @param elements Contained group points of the same runs.
	 */
	public void addPoints(Enumerable<Element> elements) {
		// The iterator is disposed even if adding a point throws.
		Iterator<Element> iterator = elements.getEnumerator();
		try {
			while (iterator.hasNext())
				addPoint(iterator.next());
		} finally {
			if (MathUtil.isInstance(iterator, Disposable.class))
				((Disposable)iterator).dispose();
		}
	}

	/** Bounding box in the rectified coords. */
	private ScaledRectangle bounds = ScaledRectangle.EMPTY.copy();

	/** The latest returned ScaledBounds value. */
	private ScaledRectangle scaledBoundsCache = ScaledRectangle.EMPTY.copy();

	/** Coordinates of the contained points. */
	private GenericList<Point2> boundaryPoints = null;

	/** Bounding box in the rectified coords. */
	public ScaledRectangle getBounds() {
		// Bounds are computed on the first call and then kept; points added later do not change
		// them.
		if (bounds.isEmpty()) {
			computeBounds();
		}
		return bounds;
	}

	/**
	 * Bounds scaled by the ratio of the given image width to the grid width; computed once and cached.
	 */
	public ScaledRectangle getScaledBounds(int imageWidth) {
		// Once filled, the cache is returned whatever imageWidth is passed, and it is the cached
		// instance itself, so changes by a caller persist.
		if (!scaledBoundsCache.isEmpty())
			return scaledBoundsCache;
		if (bounds.isEmpty()) {
			computeBounds();
		}
		// Scale factor is ceil(imageWidth / gridWidth): 640 / 64 gives 10, 650 / 64 gives 11.
		int shift = MathUtil.castToInt(IntMath.ceiling((double) ((float) imageWidth / (float) getGridWidth())), MathUtil.DOUBLE);
		int x = bounds.getX() * shift;
		int y = bounds.getY() * shift;
		int w = bounds.getWidth() * shift;
		int h = bounds.getHeight() * shift;
		scaledBoundsCache = new ScaledRectangle(x, y, w, h);
		return scaledBoundsCache;
	}

	/** Indices of the contained points. */
	public GenericList<Integer> getPointIndices() {
		GenericList<Integer> result = new GenericList<Integer>();
		Iterator<Element> it = getPoints().iterate();
		try {
			while (it.hasNext()) {
				Element p = it.next();
				result.addItem(p.getIndex());
			}
		} finally {
			if (MathUtil.isInstance(it, Disposable.class)) {
				((Disposable)it).dispose();
			}
		}
		return result;
	}

	// Computes the bounding box of the contained points in grid coordinates
	private void computeBounds() {
		boundaryPoints = new GenericList<Point2>();
		int xMax = Integer.MIN_VALUE;
		int yMax = Integer.MIN_VALUE;
		int xMin = Integer.MAX_VALUE;
		int yMin = Integer.MAX_VALUE;
		Iterator<Element> it = getPoints().iterate();
		try {
			while (it.hasNext()) {
				Element p = it.next();
				// Column and row of the point in the grid, as in addPoint.
				int minorLength = p.getIndex() % getGridWidth();
				int majorLength = p.getIndex() / getGridWidth();
				if (xMax < minorLength) xMax = minorLength;
				if (yMax < majorLength) yMax = majorLength;
				if (xMin > minorLength) xMin = minorLength;
				if (yMin > majorLength) yMin = majorLength;
				boundaryPoints.addItem(new Point2(minorLength, majorLength));
			}
		} finally {
			if (MathUtil.isInstance(it, Disposable.class)) {
				((Disposable)it).dispose();
			}
		}
		// The +1 makes a single-point region 1 by 1 rather than empty.
		bounds = new ScaledRectangle(xMin, yMin, xMax - xMin + 1, yMax - yMin + 1);
	}

	public static Region merge(Region a, Region b) {
		// The result takes a's tile size, grid width and label; its weights are recomputed from
		// the combined points.
		Region region = new Region(a);
		Element[] aArray = a.getPoints().toArray(new Element[0]);
		region.addPoints(ArrayHelper.asEnumerable(aArray));
		aArray = b.getPoints().toArray(new Element[0]);
		region.addPoints(ArrayHelper.asEnumerable(aArray));
		return region;
	}

	public static Region mergeAll(GenericList<Region> rectangles) {
		// Takes settings from the first region, so the list must hold at least one; the loop then
		// adds the points of every region, the first included.
		Region result = new Region(rectangles.getItem(0));
		Iterator<Region> iterator = rectangles.iterate();
		try {
			while (iterator.hasNext()){
				Element[] elements = iterator.next().getPoints().toArray(new Element[0]);
				result.addPoints(ArrayHelper.asEnumerable(elements));
			}
		} finally {
			if (MathUtil.isInstance(iterator, Disposable.class)) {
				((Disposable)iterator).dispose();
			}
		}
		return result;
	}

	@Override
	public ScaledRectangle getBoundingBox() {
		return getBounds();
	}

	@Override
	public boolean equals(Object obj) {
		// Equality looks only at point count and total weight within 0.01, not at labels or point
		// positions.
		Region region = MathUtil.asType(obj, Region.class);
		if (region == null)
			return false;
		if (region.getPoints().size() != getPoints().size())
			return false;
		if (IntMath.abs(region.getTotalWeight() - getTotalWeight()) > 0.01)
			return false;
		return true;
	}
}
