package com.aspose.barcode.internal.spatial;

import com.aspose.barcode.internal.collections.Enumerable;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.geometry.ScaledRectangle;
import com.aspose.barcode.internal.shapes.Bounded;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;

/**
 * Uniform-grid spatial hash over bounded items. Each item is registered in every grid cell its bounding box
 * covers; a query looks only at the cells covered by the query rectangle. The cell size is the average item
 * width and height. Bounding boxes are taken once, when the hash is built.
 *
 * @param <T> the item type
 */
public class SpatialHash<T extends Bounded> implements SpatialIndex<T> {
    private final ArrayList<T> items = new ArrayList<T>();
    private final ArrayList<ScaledRectangle> bounds = new ArrayList<ScaledRectangle>();
    private final HashMap<Long, ArrayList<Integer>> cells = new HashMap<Long, ArrayList<Integer>>();
    private final int cellWidth;
    private final int cellHeight;

    public SpatialHash(Iterable<? extends T> source) {
        long widthSum = 0;
        long heightSum = 0;
        for (T item : source) {
            ScaledRectangle box = item.getBoundingBox().copy();
            items.add(item);
            bounds.add(box);
            widthSum += Math.max(box.getWidth(), 0);
            heightSum += Math.max(box.getHeight(), 0);
        }
        int count = Math.max(items.size(), 1);
        cellWidth = (int) Math.max(1, (widthSum + count - 1) / count);
        cellHeight = (int) Math.max(1, (heightSum + count - 1) / count);

        for (int i = 0; i < bounds.size(); i++) {
            ScaledRectangle box = bounds.get(i);
            int x0 = cellX(box.getLeft());
            int x1 = cellX(lastCoordinate(box.getLeft(), box.getRight()));
            int y0 = cellY(box.getTop());
            int y1 = cellY(lastCoordinate(box.getTop(), box.getBottom()));
            for (int cy = y0; cy <= y1; cy++) {
                for (int cx = x0; cx <= x1; cx++) {
                    Long key = key(cx, cy);
                    ArrayList<Integer> cell = cells.get(key);
                    if (cell == null) {
                        cell = new ArrayList<Integer>();
                        cells.put(key, cell);
                    }
                    cell.add(i);
                }
            }
        }
    }

    @Override
    public Enumerable<T> query(ScaledRectangle area, int margin) {
        ScaledRectangle window = area.copy();
        window.inflate(margin, margin);

        BitSet hits = new BitSet(items.size());
        int x0 = cellX(window.getLeft());
        int x1 = cellX(lastCoordinate(window.getLeft(), window.getRight()));
        int y0 = cellY(window.getTop());
        int y1 = cellY(lastCoordinate(window.getTop(), window.getBottom()));
        long cellCount = ((long) x1 - x0 + 1) * ((long) y1 - y0 + 1);
        if (cellCount > cells.size()) {
            // the window covers more cells than are occupied: a linear scan is cheaper
            for (int i = 0; i < bounds.size(); i++) {
                if (window.intersectsWith(bounds.get(i))) {
                    hits.set(i);
                }
            }
        } else {
            for (int cy = y0; cy <= y1; cy++) {
                for (int cx = x0; cx <= x1; cx++) {
                    ArrayList<Integer> cell = cells.get(key(cx, cy));
                    if (cell == null) {
                        continue;
                    }
                    for (int index : cell) {
                        if (!hits.get(index) && window.intersectsWith(bounds.get(index))) {
                            hits.set(index);
                        }
                    }
                }
            }
        }

        GenericList<T> result = new GenericList<T>();
        for (int i = hits.nextSetBit(0); i >= 0; i = hits.nextSetBit(i + 1)) {
            result.add(items.get(i));
        }
        return result;
    }

    /** The last covered coordinate of the half-open range [start, end); start itself for an empty range. */
    private static int lastCoordinate(int start, int end) {
        return Math.max(start, end - 1);
    }

    private int cellX(int x) {
        return Math.floorDiv(x, cellWidth);
    }

    private int cellY(int y) {
        return Math.floorDiv(y, cellHeight);
    }

    private static Long key(int cx, int cy) {
        return ((long) cx << 32) | (cy & 0xFFFFFFFFL);
    }
}
