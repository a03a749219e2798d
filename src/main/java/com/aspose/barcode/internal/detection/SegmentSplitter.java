/*
 * Splits a detected region into smaller regions by cutting its points along one direction chosen
 * by the region's label: along y, along x, or along the diagonal x + y or x - y. Straight cuts
 * come from a per-position histogram, where empty positions and positions below splitDensity times
 * the busiest count become cut lines; diagonal cuts come from diagonal positions that hold no
 * point. Each point joins the first group whose cut it does not pass, and a group becomes a new
 * Region only when its point count times the squared tile size exceeds minArea.
 */
package com.aspose.barcode.internal.detection;

import com.aspose.barcode.internal.collections.GenericDictionary;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.collections.KeyValuePair;
import com.aspose.barcode.internal.geometry.ScaledRectangle;
import com.aspose.barcode.internal.system.Disposable;
import com.aspose.barcode.internal.util.MathUtil;

import java.util.Iterator;

class SegmentSplitter {

   /**
    * Area threshold for keeping a split piece, compared with point count times tile size squared.
    */
   private final int minArea;
   /**
    * Fraction of the highest histogram count below which a position is sparse and becomes a cut.
    */
   private final float splitDensity;

   public SegmentSplitter(int minArea, float splitDensity) {
      this.minArea = minArea;
      this.splitDensity = splitDensity;
   }

   /**
    * Labels 0 and 1 cut along y and x, label 3 along x + y and label 2 along x - y; any other
    * label yields an empty list, not the original region.
    */
   public GenericList<Region> split(Region region) {
      GenericList<Region> result = new GenericList<>();

      if (region.getLabel() == 0) {
         result.addRange(this.splitByColumn(region));
      }
      else if (region.getLabel() == 1) {
         result.addRange(this.splitByRow(region));
      }
      else if (region.getLabel() == 3) {
         result.addRange(this.splitByRightEdge(region));
      }
      else if (region.getLabel() == 2) {
         result.addRange(this.splitByLeftEdge(region));
      }

      return result;
   }

   private GenericList<Region> splitByColumn(Region region) {
      GenericList<Region> resultColumn = new GenericList<>();
      GenericList<Element> elements = region.getPoints();
      ScaledRectangle r = region.getBounds().copy();

      int maxCount = 0;
      int[] maxCountHolder = new int[1];
      // Counts points per y over the rows top..bottom-1; the maximum comes back through the
      // one-element array because the method already returns the histogram.
      GenericDictionary<Integer, Integer> histogram = this.buildRowHistogram(elements, r.getTop(), r.getBottom() - 1, maxCountHolder);
      maxCount = maxCountHolder[0];
      GenericList<Integer> tmpIndexes = new GenericList<>();
      Iterator<KeyValuePair<Integer, Integer>> bins = histogram.getEnumerator();
      try {
         while (bins.hasNext()) {
            KeyValuePair<Integer, Integer> bin = bins.next();
            // Example: counts of 3, 0, 1, 4, 4 over five rows give maxCount 4; with splitDensity
            // 0.5 the threshold is 2, so the rows holding 0 and 1 points become cuts. The
            // threshold passes through MathUtil.round before the comparison.
            float thld = this.splitDensity * maxCount;
            int N = 13;
            double m = MathUtil.round(thld, N);
            // Zero-count positions are always cut, even when splitDensity is zero.
            if ((bin.getValue() != 0) && (bin.getValue() >= m))
               continue;
            tmpIndexes.add(bin.getKey());
         }
      } finally {
         if (MathUtil.isInstance(bins, Disposable.class)) {
            ((Disposable) bins).dispose();
         }
      }

      // With no cut, the input region itself is returned as the single result, not a new Region.
      if (tmpIndexes.size() == 0) {
         resultColumn.add(region);
         return resultColumn;
      }

      // The assignment below takes the first cut not below a point's y, which needs the cuts in
      // ascending order.
      tmpIndexes.sort();
      GenericList<GenericList<Element>> colElements = new GenericList<>();

      // k cuts give k + 1 groups; the last one collects points beyond the final cut.
      for (int i = 0; i < tmpIndexes.size() + 1; i++)
         colElements.add(new GenericList<Element>());

      Iterator<Element> elementIterator = elements.getEnumerator();
      try {
         while (elementIterator.hasNext()) {
            Element el = elementIterator.next();
            boolean added = false;
            for (int n = 0; n < tmpIndexes.size(); n++) {
               // A point lying exactly on a cut joins the group before it; in the example, with
               // top 0, rows 0 and 1 form group 0 (3 points), row 2 forms group 1 (1 point) and
               // rows 3 and 4 form group 2 (8 points).
               if (el.getY() <= tmpIndexes.get(n)) {
                  colElements.get(n).add(el);
                  added = true;
                  break;
               }
            }

            if (added == false) {
               colElements.get(tmpIndexes.size()).add(el);
            }
         }
      } finally {
         if (MathUtil.isInstance(elementIterator, Disposable.class)) {
            ((Disposable) elementIterator).dispose();
         }
      }

      Iterator<GenericList<Element>> groups = colElements.getEnumerator();
      try {
         while (groups.hasNext()) {
            GenericList<Element> curColElements = groups.next();
            // Groups are dropped unless they pass exceedsLimit, which also drops the empty groups
            // that adjacent cuts produce when minArea is non-negative, so the result can be empty.
            if (this.exceedsLimit(curColElements.size(), region.getTileSize()) == false)
               continue;
            // Each kept piece starts from a Region built from the original and then receives its
            // group's points.
            Region newRegion = new Region(region);
            newRegion.addPoints(curColElements);
            resultColumn.add(newRegion);
         }
      } finally {
         if (MathUtil.isInstance(groups, Disposable.class)) {
            ((Disposable) groups).dispose();
         }
      }
      return resultColumn;
   }

   /**
    * Same procedure as splitByColumn with x in place of y: columns left..right-1 are counted and
    * sparse columns become cuts.
    */
   private GenericList<Region> splitByRow(Region region) {
      GenericList<Region> resultRow = new GenericList<>();
      GenericList<Element> elements = region.getPoints();
      ScaledRectangle r = region.getBounds().copy();

      int maxCount = 0;
      int[] maxCountHolder = new int[1];
      GenericDictionary<Integer, Integer> histogram = this.buildColumnHistogram(elements, r.getLeft(), r.getRight() - 1, maxCountHolder);
      maxCount = maxCountHolder[0];

      GenericList<Integer> tmpIndexes = new GenericList<>();
      Iterator<KeyValuePair<Integer, Integer>> bins = histogram.getEnumerator();
      try {
         while (bins.hasNext()) {
            KeyValuePair<Integer, Integer> bin = bins.next();
            float thld = this.splitDensity * maxCount;
            int N = 13;
            double m = MathUtil.round(thld, N);
            if ((bin.getValue() != 0) && (bin.getValue() >= m))
               continue;
            tmpIndexes.add(bin.getKey());
         }
      } finally {
         if (MathUtil.isInstance(bins, Disposable.class)) {
            ((Disposable) bins).dispose();
         }
      }

      if (tmpIndexes.size() == 0) {
         resultRow.add(region);
         return resultRow;
      }

      tmpIndexes.sort();
      GenericList<GenericList<Element>> rowElements = new GenericList<>();

      for (int i = 0; i < tmpIndexes.size() + 1; i++) {
         rowElements.add(new GenericList<Element>());
      }


      Iterator<Element> elementIterator = elements.getEnumerator();
      try {
         while (elementIterator.hasNext()) {
            Element el = elementIterator.next();
            boolean added = false;
            for (int n = 0; n < tmpIndexes.size(); n++) {
               if (el.getX() <= tmpIndexes.get(n)) {
                  rowElements.get(n).add(el);
                  added = true;
                  break;
               }
            }

            if (added == false) {
               rowElements.get(tmpIndexes.size()).add(el);
            }
         }
      } finally {
         if (MathUtil.isInstance(elementIterator, Disposable.class)) {
            ((Disposable) elementIterator).dispose();
         }
      }

      Iterator<GenericList<Element>> groups = rowElements.getEnumerator();
      try {
         while (groups.hasNext()) {
            GenericList<Element> curRowElements = groups.next();
            if (this.exceedsLimit(curRowElements.size(), region.getTileSize()) == false)
               continue;
            Region newRegion = new Region(region);
            newRegion.addPoints(curRowElements);
            resultRow.add(newRegion);
         }
      } finally {
         if (MathUtil.isInstance(groups, Disposable.class)) {
            ((Disposable) groups).dispose();
         }
      }

      return resultRow;

   }

   // Positions where no element ends; only the first position of each consecutive run is kept.
   private GenericList<Integer> findLeadingEdges(GenericList<Element> elements, ScaledRectangle bounds) {

      GenericList<Integer> indexes = new GenericList<>();
      // Scans candidate positions whose diagonal sum x + top runs from left + top - height to
      // right + top - 1, testing each one against every point.
      for (int x = bounds.getLeft() - bounds.getHeight(); x < bounds.getRight(); x++) {
         boolean isEnd = true;
         Iterator<Element> elementIterator = elements.getEnumerator();
         try {
            while (elementIterator.hasNext()) {
               Element el = elementIterator.next();
               // A point lies on candidate x when its own x + y equals x + top, that is, on the
               // down-left diagonal through (x, top).
               if (el.getX() + el.getY() == x + bounds.getTop()) {
                  isEnd = false;
                  break;
               }
            }
         } finally {
            if (MathUtil.isInstance(elementIterator, Disposable.class)) {
               ((Disposable) elementIterator).dispose();
            }
         }
         if (isEnd && (indexes.size() == 0 || indexes.get(indexes.size() - 1) != x - 1)) {
            indexes.add(x);
         }
      }
      return indexes;
   }

   /**
    * Diagonal counterpart of splitByRow: cuts are empty x + y diagonals from findLeadingEdges, and
    * points are grouped by comparing their x + y with the cut plus top.
    */
   private GenericList<Region> splitByRightEdge(Region region) {
      GenericList<Region> resultRow = new GenericList<>();
      GenericList<Element> elements = region.getPoints();
      ScaledRectangle r = region.getBounds().copy();

      GenericList<Integer> tmpIndexes;

      tmpIndexes = this.findLeadingEdges(elements, r.copy());

      if (tmpIndexes.size() == 0) {
         resultRow.add(region);
         return resultRow;
      }
      // The cuts need no sorting here because findLeadingEdges emits them in increasing order.
      GenericList<GenericList<Element>> rowElements = new GenericList<>();

      for (int i = 0; i < tmpIndexes.size() + 1; i++) {
         rowElements.add(new GenericList<Element>());
      }

      Iterator<Element> elementIterator = elements.getEnumerator();
      try {
         while (elementIterator.hasNext()) {
            Element el = elementIterator.next();
            boolean added = false;
            for (int n = 0; n < tmpIndexes.size(); n++) {
               // Example: with top 2 and cuts 3 and 6, a point at (1, 3) has sum 4, not above 5,
               // so it joins group 0; a point at (4, 3) has sum 7, which passes 5 but not 8, so it
               // joins group 1.
               if (el.getX() + el.getY() <= tmpIndexes.get(n) + r.getTop()) {
                  rowElements.get(n).add(el);
                  added = true;
                  break;
               }
            }

            if (added == false) {
               rowElements.get(tmpIndexes.size()).add(el);
            }
         }
      } finally {
         if (MathUtil.isInstance(elementIterator, Disposable.class)) {
            ((Disposable) elementIterator).dispose();
         }
      }

      Iterator<GenericList<Element>> groups = rowElements.getEnumerator();
      try {
         while (groups.hasNext()) {
            GenericList<Element> curRowElements = groups.next();
            if (this.exceedsLimit(curRowElements.size(), region.getTileSize()) == false)
               continue;
            Region newRegion = new Region(region);
            newRegion.addPoints(curRowElements);
            resultRow.add(newRegion);
         }
      } finally {
         if (MathUtil.isInstance(groups, Disposable.class)) {
            ((Disposable) groups).dispose();
         }
      }

      return resultRow;

   }

   /**
    * Mirror of findLeadingEdges for the other diagonal: candidate x is free when no point has x -
    * y equal to x - top, the down-right diagonal through (x, top); positions are scanned in
    * increasing order.
    */
   private GenericList<Integer> findTrailingEdges(GenericList<Element> elements, ScaledRectangle bounds) {

      GenericList<Integer> indexes = new GenericList<>();
      for (int x = bounds.getLeft() - bounds.getHeight(); x < bounds.getRight(); x++) {
         boolean isStart = true;
         Iterator<Element> elementIterator = elements.getEnumerator();
         try {
            while (elementIterator.hasNext()) {
               Element el = elementIterator.next();
               if (el.getX() - el.getY() == x - bounds.getTop()) {
                  isStart = false;
                  break;
               }
            }
         } finally {
            if (MathUtil.isInstance(elementIterator, Disposable.class)) {
               ((Disposable) elementIterator).dispose();
            }
         }
         if (isStart && (indexes.size() == 0 || indexes.get(indexes.size() - 1) != x - 1)) {
            indexes.add(x);
         }
      }
      return indexes;
   }

   /**
    * Same grouping as splitByRightEdge, using the key x - y against the cut minus top, with cuts
    * from findTrailingEdges.
    */
   private GenericList<Region> splitByLeftEdge(Region region) {
      GenericList<Region> resultRow = new GenericList<>();
      GenericList<Element> elements = region.getPoints();
      ScaledRectangle r = region.getBounds().copy();

      GenericList<Integer> tmpIndexes;

      tmpIndexes = this.findTrailingEdges(elements, r.copy());

      if (tmpIndexes.size() == 0) {
         resultRow.add(region);
         return resultRow;
      }
      GenericList<GenericList<Element>> rowElements = new GenericList<>();

      for (int i = 0; i < tmpIndexes.size() + 1; i++) {
         rowElements.add(new GenericList<Element>());
      }

      Iterator<Element> elementIterator = elements.getEnumerator();
      try {
         while (elementIterator.hasNext()) {
            Element el = elementIterator.next();
            boolean added = false;
            for (int n = 0; n < tmpIndexes.size(); n++) {
               // A point on a cut diagonal joins the group before it, as in the other split
               // methods.
               if (el.getX() - el.getY() <= tmpIndexes.get(n) - r.getTop()) {
                  rowElements.get(n).add(el);
                  added = true;
                  break;
               }
            }

            if (added == false) {
               rowElements.get(tmpIndexes.size()).add(el);
            }
         }
      } finally {
         if (MathUtil.isInstance(elementIterator, Disposable.class)) {
            ((Disposable) elementIterator).dispose();
         }
      }

      Iterator<GenericList<Element>> groups = rowElements.getEnumerator();
      try {
         while (groups.hasNext()) {
            GenericList<Element> curRowElements = groups.next();
            if (this.exceedsLimit(curRowElements.size(), region.getTileSize()) == false)
               continue;
            Region newRegion = new Region(region);
            newRegion.addPoints(curRowElements);
            resultRow.add(newRegion);
         }
      } finally {
         if (MathUtil.isInstance(groups, Disposable.class)) {
            ((Disposable) groups).dispose();
         }
      }

      return resultRow;

   }

   /**
    * Example: 5 points with tile size 4 cover 5 * 4 * 4 = 80, which exceeds a minArea of 64; the
    * product is computed in int.
    */
   private boolean exceedsLimit(int count, int width) {
      return count * width * width > minArea;
   }

   /**
    * The out array returns the highest count; it starts at 1, so it is never zero even for an
    * empty point list.
    */
   private GenericDictionary<Integer, Integer> buildRowHistogram(GenericList<Element> elements, int lowestPosition, int highestPosition, int[] maxCount) {

      maxCount[0] = 1;
      GenericDictionary<Integer, Integer> histogram = new GenericDictionary<>();

      // Every row in range is preset to zero, so rows without points still appear as bins and
      // become cuts.
      for (int v = lowestPosition; v <= highestPosition; v++)
         histogram.set(v, 0);

      Iterator<Element> elementIterator = elements.getEnumerator();
      try {
         while (elementIterator.hasNext()) {
            Element el = elementIterator.next();
            histogram.set(el.getY(), histogram.get(el.getY()) + 1);
            if (maxCount[0] < histogram.get(el.getY())) {
               maxCount[0] = histogram.get(el.getY());
            }
         }
      } finally {
         if (MathUtil.isInstance(elementIterator, Disposable.class)) {
            ((Disposable) elementIterator).dispose();
         }
      }

      return histogram;
   }

   /**
    * Column counterpart of buildRowHistogram, keyed by x over left..right-1, with the same preset
    * zeros and a starting maximum of 1.
    */
   private GenericDictionary<Integer, Integer> buildColumnHistogram(GenericList<Element> elements, int lowestPosition, int highestPosition, int[] maxCount) {
      maxCount[0] = 1;
      GenericDictionary<Integer, Integer> histogram = new GenericDictionary<>();

      for (int v = lowestPosition; v <= highestPosition; v++)
         histogram.set(v, 0);

      Iterator<Element> elementIterator = elements.getEnumerator();
      try {
         while (elementIterator.hasNext()) {
            Element el = elementIterator.next();
            histogram.set(el.getX(), histogram.get(el.getX()) + 1);
            if (maxCount[0] < histogram.get(el.getX())) {
               maxCount[0] = histogram.get(el.getX());
            }
         }
      } finally {
         if (MathUtil.isInstance(elementIterator, Disposable.class)) {
            ((Disposable) elementIterator).dispose();
         }
      }

      return histogram;
   }
}
