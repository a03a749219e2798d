package com.aspose.barcode.internal.decoders;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.kernel.KernelResult;
import com.aspose.barcode.internal.symbology.DotCodeDecoder;
import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Finds a DotCode symbol in a binarized region and reads it. The dots are the compact, nearly square dark
 * components of about the same size; the nearest neighbour of a dot lies diagonally in the checkerboard of dot
 * positions, so the neighbours give the grid's angle and about its pitch, which the dots' positions along each axis
 * then fix. The grid is sampled at every dot position between the outermost dots of the symbol (the largest group of
 * dots close to each other on the grid, else all of them) and read by {@link DotCodeDecoder} in each of its four
 * quarter turns.
 */
final class DotCodeReader {
    private static final int MIN_DOTS = 12;
    private static final int MAX_DOTS = 40000;
    private static final int MAX_SIZE = 200;
    /** Dots farther than this part of the pitch from a grid position are not of the symbol. */
    private static final double TOLERANCE = 0.3;

    private DotCodeReader() {
    }

    static KernelResult read(BitMatrix black) {
        KernelResult result = read(black, dots(black, false));
        return result != null ? result : read(black, dots(black, true));
    }

    private static KernelResult read(BitMatrix black, double[][] dots) {
        int n = dots.length;
        if (n < MIN_DOTS || n > MAX_DOTS) {
            return null;
        }
        // the angle of the grid from the directions to the nearest neighbours (diagonal: 45 degrees off the axes)
        double[] nearest = new double[n];
        double sumCos = 0;
        double sumSin = 0;
        for (int i = 0; i < n; i++) {
            double best = Double.MAX_VALUE;
            double dx = 0;
            double dy = 0;
            for (int step = -1; step <= 1; step += 2) {
                for (int j = i + step; j >= 0 && j < n; j += step) {
                    double ex = dots[j][0] - dots[i][0];
                    if (ex * ex >= best) {
                        break;
                    }
                    double ey = dots[j][1] - dots[i][1];
                    if (ex * ex + ey * ey < best) {
                        best = ex * ex + ey * ey;
                        dx = ex;
                        dy = ey;
                    }
                }
            }
            nearest[i] = Math.sqrt(best);
            double phi = 4 * Math.atan2(dy, dx);
            sumCos += Math.cos(phi);
            sumSin += Math.sin(phi);
        }
        double theta = Math.atan2(-sumSin, -sumCos) / 4;
        Arrays.sort(nearest);
        double pitch = nearest[n / 2] / Math.sqrt(2);
        double cos = Math.cos(theta);
        double sin = Math.sin(theta);
        double[] u = new double[n];
        double[] v = new double[n];
        for (int i = 0; i < n; i++) {
            u[i] = dots[i][0] * cos + dots[i][1] * sin;
            v[i] = -dots[i][0] * sin + dots[i][1] * cos;
        }
        double[] columns = fit(u, pitch);
        double[] rows = fit(v, pitch);
        // the grid position of each dot, and the dots that lie on the grid
        int[] dotColumn = new int[n];
        int[] dotRow = new int[n];
        int[] onGrid = new int[n];
        int count = 0;
        for (int i = 0; i < n; i++) {
            dotColumn[i] = (int) Math.round((u[i] - columns[0]) / columns[1]);
            dotRow[i] = (int) Math.round((v[i] - rows[0]) / rows[1]);
            if (Math.abs(u[i] - columns[0] - dotColumn[i] * columns[1]) < TOLERANCE * pitch
                    && Math.abs(v[i] - rows[0] - dotRow[i] * rows[1]) < TOLERANCE * pitch) {
                onGrid[count++] = i;
            }
        }
        if (count < MIN_DOTS) {
            return null;
        }
        onGrid = Arrays.copyOf(onGrid, count);
        int[] group = symbolGroup(onGrid, dotColumn, dotRow);
        // the symbol's group of dots, and all the dots on the grid if it does not read so (the group may leave out
        // dots of a sparse symbol)
        KernelResult result = readGrid(black, group, dotColumn, dotRow, columns, rows, theta);
        return result != null || group.length == onGrid.length ? result
                : readGrid(black, onGrid, dotColumn, dotRow, columns, rows, theta);
    }

    /**
     * Samples the grid between the outermost of the {@code chosen} dots and reads it.
     *
     * @param columns the offset and the spacing of the grid's columns, at {@code theta}
     * @param rows    the offset and the spacing of its rows
     */
    private static KernelResult readGrid(BitMatrix black, int[] chosen, int[] dotColumn, int[] dotRow,
            double[] columns, double[] rows, double theta) {
        double cos = Math.cos(theta);
        double sin = Math.sin(theta);
        int[] bounds = bounds(chosen, dotColumn, dotRow);
        int left = bounds[0];
        int top = bounds[1];
        int right = bounds[2];
        int bottom = bounds[3];
        int[] parity = new int[2];
        for (int i : chosen) {
            parity[(dotRow[i] + dotColumn[i]) & 1]++;
        }
        int width = right - left + 1;
        int height = bottom - top + 1;
        if (parity[0] + parity[1] < MIN_DOTS || width > MAX_SIZE || height > MAX_SIZE) {
            return null;
        }
        int odd = parity[1] > parity[0] ? 1 : 0;
        boolean[][] grid = new boolean[height][width];
        for (int row = top; row <= bottom; row++) {
            for (int column = left; column <= right; column++) {
                if (((row + column) & 1) == odd) {
                    double gu = columns[0] + column * columns[1];
                    double gv = rows[0] + row * rows[1];
                    int x = (int) Math.round(gu * cos - gv * sin);
                    int y = (int) Math.round(gu * sin + gv * cos);
                    grid[row - top][column - left] = x >= 0 && y >= 0 && x < black.getWidth()
                            && y < black.getHeight() && black.get(x, y);
                }
            }
        }
        // the symbol as it reads has its dots where row + column is even: the parity of the grid's dots per turn
        int dotParity = (odd - top - left) & 1;
        double[][] box = {{left - 0.5, top - 0.5}, {right + 0.5, top - 0.5}, {right + 0.5, bottom + 0.5},
                {left - 0.5, bottom + 0.5}};
        // a tall symbol reads by columns what the wide one it turns into reads by rows: both may decode, the wide
        // one is the symbol as drawn
        KernelResult tall = null;
        for (int turns = 0; turns < 4; turns++) {
            DotCodeDecoder.Message message = dotParity == 0 ? DotCodeDecoder.decode(grid) : null;
            if (message != null && (tall == null || grid.length <= grid[0].length)) {
                String text = message.gs1 ? Gs1Text.toParenthesized(message.text) : null;
                double[] corners = new double[8];
                for (int k = 0; k < 4; k++) {
                    // corner k of the symbol as it reads is corner k - turns of the grid as it lies
                    double gu = columns[0] + box[(k - turns + 4) % 4][0] * columns[1];
                    double gv = rows[0] + box[(k - turns + 4) % 4][1] * rows[1];
                    corners[2 * k] = gu * cos - gv * sin;
                    corners[2 * k + 1] = gu * sin + gv * cos;
                }
                KernelResult result = MicroQrDotCodeDecoder.result(DecodeType.DOT_CODE,
                        text != null ? text : message.text, corners, message.corrected);
                if (grid.length <= grid[0].length) {
                    return result;
                }
                tall = result;
            }
            dotParity = (dotParity + grid.length + 1) & 1;
            grid = turned(grid);
        }
        return tall;
    }

    /** The first and last grid column and row of the {@code dots}: {left, top, right, bottom}. */
    private static int[] bounds(int[] dots, int[] column, int[] row) {
        int[] bounds = {Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE};
        for (int i : dots) {
            bounds[0] = Math.min(bounds[0], column[i]);
            bounds[1] = Math.min(bounds[1], row[i]);
            bounds[2] = Math.max(bounds[2], column[i]);
            bounds[3] = Math.max(bounds[3], row[i]);
        }
        return bounds;
    }

    /** Dots within this many grid steps of each other, each way, belong to one symbol. */
    private static final int GROUP_STEPS = 2;

    /**
     * The largest group of the {@code onGrid} dots each within {@link #GROUP_STEPS} of another: the symbol, without
     * graphics beside it (its caption) whose parts happen to lie on the grid.
     *
     * @param column the grid column of each dot
     * @param row    the grid row of each dot
     */
    private static int[] symbolGroup(int[] onGrid, int[] column, int[] row) {
        int[] bounds = bounds(onGrid, column, row);
        int left = bounds[0];
        int top = bounds[1];
        int width = bounds[2] - left + 1;
        int height = bounds[3] - top + 1;
        int[] at = new int[width * height];
        Arrays.fill(at, -1);
        for (int i : onGrid) {
            at[(row[i] - top) * width + column[i] - left] = i;
        }
        boolean[] grouped = new boolean[column.length];
        int[] largest = new int[0];
        int[] queue = new int[column.length];
        for (int first : onGrid) {
            if (grouped[first]) {
                continue;
            }
            int size = 0;
            queue[size++] = first;
            grouped[first] = true;
            for (int k = 0; k < size; k++) {
                int c = column[queue[k]] - left;
                int r = row[queue[k]] - top;
                for (int y = Math.max(0, r - GROUP_STEPS); y <= Math.min(height - 1, r + GROUP_STEPS); y++) {
                    for (int x = Math.max(0, c - GROUP_STEPS); x <= Math.min(width - 1, c + GROUP_STEPS); x++) {
                        int j = at[y * width + x];
                        if (j >= 0 && !grouped[j]) {
                            grouped[j] = true;
                            queue[size++] = j;
                        }
                    }
                }
            }
            if (size > largest.length) {
                largest = Arrays.copyOf(queue, size);
            }
        }
        return largest;
    }

    /**
     * The offset and the spacing of the grid lines that the coordinates lie on, {@code pitch} apart about: the
     * spacing within 5 % of it at which the coordinates agree best in phase, and that phase.
     */
    private static double[] fit(double[] coordinates, double pitch) {
        double best = -1;
        double[] line = {0, pitch};
        for (int step = -100; step <= 100; step++) {
            double spacing = pitch * (1 + step * 0.0005);
            double sumCos = 0;
            double sumSin = 0;
            for (double x : coordinates) {
                sumCos += Math.cos(2 * Math.PI * x / spacing);
                sumSin += Math.sin(2 * Math.PI * x / spacing);
            }
            if (sumCos * sumCos + sumSin * sumSin > best) {
                best = sumCos * sumCos + sumSin * sumSin;
                line = new double[]{spacing * Math.atan2(sumSin, sumCos) / (2 * Math.PI), spacing};
            }
        }
        return line;
    }

    private static boolean dark(BitMatrix black, int x, int y, boolean eroded) {
        return black.get(x, y) && (!eroded || x > 0 && y > 0 && x + 1 < black.getWidth() && y + 1 < black.getHeight()
                && black.get(x - 1, y) && black.get(x + 1, y) && black.get(x, y - 1) && black.get(x, y + 1));
    }

    /** The grid turned a quarter clockwise. */
    private static boolean[][] turned(boolean[][] grid) {
        int height = grid.length;
        int width = grid[0].length;
        boolean[][] turned = new boolean[width][height];
        for (int row = 0; row < width; row++) {
            for (int column = 0; column < height; column++) {
                turned[row][column] = grid[height - 1 - column][row];
            }
        }
        return turned;
    }

    /**
     * The centres (x, y) of the dark components (4-connected) that may be dots: nearly square, mostly filled, of
     * about the median size and with no less than most of the median area (parts of a small caption's letters have
     * less); sorted by x. {@code eroded}: of the pixels whose four neighbours are dark too, which
     * parts dots drawn as squares that touch at their corners once the symbol is turned.
     */
    private static double[][] dots(BitMatrix black, boolean eroded) {
        int width = black.getWidth();
        int height = black.getHeight();
        boolean[] seen = new boolean[width * height];
        int[] stack = new int[1024];
        List<double[]> found = new ArrayList<double[]>();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (seen[y * width + x] || !dark(black, x, y, eroded)) {
                    continue;
                }
                int size = 0;
                stack[size++] = y * width + x;
                seen[y * width + x] = true;
                int area = 0;
                long sumX = 0;
                long sumY = 0;
                int minX = x;
                int maxX = x;
                int minY = y;
                int maxY = y;
                while (size > 0) {
                    int p = stack[--size];
                    int px = p % width;
                    int py = p / width;
                    area++;
                    sumX += px;
                    sumY += py;
                    minX = Math.min(minX, px);
                    maxX = Math.max(maxX, px);
                    minY = Math.min(minY, py);
                    maxY = Math.max(maxY, py);
                    int[] neighbours = {px > 0 ? p - 1 : -1, px + 1 < width ? p + 1 : -1, p - width, p + width};
                    for (int q : neighbours) {
                        if (q >= 0 && q < seen.length && !seen[q] && dark(black, q % width, q / width, eroded)) {
                            seen[q] = true;
                            if (size == stack.length) {
                                stack = Arrays.copyOf(stack, size * 2);
                            }
                            stack[size++] = q;
                        }
                    }
                }
                int w = maxX - minX + 1;
                int h = maxY - minY + 1;
                // nearly square and at least half filled, as a square turned by 45 degrees
                if (area >= 4 && Math.max(w, h) <= 1.5 * Math.min(w, h) && area >= 0.45 * w * h) {
                    found.add(new double[]{(double) sumX / area, (double) sumY / area, Math.max(w, h), area});
                }
            }
        }
        if (found.isEmpty()) {
            return new double[0][];
        }
        double size = median(found, 2);
        double area = median(found, 3);
        List<double[]> dots = new ArrayList<double[]>();
        for (double[] dot : found) {
            if (dot[2] >= 0.6 * size && dot[2] <= 1.5 * size && dot[3] >= 0.7 * area) {
                dots.add(dot);
            }
        }
        dots.sort(Comparator.comparingDouble(dot -> dot[0]));
        return dots.toArray(new double[0][]);
    }

    /** The median of value {@code index} of the components. */
    private static double median(List<double[]> components, int index) {
        double[] values = new double[components.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = components.get(i)[index];
        }
        Arrays.sort(values);
        return values[values.length / 2];
    }
}
