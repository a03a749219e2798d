/*
 * Turns one direction's projection response map, a grid of tile scores, into candidate barcode
 * regions. detect runs four stages in order. collectRegions floods regions outward from the
 * strongest cells above a relative threshold. mergePairs joins pairs of nearby regions with
 * similar weight and density. toHulls passes each region through a SegmentSplitter. filterRegions
 * drops regions that are too small, too weak or too sparse. Cancellation is checked between stages
 * and on every flood ring, and the static mergeOverlapping and toHulls also work on region lists
 * that mix directions.
 */
package com.aspose.barcode.internal.detection;

import com.aspose.barcode.internal.collections.KeyValuePair;
import com.aspose.barcode.internal.collections.List;
import com.aspose.barcode.internal.geometry.ScaledRectangle;
import com.aspose.barcode.internal.imaging.ByteImage;
import com.aspose.barcode.internal.regions.Direction;
import com.aspose.barcode.internal.reader.Cancellable;
import com.aspose.barcode.internal.util.MathUtil;
import com.aspose.barcode.internal.spatial.SpatialHash;
import com.aspose.barcode.internal.spatial.SpatialIndex;
import com.aspose.barcode.internal.system.Disposable;
import com.aspose.barcode.internal.system.DoubleHelper;
import com.aspose.barcode.internal.system.EnumHelper;
import com.aspose.barcode.internal.util.IntMath;
import com.aspose.barcode.internal.util.StringUtils;

import java.util.Comparator;
import java.util.Iterator;

class RegionDetector 
{
	public RegionDetector(float similarityCoef, float regionLikelihoodThreshold) 
	{
		this.similarityCoef = similarityCoef;
		this.regionLikelihoodThreshold = regionLikelihoodThreshold;
		// relativeThreshold still holds its initializer 0.3 here, because field initializers run
		// before the constructor body. The flood threshold is therefore derived from 0.3 together
		// with the passed likelihood threshold.
		this.relativeThreshold = IntMath.max(regionLikelihoodThreshold, this.relativeThreshold);
	}
	
	/**
	 * mergeRatio caps the relative weight difference that isSameRegion accepts. blockSize is the
	 * margin by which one box is grown before the proximity test.
	 */
	private final double mergeRatio = 0.4;
	private final int blockSize = 5;
	private final float fillRatio = 0.5f;
	private final float minDensity = 0.2f;
	/**
	 * splitDensity is the density detect hands to SegmentSplitter. minArea serves both as the
	 * splitter's area limit and as the smallest area, in points times squared tile size, that
	 * filterRegions keeps.
	 */
	private static final float splitDensity = 0.2f;
	private static final int minArea = 1500;

    private float relativeThreshold = 0.3f;
    private float similarityCoef = 0.85f;
    private float regionLikelihoodThreshold = 0.4f;

    /**
     * collectRegions clamps the map in place, so the caller's array changes. cancel must not be
     * null, while debug may be null to skip logging. Each stage's output feeds the next stage.
     */
    public List<Region> detect(double[] map, int tileSize, int gridWidth, int label, 
    		Cancellable cancel, DebugLogger debug) 
    {
        cancel.checkCancelled(true);

        if (debug != null)
        	debug.logResponses(map, tileSize, gridWidth, label, 
        		StringUtils.concat(new String[] { EnumHelper.getName(Direction.class, label), "Map" }));
        
        List<Region> regions = collectRegions(map, tileSize, gridWidth, label, cancel);

        cancel.checkCancelled(true);

        if (debug != null)
        	debug.logRegions(regions, tileSize, gridWidth, label,
			    StringUtils.concat(new String[] { EnumHelper.getName(Direction.class, label), "Raw" }));

        regions = mergePairs(regions);

        cancel.checkCancelled(true);

        if (debug != null)
        	debug.logRegions(regions, tileSize, gridWidth, label,
			    StringUtils.concat(new String[] { EnumHelper.getName(Direction.class, label), "Merged" }));

        regions = toHulls(regions, splitDensity);

        cancel.checkCancelled(true);

        if (debug != null)
        	debug.logRegions(regions, tileSize, gridWidth, label,
        		StringUtils.concat(new String[] { EnumHelper.getName(Direction.class, label), "Splitted" }));

        regions = filterRegions(regions, regionLikelihoodThreshold);

        cancel.checkCancelled(true);

        if (debug != null)
        	debug.logRegions(regions, tileSize, gridWidth, label,
        		StringUtils.concat(new String[] { EnumHelper.getName(Direction.class, label), "Filtered" }));

        return regions;
    }

    /**
     * The weight cut is relative: a region survives only if its weight is at least likelihood
     * times the heaviest weight in the list. The maximum is floored at 0.1, so an empty or
     * all-light list still gives a positive cut.
     */
    public static List<Region> filterRegions(
    		com.aspose.barcode.internal.collections.GenericList<Region> regions, float likelihood) 
    {
        List<Region> result = new List<Region>();
        double max = 0.1;

        Iterator iterator = regions.getEnumerator();
        try 
        {
            while (iterator.hasNext()) 
            {
                Region r = (Region)iterator.next();
                max = r.getWeight() > max ? r.getWeight() : max;
            }
        } 
        finally 
        {
            // Iterators are disposed when they implement Disposable, whether or not the loop
            // finished; the same pattern recurs in every loop below.
            if (MathUtil.isInstance(iterator, Disposable.class))
                ((Disposable)iterator).dispose();
        }

        Iterator regionIterator = regions.getEnumerator();
        try 
        {
            while (regionIterator.hasNext()) 
            {
                Region r = (Region)regionIterator.next();
                ScaledRectangle bounds = r.getBounds().copy();

                // Area is points times tileSize squared. With tileSize 8 each point counts 64, so
                // 23 points give 1472 and are dropped, while 24 points give 1536 and pass the 1500
                // limit.
                if (r.getPoints().size() * r.getTileSize() * r.getTileSize() < minArea)
                    continue;

                if (r.getWeight() < max * likelihood)
                    continue;

                // Density is the point count over the bounding box area, so a region filling less
                // than a fifth of its box is discarded.
                float density = (float)r.getPoints().size() / (bounds.getWidth() * bounds.getHeight());

                if (density < 0.2f)
                    continue;

                result.addItem(r);
            }
        } 
        finally 
        {
            if (MathUtil.isInstance(regionIterator, Disposable.class))
                ((Disposable)regionIterator).dispose();
        }

        return result;
    }
    
    /**
     * Orders key-value pairs by ascending value; indicesAbove reads the sorted list backwards to
     * get descending order.
     */
    private static class ValueComparator 
	implements Comparator
	{
    	public int compareValues(KeyValuePair<Integer, Double> a, KeyValuePair<Integer, Double> b) 
    	{
    		return DoubleHelper.compare(a.getValue().doubleValue(), b.getValue().doubleValue());
    	}

    	public int compare(Object a, Object b) 
		{
            return compareValues((KeyValuePair<Integer, Double>)a, (KeyValuePair<Integer, Double>)b);
        }
	}

    /**
     * Sorts regions into per-label buckets, grows clusters of neighbouring regions breadth-first
     * within each bucket, and merges each cluster into one region before toHulls runs with zero
     * split density. The valid flag is the visited mark and is set on every clustered region, so
     * input regions must arrive with it cleared; any already valid are left out of the result.
     * Labels other than 0 to 3 are dropped.
     */
    public static List<Region> mergeOverlapping(List<Region> regions) 
    {
        List<Region> fresh = new List<Region>();
        List<Region>[] byLabel = new List[4];

        for (int i = 0; i < byLabel.length; i++)
            byLabel[i] = new List<Region>();

        Iterator iterator = regions.getEnumerator();
        try 
        {
            while (iterator.hasNext()) 
            {
                Region r = (Region)iterator.next();
                // Labels 2 and 3 go to swapped buckets. Since each bucket is clustered on its own,
                // this changes only the output order: label 3 clusters come before label 2
                // clusters.
                switch(r.getLabel()) 
                {
                    case 0: 
                    	byLabel[0].addItem(r); 
                    	break;
                    case 1: 
                    	byLabel[1].addItem(r); 
                    	break;
                    case 2: 
                    	byLabel[3].addItem(r); 
                    	break;
                    case 3: 
                    	byLabel[2].addItem(r); 
                    	break;
                }
            }
        } 
        finally 
        {
            if (MathUtil.isInstance(iterator, Disposable.class))
                ((Disposable)iterator).dispose();
        }

        for (List<Region> labeled: byLabel) 
        {
            SpatialIndex hash = new SpatialHash<Region>(labeled);

            for (int i = 0; i < labeled.size(); i++) 
            {
                Region r = labeled.getItem(i);
                if (r.isValid())
                    continue;

                r.setValid(true);

                List<Region> group = new List<Region>();
                List<Region> frontier = new List<Region>();

                group.addItem(r);
                frontier.addItem(r);

                // grow the group breadth-first until no new neighbours are accepted
                while (0 < frontier.size()) 
                {
                    List<Region> nextFrontier = new List<Region>();

                    Iterator frontierIterator = frontier.getEnumerator();
                    try 
                    {
                        while (frontierIterator.hasNext()) 
                        {
                        	Region current = (Region)frontierIterator.next();
                            Iterator neighbourIterator = hash.query(current.getBounds().copy(), 1).getEnumerator();
                            try 
                            {
                                while (neighbourIterator.hasNext()) 
                                {
                                	Region neighbour = (Region)neighbourIterator.next();
                                    if (!neighbour.isValid()) 
                                    {
                                        // accept the neighbour if the common bounding box stays reasonably rectangular
                                        ScaledRectangle r0 = current.getBounds().copy();
                                        ScaledRectangle r1 = neighbour.getBounds().copy();
                                        ScaledRectangle intersection = r0.copy();
                                        intersection.intersect(r1.copy());

                                        int joint = r0.getWidth() * r0.getHeight() + r1.getWidth() * r1.getHeight();
                                        joint -= intersection.getWidth() * intersection.getHeight();
                                        ScaledRectangle cover = new ScaledRectangle(
                                                com.aspose.barcode.internal.drawing.Rectangle.union(r0.copy(), 
                                                		r1.copy()));

                                        // Rectangularity is the covering box area over the area
                                        // the two boxes actually cover. Two 10 by 10 boxes offset
                                        // by 5 horizontally give 150/150 = 1.0 and join. Offset by
                                        // 9 diagonally, they overlap in one cell and cover 199,
                                        // and their 19 by 19 box gives 361/199 ≈ 1.81, so they
                                        // stay apart.
                                        float rectangularity = (float)(cover.getWidth() * cover.getHeight()) / joint;

                                        if (rectangularity < 1.8f) 
                                        {
                                            neighbour.setValid(true);
                                            nextFrontier.addItem(neighbour);
                                            group.addItem(neighbour);
                                        }
                                    }
                                }
                            } 
                            finally 
                            {
                                if (MathUtil.isInstance(neighbourIterator, Disposable.class))
                                    ((Disposable)neighbourIterator).dispose();
                            }
                        }
                    } 
                    finally 
                    {
                        if (MathUtil.isInstance(frontierIterator, Disposable.class))
                            ((Disposable)frontierIterator).dispose();
                    }

                    frontier = nextFrontier;
                }

                // group always holds at least the seed, so each unvisited region yields exactly
                // one merged region.
                if (group.size() > 0)
                	fresh.addItem(Region.mergeAll(group));
            }
        }

        return toHulls(fresh, 0.0f);
    }

    private List<Region> collectRegions(
    		double[] map, 
    		int tileSize, 
    		int gridWidth,
    		int label,
    		Cancellable cancel)
    {
        // Negative responses are clamped to zero in place. The maximum starts at 0.1, so an
        // all-zero map still gets a positive threshold and produces no seeds.
        double max = 0.1;

        for (int i = 0; i < map.length; i++) 
        {
            map[i] = (map[i] < 0) ? 0 : map[i];
            max = map[i] > max ? map[i] : max;
        }

        // For example, with a peak of 2.0 and relativeThreshold 0.4, cells of 0.8 or more become
        // seeds.
        double threshold = max * relativeThreshold;

        // Seeds come strongest first, so a strong cell's flood claims its neighbours before a
        // weaker seed among them can start its own region. Seeds already covered by an earlier
        // flood are skipped.
        List<Integer> indices = indicesAbove(map, threshold);
        // covered marks cells already assigned to a region; its row count is map.length divided by
        // gridWidth.
        ByteImage covered = new ByteImage(gridWidth, map.length / gridWidth);

        cancel.checkCancelled(true);
        List<Region> regions = new List<Region>();

        Iterator iterator = indices.getEnumerator();
        try 
        {
            while (iterator.hasNext()) 
            {
                int i = MathUtil.unbox(iterator.next(), int.class).intValue();
            	if (MathUtil.convert(covered.data[i], MathUtil.BYTE) > 0)
                    continue;

                regions.addItem(floodRegion(map, i, covered, tileSize, gridWidth, label, cancel));
            }
        } 
        finally 
        {
            if (MathUtil.isInstance(iterator, Disposable.class))
                ((Disposable)iterator).dispose();
        }

        return regions;
    }

    /**
     * Regions with at most one point are dropped, and each remaining region is replaced by all the
     * parts the splitter returns for minArea and the given density.
     */
    public static List<Region> toHulls(
    		List<Region> regions, float splitDensity) 
    {
        List<Region> result = new List<Region>();
        SegmentSplitter splitter = new SegmentSplitter(minArea, splitDensity);

        Iterator iterator = regions.getEnumerator();
        try 
        {
            while (iterator.hasNext()) 
            {
                Region r = (Region)iterator.next();
                if (r.getPoints().size() > 1)
                    result.addRange(splitter.split(r));
            }
        } 
        finally 
        {
            if (MathUtil.isInstance(iterator, Disposable.class))
                ((Disposable)iterator).dispose();
        }

        return result;
    }

    /**
     * Accepted marks a region as consumed by a merge. Each unconsumed region pairs with the first
     * other unconsumed region that isSameRegion approves; both are marked, and their merge is
     * appended to the same list. Because the loop re-reads size on each pass, appended merges are
     * visited too and can merge again. The final pass keeps only regions that were never consumed,
     * and the input list is left extended.
     */
    private List<Region> mergePairs(List<Region> regions) 
    {
        List<Region> merged = new List<Region>();

        for (int i = 0; i < regions.size(); i++) 
        {
        	Region r = regions.getItem(i);
            if (r.isAccepted())
                continue;

            Iterator iterator = regions.getEnumerator();
            try 
            {
                while (iterator.hasNext()) 
                {
                    Region r2 = (Region)iterator.next();
                    if (!r2.isAccepted() && !r2.equals(r)) 
                    {
                        if (isSameRegion(r, r2)) 
                        {
                            r2.setAccepted(true);
                            r.setAccepted(true);

                            regions.addItem(Region.merge(r, r2));
                            break;
                        }
                    }
                }
            } 
            finally 
            {
                if (MathUtil.isInstance(iterator, Disposable.class))
                    ((Disposable)iterator).dispose();
            }
        }

        Iterator iterator = regions.getEnumerator();
        try 
        {
            while (iterator.hasNext()) 
            {
                Region r = (Region)iterator.next();
                if (!r.isAccepted())
                    merged.addItem(r);
            }
        } 
        finally 
        {
            if (MathUtil.isInstance(iterator, Disposable.class))
                ((Disposable)iterator).dispose();
        }

        return merged;
    }

    /**
     * All three tests must pass. Weight: the relative difference must stay under mergeRatio, so 10
     * and 7 give 0.3 and pass, while 10 and 5 give 0.5 and fail; two zero weights give NaN, which
     * does not reject. Density: the joint density over the union box must be at least half the
     * mean of the two own densities. Proximity: the first box, grown by blockSize, must intersect
     * the second.
     */
    private boolean isSameRegion(Region a, Region b) 
    {
        double eps = IntMath.max(a.getWeight(), b.getWeight());
        if (IntMath.abs(a.getWeight() - b.getWeight()) / eps >= mergeRatio)
            return false;

        ScaledRectangle bounds0 = a.getBounds().copy();
        float den0 = (float)a.getPoints().size() / (bounds0.getWidth() * bounds0.getHeight());
        ScaledRectangle bounds1 = b.getBounds().copy();
        float den1 = (float)b.getPoints().size() / (bounds1.getWidth() * bounds1.getHeight());
        float den = (den0 + den1) / 2;

        ScaledRectangle union = new ScaledRectangle(
                com.aspose.barcode.internal.drawing.Rectangle.union(bounds0.getRectangle(), bounds1.getRectangle()));

        den0 = (float)(a.getPoints().size() + b.getPoints().size()) / (union.getWidth() * union.getHeight());

        if (den0 / den < 0.5f)
            return false;

        bounds0.inflate(blockSize, blockSize);

        if (!bounds0.intersectsWith(bounds1.copy()))
            return false;

        return true;
    }

    /**
     * Returns the indices of cells at or above threshold in descending order of response, using an
     * ascending sort read backwards.
     */
    private List<Integer> indicesAbove(double[] map, double threshold) 
    {
        List<KeyValuePair<Integer, Double>> selected = new List<KeyValuePair<Integer, Double>>();

        for (int i = 0; i < map.length; i++) 
        {
            if (map[i] >= threshold)
                selected.addItem(new KeyValuePair<Integer, Double>(i, map[i]));
        }

        selected.sort(new ValueComparator());
        List<Integer> indices = new List<Integer>();

        for (int i = selected.size() - 1; i >= 0; i--)
            indices.addItem(selected.getItem(i).getKey());

        return indices;
    }

    /**
     * Grows one region from start over the 8-neighbourhood, ring by ring. It adds each uncovered
     * neighbour that meetsThreshold accepts for similarityCoef and marks it covered at once, so no
     * cell joins twice.
     */
    private Region floodRegion(
    		double[] map, 
    		int start, 
    		ByteImage covered, 
    		int tileSize, 
    		int gridWidth, 
    		int label, 
    		Cancellable cancel) 
    {
        Region region = new Region(tileSize, gridWidth, label);
        region.addPoint(start, map[start]);
        covered.data[start] = (byte)1;

        List<Integer> frontier = new List<Integer>();
        frontier.addItem(start);

        // breadth-first growth over the 8-neighbourhood, skipping border pixels
        while (0 < frontier.size()) 
        {
            cancel.checkCancelled(true);

            List<Integer> next = new List<Integer>();

            Iterator iterator = frontier.getEnumerator();
            try 
            {
                while (iterator.hasNext()) 
                {
                    int i = MathUtil.unbox(iterator.next(), int.class).intValue();
                    // di is the column and dj the row. Cells on the outer border can join a region
                    // but are never expanded, which keeps all eight neighbour indices inside the
                    // map.
                    int di = i % covered.cols;
                    int dj = i / covered.cols;

                    if (di <= 0 || di >= covered.cols - 1 || dj <= 0 || dj >= covered.rows - 1)
                        continue;

                    int[] v = { i + 1, i - 1, i + gridWidth, i - gridWidth, i + gridWidth + 1, i - gridWidth - 1, i - gridWidth + 1, i + gridWidth - 1 };

                    for(int vi : v) 
                    {
                        if (MathUtil.convert(covered.data[vi], MathUtil.BYTE) <= 0 &&
                                region.meetsThreshold(map[vi], similarityCoef)) 
                        {
                            next.addItem(vi);
                            covered.data[vi] = (byte)1;
                            region.addPoint(vi, map[vi]);
                        }
                    }
                }
            } 
            finally 
            {
                if (MathUtil.isInstance(iterator, Disposable.class))
                    ((Disposable)iterator).dispose();
            }

            frontier = next;
        }

        return region;
    }
}
