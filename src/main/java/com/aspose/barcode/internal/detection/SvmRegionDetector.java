/*
 * Turns a grayscale image into a list of angled barcode candidate rectangles, doing all the work
 * in the constructor. It validates the settings, optionally median-filters the image, and builds
 * per-direction response grids from the scan window filters. It then groups responses into regions
 * per direction, in parallel or sequentially when a logger is given, and filters and merges those
 * regions. Finally it scores each region against the tile matrix to keep strong ones, estimate
 * their angle and merge overlapping results. The list is fixed after construction and exposed
 * through getRegions and getRegionList.
 */
package com.aspose.barcode.internal.detection;

import com.aspose.barcode.barcoderecognition.BarcodeSvmDetectorSettings;
import com.aspose.barcode.internal.collections.Enumerable;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.collections.SharedQueue;
import com.aspose.barcode.internal.filters.ScanWindowCatalog;
import com.aspose.barcode.internal.geometry.ScaledRectangle;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.lattice.SvmFilterEvaluator;
import com.aspose.barcode.internal.lattice.SvmFilter;
import com.aspose.barcode.internal.parallel.ParallelRunner;
import com.aspose.barcode.internal.processing.GridMath;
import com.aspose.barcode.internal.processing.MedianFilter;
import com.aspose.barcode.internal.drawing.Rectangle;
import com.aspose.barcode.internal.reader.Cancellable;
import com.aspose.barcode.internal.regions.DetectedRegion;
import com.aspose.barcode.internal.regions.Direction;
import com.aspose.barcode.internal.regions.DirectionHelper;
import com.aspose.barcode.internal.regions.RegionSource;
import com.aspose.barcode.internal.regions.TileMatrix;
import com.aspose.barcode.internal.util.MathUtil;
import com.aspose.barcode.internal.lang.ArgumentException;
import com.aspose.barcode.internal.system.Disposable;
import com.aspose.barcode.internal.util.IntMath;

import java.util.Iterator;
import java.util.List;

/**
 * Detects barcode regions from SVM filter responses.
 */
public class SvmRegionDetector implements RegionSource {
	/**
	 * Lower bound on the strongest direction's summed tile response divided by the region's point
	 * count; weaker regions are dropped in selectRegions.
	 */
	private static final int MIN_RESPONSE = 600;
	/**
	 * Filled once by the constructor; empty when the catalog has no trained windows.
	 */
	private final GenericList<DetectedRegion> regions;

	public GenericList<DetectedRegion> getRegions() {
		return regions;
	}

	/**
	 * Runs without a logger, so the directions are processed as parallel tasks.
	 */
	public SvmRegionDetector(final GrayImage image, final BarcodeSvmDetectorSettings settings, final Cancellable cancellable) {
		this(image, settings, cancellable, null);
	}

	/**
	 * Passing a logger switches direction processing to the sequential, logged path.
	 */
	public SvmRegionDetector(final GrayImage image, final BarcodeSvmDetectorSettings settings,
								  final Cancellable cancellable, final DebugLogger dumper) {
		// Validation runs before the empty-catalog shortcut, so invalid settings throw even when
		// there are no trained windows.
		validateSettings(settings);
		if (ScanWindowCatalog.WINDOWS.size() == 0) { // no trained windows: nothing to score the image with
			regions = new GenericList<DetectedRegion>();
			return;
		}
		GrayImage filterImage = image;
		// Zero means no filtering; when filtering happens, the filtered image is also the one
		// whose size later clips the result rectangles.
		if (settings.getMedianFilterWindowSize() > 0)
			filterImage = MedianFilter.apply(image, settings.getMedianFilterWindowSize(), cancellable);
		// The first configured size is the base: the averaged responses, the grid width and the
		// tile matrix are all in cells of this size, and result rectangles are inflated by twice
		// it.
		final int windowSize = settings.getScanWindowSizes().get(0);
		// Single-element array used as an out parameter; buildProjections writes the width of the
		// base-size grid into it.
		int[] stride = new int[] { 0 };

		final DirectionalProjections projections = buildProjections(filterImage, settings, windowSize, cancellable, stride);
		final int gridWidth = stride[0];

		// With true, a cancelled run stops here by exception instead of going on to group regions.
		cancellable.checkCancelled(true);
		GenericList<Region> rawRegions = null;
		// With a logger the directions run one after another so output can be written as they go;
		// otherwise they run as parallel tasks.
		if (dumper == null)
			rawRegions = computeDirectionalResponses(projections, settings, windowSize, gridWidth, cancellable);
		else
			rawRegions = computeDirectionalResponsesLogged(projections, settings, windowSize, gridWidth, cancellable, dumper);
		// Regions below the likelihood threshold are dropped before overlapping ones are merged.
		GenericList<Region> filteredRegions = RegionDetector.mergeOverlapping(RegionDetector.filterRegions(rawRegions, settings.getRegionLikelihoodThresholdPercent()));
		cancellable.checkCancelled(true);

		// Rectangle covering the whole image; scaled and inflated regions are clipped to it.
		final ScaledRectangle imageRect = new ScaledRectangle(0, 0, filterImage.width, filterImage.height);
		regions = selectRegions(filteredRegions, filterImage.width, projections.getTiles(), windowSize, imageRect);
	}

	/**
	 * Throws ArgumentException at the first broken rule; all ranges are inclusive and sizes must
	 * each be one of the five listed values.
	 */
	private void validateSettings(BarcodeSvmDetectorSettings settings) {
		if (settings.getScanWindowSizes().size() == 0) {
			throw new ArgumentException("SvmTileSizes can not be empty.");
		}

		GenericList<Integer> supportedTileSizes = new GenericList<Integer>();
		supportedTileSizes.addItem(10);
		supportedTileSizes.addItem(15);
		supportedTileSizes.addItem(20);
		supportedTileSizes.addItem(25);
		supportedTileSizes.addItem(30);
		Iterator<Integer> iterator = settings.getScanWindowSizes().iterator();
		try {
			while (iterator.hasNext()) {
				int item = MathUtil.unbox(iterator.next(), int.class);
				if (!supportedTileSizes.containsItem(item))
					throw new ArgumentException("Wrong window size. Allowed sizes are 10, 15, 20, 25, 30.");
			}
		} finally {
			if (MathUtil.isInstance(iterator, Disposable.class)) {
				((Disposable)iterator).dispose();
			}
		}

		if (settings.getMedianFilterWindowSize() < 0 || settings.getMedianFilterWindowSize() > 10)
			throw new ArgumentException("Median filter window size must be between [0, 10]");

		if (settings.getRegionLikelihoodThresholdPercent() < 0.05f || settings.getRegionLikelihoodThresholdPercent() > 0.90f)
			throw new ArgumentException("Region likelihood threshold must be between [0.05, 0.9]");

		if (settings.getSimilarityCoef() < 0.5f || settings.getSimilarityCoef() > 0.9f) {
			throw new ArgumentException("Similarity coefficient must be between [0.5, 0.9]");
		}
	}

	/**
	 * Sequential variant that passes the logger to each detect call; results are appended
	 * horizontal, vertical, then the two diagonals.
	 */
	private GenericList<Region> computeDirectionalResponsesLogged(DirectionalProjections projections, BarcodeSvmDetectorSettings settings,
														int tileSize, int gridWidth, Cancellable cancellable, DebugLogger dumper) {
		final GenericList<Region> results = new GenericList<Region>();
		final RegionDetector detector = new RegionDetector(settings.getSimilarityCoef(), settings.getRegionLikelihoodThresholdPercent());

		results.addRange((Enumerable) detector.detect(projections.getHorizontal(), tileSize, gridWidth, 0, cancellable, dumper));
		results.addRange((Enumerable) detector.detect(projections.getVertical(), tileSize, gridWidth, 1, cancellable, dumper));

		// When diagonals are skipped, buildProjections has also left the diagonal projections
		// null, so they must not be passed to detect.
		if (!settings.getSkipDiagonalSearch()) {
			results.addRange((Enumerable) detector.detect(projections.getDiagonalMain(), tileSize, gridWidth, 2, cancellable, dumper));
			results.addRange((Enumerable) detector.detect(projections.getDiagonalAnti(), tileSize, gridWidth, 3, cancellable, dumper));
		}

		return results;
	}

	/**
	 * Packs everything the workers need into one DetectionTask and queues the direction codes to
	 * process: 2 codes, or 4 when diagonals are searched.
	 */
	private GenericList<Region> computeDirectionalResponses(DirectionalProjections projections, BarcodeSvmDetectorSettings settings,
												  int tileSize, int gridWidth, Cancellable cancellable) {
		DetectionTask task = new DetectionTask();
		task.setSettings(settings);
		task.setProjections(projections);
		task.setTileSize(tileSize);
		task.setGridWidth(gridWidth);
		task.setProgress(cancellable);
		task.setResults(new com.aspose.barcode.internal.collections.List<Region>());
		task.setPendingIndices(new SharedQueue<Integer>());
		task.getPendingIndices().addItem(0);
		task.getPendingIndices().addItem(1);
		if (!settings.getSkipDiagonalSearch()) {
			task.getPendingIndices().addItem(3);
			task.getPendingIndices().addItem(2);
		}
		// The task count is read from the queue before the runner starts, giving one task per
		// queued direction code.
		ParallelRunner.DEFAULT.forEachTaskLimited(task.getPendingIndices().size(), task);
		return task.getResults();
	}

	/**
	 * Keeps regions whose dominant direction is strong enough, turns each into an image-space
	 * rectangle with an angle, and merges it into the result list through insertRegion. Example: 3
	 * points with sums {900, 2100, 300, 0} give a maximum of 2100 at index 1, and 2100 / 3 = 700
	 * is not below MIN_RESPONSE, so the region is kept.
	 */
	private GenericList<DetectedRegion> selectRegions(GenericList<Region> rawRegions, int imageWidth, TileMatrix tiles,
												  int windowSize, ScaledRectangle imageRect) {
		final GenericList<DetectedRegion> results = new GenericList<DetectedRegion>();
		Iterator<Region> regionIterator = rawRegions.iterate();
		while (regionIterator.hasNext()) {
			Region r = regionIterator.next();

			float[] responses = computeTileScores(r, tiles);

			// Selecting maximal direction tiles response
			float maxResponse = 0;
			int maxResponseIndex = 0;
			// The strict comparison keeps the first index on ties; when every sum is 0 the maximum
			// stays 0 at index 0.
			for (int i = 0; i < responses.length; ++i) {
				if (maxResponse < responses[i]) {
					maxResponse = responses[i];
					maxResponseIndex = i;
				}
			}
			// The threshold applies to the mean per point, so a large region cannot pass on its
			// size alone.
			if (maxResponse / r.getPoints().size() < MIN_RESPONSE) {
				continue;
			}

			float angle = computeDominantAngle(responses, maxResponseIndex);
			// Grid bounds are multiplied by the rounded-up ratio of image width to grid width,
			// e.g. 105 pixels over 10 cells gives a factor of 11.
			ScaledRectangle scaledRect = r.getScaledBounds(imageWidth);
			// The rectangle is inflated by twice the base window size and then clipped to the
			// image bounds.
			scaledRect.inflate(windowSize * 2, windowSize * 2);
			scaledRect.intersect(imageRect);
			DetectedRegion region = new DetectedRegion(scaledRect, angle);
			insertRegion(results, region);
		}
		return results;
	}

	/**
	 * Merges the new region into an existing one with a similar angle when their
	 * intersection area is larger than the rest of their union; otherwise adds it to the list.
	 */
	private void insertRegion(GenericList<DetectedRegion> list, DetectedRegion newRectangle) {
		// Factor in the overlap test: with union = old + new - intersection, the test increment >
		// oldArea + newArea - 2 * increment means the intersection exceeds the union minus the
		// intersection.
		int inflatedRatio = 2;
		int newArea = newRectangle.bounds.getHeight() * newRectangle.bounds.getWidth();
		Iterator<DetectedRegion> iterator = list.iterate();
		try {
			while (iterator.hasNext()) {
				DetectedRegion olderItem = iterator.next();
				// Only regions whose angles differ by at most 1 radian from the new one are merge
				// candidates.
				if (IntMath.abs(olderItem.angle - newRectangle.angle) > 1)
					continue;
				ScaledRectangle intersection = olderItem.bounds.copy();
				intersection.intersect(newRectangle.bounds.copy());
				if (!intersection.isEmpty()) {
					int oldArea = olderItem.bounds.getHeight() * olderItem.bounds.getWidth();
					int increment = intersection.getHeight() * intersection.getWidth();
					// Example: two 10 by 10 rectangles shifted 2 cells apart overlap by 80, and 80
					// > 100 + 100 - 160 = 40, so they merge; shifted 5 apart they overlap by 50,
					// and 50 > 100 fails, so both stay.
					if (increment > oldArea + newArea - inflatedRatio * increment) {
						olderItem.bounds = new ScaledRectangle(Rectangle.union(olderItem.bounds.copy(), newRectangle.bounds.copy()));
						// calculate average
						olderItem.angle += newRectangle.angle;
						// Pairwise average: merging b into a and then c gives ((a + b) / 2 + c) /
						// 2, so later regions weigh more.
						olderItem.angle /= 2;
						// Only the first matching region absorbs the new one; the list is not
						// rescanned after the union grows.
						return;
					}
				}
			}
		} finally {
			if (MathUtil.isInstance(iterator, Disposable.class))
				((Disposable)iterator).dispose();
		}
		// No similar, strongly overlapping region was found, so the new one is appended unchanged.
		list.addItem(newRectangle);
	}

	/** Sums the tile responses in each direction over the points of the region.
	 * 
	 * @param r Detected region
	 * @param tiles Matrix with the tile responses.
	 */
	private float[] computeTileScores(Region r, TileMatrix tiles) {
		// The region's point coordinates index tile cells directly, so both must use the same tile
		// size.
		if (r.getTileSize() != tiles.getTileSize())
			throw new ArgumentException("Wrong tile size");
		// Slots 0 to 3 hold the horizontal, vertical, main-diagonal and anti-diagonal sums;
		// selectRegions and computeDominantAngle rely on this index order.
		final float[] vector = new float[4];
		Iterator<Element> iterator = r.getPoints().iterate();
		try {
			while (iterator.hasNext()) {
				Element p = iterator.next();
				vector[0] += tiles.getHorizontal().getValue(p.getX(), p.getY());
				vector[1] += tiles.getVertical().getValue(p.getX(), p.getY());
				vector[2] += tiles.getDiagonalMain().getValue(p.getX(), p.getY());
				vector[3] += tiles.getDiagonalAnti().getValue(p.getX(), p.getY());
			}
		} finally {
			if (MathUtil.isInstance(iterator, Disposable.class))
				((Disposable)iterator).dispose();
		}
		return vector;
	}

	/**
	 * Returns an angle in radians: a base angle for the strongest direction, turned by pi/8 times
	 * the ratio of the second direction's weight to the strongest sum.
	 */
	private float computeDominantAngle(float[] vector, int maxIndex) {
		// If no remaining direction is positive, secondIndex stays 0 and secondValue stays 0
		// before the perpendicular adjustment.
		int secondIndex = 0;
		float secondValue = 0;
		// The strongest direction and its perpendicular are both excluded from the search for the
		// second direction.
		int perpendicularIndex = DirectionHelper.getPerpendicular(maxIndex);
		// find the strongest response apart from the main and the perpendicular direction
		for (int i = 0; i < vector.length; ++i) {
			if (i == maxIndex || i == perpendicularIndex)
				continue;
			if (secondValue < vector[i]) {
				secondValue = vector[i];
				secondIndex = i;
			}
		}
		// The second direction's weight becomes the size of its difference from its own
		// perpendicular, so equal opposite responses cancel to 0.
		secondValue = IntMath.abs(secondValue - (float) (vector[DirectionHelper.getPerpendicular(secondIndex)]));

		float rotationSign = 1;
		float baseAngle = 0;
		// The direction constant at maxIndex picks the base angle, and in each case one specific
		// second index reverses the turn.
		switch (Direction.getAll()[maxIndex]) {
			case Angle45:
				if (0 == secondIndex) {
					rotationSign = -1;
				}
				baseAngle = (float) (Math.PI / 4);
				break;
			case Vertical:
				if (2 == secondIndex) {
					rotationSign = -1;
				}
				baseAngle = (float) (Math.PI / 2);
				break;
			case Horizontal:
				if (3 == secondIndex) {
					rotationSign = -1;
				}
				baseAngle = 0;
				break;
			case Angle135:
				if (1 == secondIndex) {
					rotationSign = -1;
				}
				baseAngle = (float) (-Math.PI / 4);
				break;
			// Any other constant leaves a base angle of 0 and a sign of +1.
			default:
				break;
		}

		final float shiftAngle = (float) (Math.PI / 8);
		// Example: base 0, sign +1, secondValue 500 and a maximum of 2000 give pi/8 * 0.25 =
		// pi/32, about 0.098 radians.
		return (baseAngle + rotationSign * (shiftAngle * (secondValue / (float) (vector[maxIndex]))));
	}

	/** Evaluates the scan window filters for every configured window size and averages the clamped directional responses. */
	private DirectionalProjections buildProjections(GrayImage image, BarcodeSvmDetectorSettings settings,
															 int baseWindowSize, Cancellable cancellable,  int[] stride) {
		// Filter
		GenericList<ScanWindow> windows = new GenericList<ScanWindow>();
		// Keeps only the catalog windows whose size is configured, in catalog order.
		Iterator<ScanWindow> it = ScanWindowCatalog.WINDOWS.iterate();
		while(it.hasNext()){
			ScanWindow w = it.next();
			if (settings.getScanWindowSizes().contains(w.getWindowSize()))
				windows.add(w);
		}

		stride[0] = 0;

		// Stores filtered images
		GenericList<ProjectionSample> filteredHorizontal = new GenericList<ProjectionSample>();
		GenericList<ProjectionSample> filteredVertical = new GenericList<ProjectionSample>();
		GenericList<ProjectionSample> filteredDiag45 = new GenericList<ProjectionSample>();
		GenericList<ProjectionSample> filteredDiag135 = new GenericList<ProjectionSample>();

		TileMatrix tiles = null;

		// One pass per configured size; within a pass the last matching window for each direction
		// code wins, and a code with no window leaves its filter null.
		for (Integer windowSize : settings.getScanWindowSizes()) {
			SvmFilter horiz = null;
			SvmFilter vert = null;
			SvmFilter diag45 = null;
			SvmFilter diag135 = null;
			Iterator<ScanWindow> windowIt = windows.iterate();
			while (windowIt.hasNext()) {
				ScanWindow w = windowIt.next();
				if (w.getWindowSize() == windowSize)
					switch (w.getDirection()) {
						case 0:
							horiz = w.getFilter();
							break;
						case 1:
							vert = w.getFilter();
							break;
						case 2:
							// Code 2 feeds the 135-degree filter and code 3 the 45-degree filter.
							diag135 = w.getFilter();
							break;
						case 3:
							diag45 = w.getFilter();
							break;
						default: break;
					}
			}

			// Every size uses the stride of the first selected window.
			FeatureGrid features = new FeatureGrid(image, windowSize, windows.get(0).getStride(), cancellable);

			GenericList curve = features.getFeatures();
			// Width of this size's feature grid, stored with each sample so averageProjections can
			// index its cells; it is overwritten after the loop.
			stride[0] = features.getWidth();

			// The first pass always sets the tile matrix; a later pass replaces it only when its
			// size equals the base size, which computeTileScores then requires of each region.
			if (tiles == null  // first time
				||
				windowSize == baseWindowSize) // set tiles for the base window size
				tiles = features.getMatrix();

			SvmFilterEvaluator p = new SvmFilterEvaluator(horiz);
			double[] h = p.evaluate(curve, 0);
			p = new SvmFilterEvaluator(vert);
			double[] v = p.evaluate(curve, 0);
			// Each direction keeps only its excess over the opposite one: h = 5 and v = 3 give
			// horizontal 2 and vertical 0.
			double[] horizontalExcess = subtractClamped(h, v);
			double[] verticalExcess = subtractClamped(v, h);
			filteredHorizontal.add(new ProjectionSample(windowSize, stride[0], horizontalExcess));
			filteredVertical.add(new ProjectionSample(windowSize, stride[0], verticalExcess));

			// Extract and subtract diagonal responses
			if (!settings.getSkipDiagonalSearch()) {
				// When diagonals are skipped the diagonal sample lists stay empty, so
				// averageProjections returns null for them.
				p = new SvmFilterEvaluator(diag45);
				double[] d45 = p.evaluate(curve, 0);
				p = new SvmFilterEvaluator(diag135);
				double[] d135 = p.evaluate(curve, 0);
				double[] diag45Excess = subtractClamped(d45, d135);
				double[] diag135Excess = subtractClamped(d135, d45);
				filteredDiag45.add(new ProjectionSample(windowSize, stride[0], diag45Excess));
				filteredDiag135.add(new ProjectionSample(windowSize, stride[0], diag135Excess));
			}
		}

		// Grid width of the averaged output in base-size cells; the constructor uses it as the
		// grid width for every direction.
		stride[0] = GridMath.countCells(image.width, baseWindowSize);

		double[] horizontal = averageProjections(filteredHorizontal, image.width, image.height, baseWindowSize);
		double[] vertical = averageProjections(filteredVertical, image.width, image.height, baseWindowSize);
		double[] diag45 = averageProjections(filteredDiag45, image.width, image.height, baseWindowSize);
		double[] diag135 = averageProjections(filteredDiag135, image.width, image.height, baseWindowSize);

		return new DirectionalProjections(horizontal, vertical, diag45, diag135, tiles);
	}

	/**
	 * Resamples each sample onto a grid of trace-sized cells covering the image and averages them;
	 * trace is the base window size.
	 */
	private double[] averageProjections(GenericList<ProjectionSample> samples, int width, int height, int trace) {
		// A single sample is returned as its own array, on its own grid width, without resampling.
		if (samples.size() == 1)
			return samples.getItem(0).getValues();
		// No samples, as when diagonals are skipped, gives null.
		if (samples.size() == 0)
			return null;
		double[] results = null;

		int windowsX = GridMath.countCells(width, trace);
		int windowsY = GridMath.countCells(height, trace);
		int windows = samples.size();
		results = new double[windowsX * windowsY];

		for (int x = 0; x < windowsX; ++x) {
			for (int y = 0; y < windowsY; ++y) {
				Iterator<ProjectionSample> it = samples.iterate();
				try {
					while (it.hasNext()) {
						ProjectionSample s = it.next();
						// Maps the base cell to the sample cell containing it by integer division:
						// base 10, scale 20 and x = 3 give u = 30 / 20 = 1.
						int u = x * trace / s.getScale();
						int v = y * trace / s.getScale();
						// Arrays are row-major, so cell (x, y) is at x + y * width, with each
						// sample using its own width; each value is narrowed to float before it is
						// added.
						results[x + y * windowsX] += (float) s.getValues()[u + v * s.getWidth()];
					}
				} finally {
					if (MathUtil.isInstance(it, Disposable.class))
						((Disposable)it).dispose();
				}
				// Divides by the number of samples, giving the plain mean over the window sizes.
				results[x + y * windowsX] /= windows;
			}
		}

		return results;
	}

	/**
	 * Element-wise max(a - b, 0) over the length of a; b must be at least as long as a.
	 */
	private double[] subtractClamped(double[] a, double[] b) {
		double[] results = new double[a.length];

		for (int i = 0; i < a.length; ++i) {
			double d = (a[i] - b[i]);
			results[i] = d > 0 ? d : 0;
		}

		return results;
	}

	/**
	 * Exposes the same list as getRegions through the RegionSource interface.
	 */
	@Override
	public List getRegionList() {
		return getRegions();
	}
}
