/*
 * Finds and decodes postal bar codes in a grayscale image by casting scan lines across it: every
 * second row from left to right, then every second column, starting at the right edge and moving
 * left, from top to bottom. Each line's profile is binarized at an estimated threshold, run-length
 * encoded and searched for a stretch of at least ten similar bars. From there the bar edges give a
 * tilted line, which is resampled pixel by pixel into dark and light runs. Those runs go to the
 * enabled decoders in a fixed order, and the first success gets a region, a reversed flag, an
 * angle and a spacing quality. The options' interrupt monitor is polled throughout, and each scan
 * line yields at most one result.
 */
package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.analysis.ThresholdEstimator;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.collections.FloatListMath;
import com.aspose.barcode.internal.collections.IntegerList;
import com.aspose.barcode.internal.collections.PointList;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.drawing.Rectangle;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.Enumerable;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.imaging.ImageBinarizer;
import com.aspose.barcode.internal.imaging.LineSampler;
import com.aspose.barcode.internal.imaging.Quadrangle;
import com.aspose.barcode.internal.imaging.RunLengthEncoder;
import com.aspose.barcode.internal.imaging.ScanSegment;
import com.aspose.barcode.internal.results.BarcodeResult;
import com.aspose.barcode.internal.results.OrientedBarcodeResult;
import com.aspose.barcode.internal.system.ArrayExtensions;
import com.aspose.barcode.internal.system.CharExtensions;
import com.aspose.barcode.internal.lang.EnumBase;
import com.aspose.barcode.internal.system.MathExtensions;
import com.aspose.barcode.internal.system.StringExtensions;
import com.aspose.barcode.internal.text.TextBuilder;

import java.util.Arrays;
import java.util.Iterator;

public class PostalDecoder {
    /**
     * Names the two scan orientations. The int constants are what the direction parameters below
     * compare against: 0 for row scans from scanTop and 1 for column scans from scanBottom.
     */
    private static final class ScanDirection extends EnumBase {
        public static final int LEFT_TO_RIGHT = 0;
        public static final int TOP_TO_DOWN = 1;

        static {
            // Registers the two values with EnumBase under the names given here, so each int maps
            // to a name.
            EnumBase.register(new EnumBase.Descriptor(ScanDirection.class, Integer.class) {
                {
                    addValue("Left2Right", 0L);
                    addValue("Top2Down", 1L);
                }
            });
        }
    }

    /**
     * Runs the row pass and then the column pass, joins their results in that order and returns
     * copies as OrientedBarcodeResult. The interrupt monitor is polled before, between and after
     * the passes. Nothing merges results, so a bar code crossed by several scan lines can appear
     * several times in the list.
     */
    public static GenericList<BarcodeResult> decode(GrayImage matrix, ParseOptions options) {
        GenericList results = new GenericList<>();
        GenericList tempResult = new GenericList<>();
        options.interruptMonitor.checkCancelled(true);
        tempResult.addRange((Enumerable) scanTop(matrix, options));

        options.interruptMonitor.checkCancelled(true);
        tempResult.addRange((Enumerable) scanBottom(matrix, options));
        options.interruptMonitor.checkCancelled(true);

        for (int k = 0; k < tempResult.size(); k++) {
            // Each result is copied rather than reused, and a negative angle is shifted into the
            // positive range; for example, -30 degrees becomes 330.
            OrientedBarcodeResult element = new OrientedBarcodeResult((OrientedBarcodeResult) tempResult.get(k));
            if (element.angle < 0.0) {
                element.angle += 360.0;
            }
            results.add(element);
        }
        return results;
    }

    /**
     * Casts horizontal scan lines across the full width at rows 0, 2, 4 and so on, tagged with
     * direction 0. The angle set by tryDecodeSegment lies between -90 and 90 degrees. A result
     * read backwards is turned by 180, so 5 degrees becomes 185.
     */
    private static GenericList<PostalBarcodeResult> scanTop(GrayImage matrix, ParseOptions options) {
        int width;
        int height;
        width = matrix.width;
        height = matrix.height;

        int skip = 2;

        GenericList result = new GenericList<>();
        for (int y = 0; y < height; y += skip) {
            options.interruptMonitor.checkCancelled(true);
            PostalBarcodeResult element = scanLine(new ScanSegment(0, y, width - 1, y), matrix, options, 0);
            if (element != null) {
                if (element.reversed) {
                    element.angle += 180.0;
                }
                result.add(element);
            }
        }
        return result;
    }

    /**
     * Casts vertical scan lines over the full height, from the rightmost column leftwards in steps
     * of two, tagged with direction 1. A negative angle first gets 180 added, so a straight
     * vertical line, whose angle comes out as -90 or 90, ends as 90. A reversed read then adds
     * another 180, giving 270.
     */
    private static GenericList<PostalBarcodeResult> scanBottom(GrayImage matrix, ParseOptions options) {
        int width;
        int height;
        width = matrix.width;
        height = matrix.height;

        int skip = 2;

        GenericList result = new GenericList<>();
        for (int x = width - 1; x >= 0; x -= skip) {
            options.interruptMonitor.checkCancelled(true);
            PostalBarcodeResult element = scanLine(new ScanSegment(x, 0, x, height - 1), matrix, options, 1);
            if (element != null) {
                if (element.angle < 0.0) {
                    element.angle += 180.0;
                }
                if (element.reversed) {
                    element.angle += 180.0;
                }
                result.add(element);
            }
        }
        return result;
    }

    /**
     * Samples the grey values along the segment, binarizes them and walks the run lengths looking
     * for a start run. A start run begins at least ten matching bars and is either among the first
     * two runs or follows a run more than three times its length. Each start run is handed to
     * tryDecodeSegment, and the first non-null result is returned; null means no code was read or
     * the monitor reported cancellation.
     */
    private static PostalBarcodeResult scanLine(ScanSegment line, GrayImage image, ParseOptions options, int direction) {
        options.interruptMonitor.checkCancelled(true);
        GrayImage profile = LineSampler.sampleProfile(image, line.start.copy(), line.end.copy(), (byte) -1);
        options.interruptMonitor.checkCancelled(true);
        // The estimated threshold is read as an unsigned byte in 0..255. This same value is used
        // as minAvgDev by every edge search and pixel test downstream.
        int minAvgDev = ThresholdEstimator.estimate(ImageBinarizer.computeHistogram(profile), 6) & 0xFF;

        // The threshold never goes below 20; an estimate of 12, for example, becomes 20.
        minAvgDev = minAvgDev < 20 ? 20 : minAvgDev;
        options.interruptMonitor.checkCancelled(true);

        final GrayImage bin = ImageBinarizer.binarize(profile, (byte) minAvgDev);
        options.interruptMonitor.checkCancelled(true);

        // rleBins holds the lengths of the alternating runs of equal binarized value along the
        // profile, in scan order.
        IntegerList rleBins = RunLengthEncoder.encode(bin.pixels);

        int i = 0;
        int len;

        while (i < rleBins.size()) {
            // Here the check's boolean result is used: when it reports cancellation the loop ends
            // and the method returns null.
            if (options.interruptMonitor.checkCancelled(false)) {
                break;
            }

            // len is how many similar bars, counted every second run, start at run i.
            len = countMatchingRuns(rleBins, i, 10);
            // With fewer than ten similar bars, the runs already examined are skipped: together
            // with the increment below, i advances by len, e.g. from 6 to 10 when len is 4, while
            // a len of 0 or 1 moves on by one.
            if (len < 10) {
                if (len > 1) {
                    i += (len - 1);
                }
            } else if (!(i >= 2) || ((Integer) rleBins.get(i - 1) > (3 * (Integer) rleBins.get(i)))) {
                PostalBarcodeResult lptd = tryDecodeSegment(line, rleBins, i, image, options, direction, minAvgDev);
                if (lptd != null) {
                    return lptd;
                }
            }
            i++;
        }
        return null;
    }

    /**
     * Turns a promising start run on a scan line into a sampling line that follows the bar code's
     * tilt. It finds an edge point of the start bar and of later bars whose edge stays within 3
     * pixels of the last accepted one. It then aims a line from the start pixel, parallel to the
     * line through the first and last accepted edges, and stops it at the image border. decodeBars
     * reads along that line, and on success the result's angle is set from the line's slope in
     * degrees.
     */
    private static PostalBarcodeResult tryDecodeSegment(ScanSegment line, IntegerList rleBins, int firstRun, GrayImage image,
            ParseOptions options, int direction, int minAvgDev) {
        Point firstEdge;
        int dy;
        int dx;
        double intercept;
        double slope;
        int width;
        int height;
        width = image.width;
        height = image.height;

        // The code treats positions in rleBins as indices into this point list, so summing the run
        // lengths before firstRun gives the index of the start run's first pixel.
        GenericList line_pixels = LineSampler.getLinePoints(line.start, line.end);
        int runOffset = 0;

        for (int i3 = 0; i3 < firstRun; i3++) {
            runOffset += (Integer) rleBins.get(i3);
        }
        Point start = ((Point) line_pixels.get(runOffset)).copy();
        Point lastEdge = new Point();
        Point end = new Point();

        int barCount = 0;

        int matchingRuns = 0;
        if (direction == ScanDirection.LEFT_TO_RIGHT) {
            // Both edges begin at the same point found from the start bar. lastEdge only moves
            // when a later bar's edge lies within 3 pixels of it across the scan direction, so
            // bars whose edges jump by 3 or more are not followed.
            firstEdge = BarEdgeFinder.findVerticalEdge(start, 1, image, minAvgDev);
            lastEdge = BarEdgeFinder.findVerticalEdge(start, 1, image, minAvgDev);
            // The window here is 25 bars, and the loop stops after matchingRuns + 2 edge searches
            // or when the runs end. If fewer than 49 runs remain from firstRun, countMatchingRuns
            // gives 0 and only two bars are searched.
            matchingRuns = countMatchingRuns(rleBins, firstRun, 25);

            for (int i = firstRun; i < rleBins.size(); i++) {
                runOffset += (Integer) rleBins.get(i);
                // After adding a run at an odd offset from firstRun, runOffset points at the first
                // pixel of the next bar. The edge search starts one pixel further in, if the line
                // is long enough.
                if ((i - firstRun) % 2 != 0) {
                    if (line_pixels.size() > runOffset + 1) {
                        end = BarEdgeFinder.findVerticalEdge((Point) line_pixels.get(runOffset + 1), 1, image,
                                minAvgDev);
                        if (MathExtensions.abs(end.getY() - lastEdge.getY()) < 3) {
                            lastEdge = end;
                        }
                        barCount++;
                        if (barCount == matchingRuns + 2) {
                            break;
                        }
                    }
                }
            }
        } else {
            // For column scans the edge search runs across the column with direction argument -1,
            // and acceptance compares x instead of y.
            firstEdge = BarEdgeFinder.findHorizontalEdge(start, -1, image, minAvgDev);
            lastEdge = BarEdgeFinder.findHorizontalEdge(start, -1, image, minAvgDev);

            matchingRuns = countMatchingRuns(rleBins, firstRun, 25);
            for (int i = firstRun; i < rleBins.size(); i++) {
                runOffset += (Integer) rleBins.get(i);
                if ((i - firstRun) % 2 != 0) {
                    if (line_pixels.size() > runOffset + 1) {
                        end = BarEdgeFinder.findHorizontalEdge((Point) line_pixels.get(runOffset + 1), -1, image,
                                minAvgDev);
                        if (MathExtensions.abs(end.getX() - lastEdge.getX()) < 3) {
                            lastEdge = end;
                        }
                        barCount++;
                        if (barCount == matchingRuns + 2) {
                            break;
                        }
                    }
                }
            }
        }
        // If no later bar's edge was accepted, the two edges coincide and no direction can be
        // derived, so the segment is dropped.
        if (firstEdge.equals(lastEdge)) {
            return null;
        }

        start = start.copy();
        end = new Point(width, height);

        // Edges with the same x give an axis-aligned line: straight to the right border for rows,
        // straight down for columns.
        if (firstEdge.getX() == lastEdge.getX()) {
            if (direction == 0) {
                end = new Point(width - 1, start.getY());
            } else if (direction == 1) {
                end = new Point(start.getX(), height - 1);
            }
        } else {
            dy = lastEdge.getY() - firstEdge.getY();
            dx = lastEdge.getX() - firstEdge.getX();
            if (dx == 0) {
                return null;
            }
            // The line keeps the edge line's slope but passes through the start pixel. Example for
            // a row scan on a 200 by 100 image: start (10,50) with slope 0.5 gives intercept 45.
            // At x = 199, y rounds to 145, past the bottom, so y is clamped to 99 and x is solved
            // as 108, ending at (108,99).
            slope = dy * 1.0 / dx;
            intercept = (double) start.getY() - (slope * (double) start.getX());
            if (direction == 0) {
                int x = width - 1;
                int y = (int) (slope * (double) x + intercept + 0.5);
                if (y < 0) {
                    y = 0;
                    x = (int) ((y - intercept) / slope + 0.5);
                } else if (y > height - 1) {
                    y = height - 1;
                    x = (int) ((y - intercept) / slope + 0.5);
                }
                x = x < width ? x : width - 1;
                end = new Point(x, y);
            } else if (direction == 1) {
                int y = height - 1;
                int x = (int) ((y - intercept) / slope + 0.5);
                if (x < 0) {
                    x = 0;
                    y = (int) (slope * (double) x + intercept + 0.5);
                } else if (x > width - 1) {
                    x = width - 1;
                    y = (int) (slope * (double) x + intercept + 0.5);
                }
                y = y < height ? y : height - 1;
                end = new Point(x, y);
            } else {
                int y = 0;
                int x = (int) ((y - intercept) / slope + 0.5);
                if (x < 0) {
                    x = 0;
                    y = (int) (slope * (double) x + intercept + 0.5);
                } else if (x > width - 1) {
                    x = width - 1;
                    y = (int) (slope * (double) x + intercept + 0.5);
                }
                y = y < 0 ? 0 : y;
                end = new Point(x, y);
            }

        }

        PostalBarcodeResult result = decodeBars(start.copy(), end.copy(), image, options, direction, minAvgDev);
        if (result != null) {
            // The angle is atan(dy/dx) of the final line in degrees, within -90..90; for start
            // (10,50) and end (108,99) it is about 26.6. A zero dx with a nonzero dy gives an
            // infinite ratio, which atan maps to 90 or -90.
            result.angle = (float) (Math.atan((double) (end.getY() - start.getY())
                    / (double) (end.getX() - start.getX())) * 180.0 / Math.PI);
            return result;
        }

        return null;
    }

    /**
     * Walks the pixel line from start to end, splitting it into alternating dark and light runs.
     * partials holds their lengths, lp_pixels the first pixel of each run, and runEnds the point
     * that closes each run. After length checks it offers these runs to each enabled decoder in a
     * fixed order, stopping at the first that succeeds, and then scores how regular the bar
     * spacing is.
     */
    private static PostalBarcodeResult decodeBars(Point start, Point end, GrayImage image, ParseOptions options,
            int direction, int minAvgDev) {
        BresenhamIterator iter = new BresenhamIterator(start.copy(), end.copy());

        int bin;
        IntegerList partials;
        int current;
        int lastRun;

        // The walk must begin on a pixel at or below the threshold. The first run then counts as
        // dark, except that a pixel exactly equal to the threshold starts it as light.
        int pixel = image.getPixel(start.getX(), start.getY()) & 0x00FF;
        if (pixel > minAvgDev) {
            return null;
        } else {
            current = (image.getPixel(start.getX(), start.getY()) & 0x00FF) < minAvgDev ? 1 : 0;
        }

        partials = new IntegerList();
        // The start pixel forms the first run, so partials and lp_pixels always have equal length;
        // runEnds gets a run's entry only when that run closes.
        partials.add(1);
        lastRun = 0;
        PointList lp_pixels = new PointList();
        PointList runEnds = new PointList();

        lp_pixels.add(start.copy());

        if (iter.hasNext()) {
            while (iter.hasNext()) {
                start = iter.current();

                // A value of 1 marks a pixel darker than the threshold. A change of value opens a
                // new run whose first pixel goes into lp_pixels, and the same point goes into
                // runEnds, so runEnds[j] equals lp_pixels[j + 1].
                bin = (image.getPixel(iter.current().getX(), iter.current().getY()) & 0x00FF) < minAvgDev ? 1 : 0;

                if (current == bin) {
                    partials.set(lastRun, (Integer) partials.get(lastRun) + 1);
                } else {
                    lastRun++;
                    partials.add(1);
                    current = bin;
                    lp_pixels.add(iter.current().copy());
                    runEnds.add(start.copy());
                }
            }

            // The iterator's point after the walk closes the last run.
            runEnds.add(iter.current().copy());
        }

        // Fewer than 32 runs, about 16 bars with their gaps, are rejected.
        if (isShortRun(partials)) {
            return null;
        }
        // e_run is the odd index of the first light run whose length breaks from the running mean,
        // or the end of the tested range; only runs before it are read as the symbol.
        int e_run = findRunEnd(partials);

        // If the sequence of black and white rectangles is too short
        if (isShortCount(e_run)) {
            return null;
        }

        // isPostnet gates every decoder below, not only decodePostnet. The light run that ended
        // the regular sequence must be more than 1.65 times run 2, the second dark run. With run 2
        // at 3 pixels, the closing run needs more than 4.95, so 5 passes.
        boolean isPostnet = (Integer) partials.get(e_run) > (Integer) partials.get(2) * 1.65;

        PostalBarcodeResult result = null;

        // Decoders are tried in this order, and each later one runs only while result is still
        // null, so with several types enabled the first to succeed wins. decodeDutchKix serves
        // both RM_4_SCC (flag false) and DUTCH_KIX (flag true).
        if (options.decodeTypes.containsAny(DecodeType.POSTNET)) {
            if (isPostnet) {
                PostalBarcodeResult postnetResult = decodePostnet(lp_pixels, e_run, minAvgDev, image, options,
                        direction, runEnds);
                result = postnetResult != null ? postnetResult : result;
            }
        }

        if (options.decodeTypes.containsAny(DecodeType.PLANET)) {
            if (isPostnet && result == null) {
                PostalBarcodeResult planetResult = decodePlanet(lp_pixels, e_run, minAvgDev, image, options,
                        direction, runEnds);
                result = planetResult != null ? planetResult : result;
            }
        }

        if (options.decodeTypes.containsAny(DecodeType.ONE_CODE)) {
            if (isPostnet && result == null) {
                PostalBarcodeResult oneCodeResult = decodeOneCode(lp_pixels, e_run, minAvgDev, image, options,
                        direction);
                result = oneCodeResult != null ? oneCodeResult : result;
            }
        }

        if (options.decodeTypes.containsAny(DecodeType.AUSTRALIA_POST)) {
            if (isPostnet && result == null) {
                PostalBarcodeResult australiaPostResult = decodeAustraliaPost(lp_pixels, e_run, minAvgDev, image,
                        options, direction);
                result = australiaPostResult != null ? australiaPostResult : result;
            }
        }

        if (options.decodeTypes.containsAny(DecodeType.RM_4_SCC)) {
            if (isPostnet && result == null) {
                PostalBarcodeResult dutchKixResult = decodeDutchKix(lp_pixels, e_run, minAvgDev, image, options,
                        direction, false);
                result = dutchKixResult != null ? dutchKixResult : result;
            }
        }

        if (options.decodeTypes.containsAny(DecodeType.DUTCH_KIX)) {
            if (isPostnet && result == null) {
                PostalBarcodeResult dutchKixResult = decodeDutchKix(lp_pixels, e_run, minAvgDev, image, options,
                        direction, true);
                result = dutchKixResult != null ? dutchKixResult : result;
            }
        }

        if (result == null) {
            return null;
        }

        // Get the orientation of the barcode
        IntegerList xCoords = new IntegerList();
        IntegerList yCoords = new IntegerList();

        for (Point point : lp_pixels) {
            xCoords.add(point.getX());
            yCoords.add(point.getY());
        }

        // The axis along which the run starts spread farther is taken as the symbol's length, and
        // quality is the spacing regularity of the coordinates along that axis, as a percentage.
        boolean horizontal = (xCoords.max() - xCoords.min()) > (yCoords.max() - yCoords.min());

        result.quality = spacingRegularity(horizontal ? xCoords : yCoords);

        return result;
    }

    /**
     * Reads four-state bars. Each dark run below e_run is measured across the scan line from its
     * middle, and its length is sorted into one of three clusters from clusterWidths. The bar is
     * written as F for the longest, T for the shortest, or, for the middle cluster, A or D by
     * which side of the scan line holds more of it. The token string is decoded by Rm4sccCodec
     * forwards and backwards, with and without A and D swapped. A check character is then verified
     * unless isUPU is set or validation is off, and the region comes from locateBounds.
     */
    private static PostalBarcodeResult decodeDutchKix(PointList lp_pixels, int e_run, int minAvgDev, GrayImage image,
            ParseOptions options, int direction, boolean isUPU) {
        boolean isReversed = false;

        PointList barPoints = new PointList();
        // For row scans, barPoints holds the midpoint between each run start and the next, i.e.
        // the middle of each run. The final extra point repeats the last midpoint's x, so
        // barPoints stays as long as lp_pixels and index i still names run i. Column scans use the
        // run starts unchanged.
        if (direction == 0) {
            for (int i2 = 0; i2 < lp_pixels.size() - 1; i2++) {
                barPoints.add(new Point(
                        (lp_pixels.get(i2).getX() + lp_pixels.get(i2 + 1).getX()) / 2,
                        lp_pixels.get(i2).getY()));
            }
            barPoints.add(new Point(
                    (lp_pixels.get(lp_pixels.size() - 1).getX() + lp_pixels.get(lp_pixels.size() - 2).getX()) / 2,
                    lp_pixels.get(lp_pixels.size() - 1).getY()));
        } else {
            for (int i2 = 0; i2 < lp_pixels.size(); i2++) {
                barPoints.add(lp_pixels.get(i2).copy());
            }
        }

        IntegerList widths = new IntegerList();
        IntegerList leftWidths = new IntegerList();
        IntegerList rightWidths = new IntegerList();
        PointList barTops = new PointList();
        PointList barBottoms = new PointList();

        PointList edgeTops = new PointList();
        PointList edgeBottoms = new PointList();
        Point edgeTop;
        Point edgeBottom;
        Point newLeft;
        Point newRight;

        // Only even indices are visited, which are the dark runs when the walk starts below the
        // threshold. The searches from the middle give the bar's extent, and those from the run
        // start are kept for locating the region.
        for (int i = 0; i < barPoints.size() && i < e_run; i += 2) {
            newLeft = new Point();
            newRight = new Point();
            edgeTop = new Point();
            edgeBottom = new Point();

            if (direction == 0) {
                newLeft = BarEdgeFinder.findVerticalEdge(barPoints.get(i), -1, image, minAvgDev);
                newRight = BarEdgeFinder.findVerticalEdge(barPoints.get(i), 1, image, minAvgDev);
                edgeTop = BarEdgeFinder.findVerticalEdge(lp_pixels.get(i), -1, image, minAvgDev);
                edgeBottom = BarEdgeFinder.findVerticalEdge(lp_pixels.get(i), 1, image, minAvgDev);
            } else {
                newLeft = BarEdgeFinder.findHorizontalEdge(barPoints.get(i), -1, image, minAvgDev);
                newRight = BarEdgeFinder.findHorizontalEdge(barPoints.get(i), 1, image, minAvgDev);
                edgeTop = BarEdgeFinder.findHorizontalEdge(lp_pixels.get(i), -1, image, minAvgDev);
                edgeBottom = BarEdgeFinder.findHorizontalEdge(lp_pixels.get(i), 1, image, minAvgDev);
            }

            // Vertical scan lines find the edges in the opposite order, so swap both pairs
            if (direction == 1) {
                Point tempPoint = newLeft.copy();
                newRight.copyTo(newLeft);
                tempPoint.copyTo(newRight);
                edgeTop.copyTo(tempPoint);
                edgeBottom.copyTo(edgeTop);
                tempPoint.copyTo(edgeBottom);
            }

            barTops.add(newLeft.copy());
            barBottoms.add(newRight.copy());
            edgeTops.add(edgeTop.copy());
            edgeBottoms.add(edgeBottom.copy());

            // leftWidth counts the centre pixel itself (+1) and rightWidth does not, so distances
            // 6.2 and 3.4 give 7 and 3. widths here is the rounded distance between the two edges,
            // not the sum of the two sides.
            int leftWidth = (int) (BarEdgeFinder.distance(newLeft, barPoints.get(i)) + 0.5 + 1.0);
            int rightWidth = (int) (BarEdgeFinder.distance(newRight, barPoints.get(i)) + 0.5);

            widths.add((int) (BarEdgeFinder.distance(newLeft, newRight) + 0.5));
            leftWidths.add(leftWidth);
            rightWidths.add(rightWidth);

        }

        // The three ascending clusters must relate as short, middle and long. The longest must be
        // at most three times the middle, at least three times the shortest, and at least the sum
        // of the other two. Clusters 4, 8, 12 pass; 5, 8, 12 fail because 15 > 12.
        Integer[] sccWidths = clusterWidths(widths);
        if (!(sccWidths != null && sccWidths[2] <= (3 * sccWidths[1]) && (sccWidths[0] * 3) <= sccWidths[2]
                && (sccWidths[0] + sccWidths[1]) <= sccWidths[2])) {
            return null;
        }

        TextBuilder lp_token = new TextBuilder();
        // tolerance is half the short cluster. With clusters 4, 8, 12 it is 2, so 11 reads as F
        // and 5 as T. A length of 8 matches neither, and it becomes A when leftWidth exceeds
        // rightWidth, otherwise D.
        int tolerance = sccWidths[0] / 2;

        for (int i3 = 0; i3 < widths.size(); i3++) {
            if (MathExtensions.abs(sccWidths[2] - (Integer) widths.get(i3)) < tolerance) { // full-height bar
                lp_token.append("F");
            } else if (MathExtensions.abs(sccWidths[0] - (Integer) widths.get(i3)) < tolerance) { // tracker bar
                lp_token.append("T");
            } else {
                lp_token.append((Integer) leftWidths.get(i3) > (Integer) rightWidths.get(i3) ? "A" : "D");
            }
        }

        String lptd = lp_token.toString();

        // Four readings are tried until one is valid: as scanned, reversed with A and D swapped,
        // reversed as scanned, and forwards with A and D swapped. Only the two reversed readings
        // set isReversed.
        String decoded = Rm4sccCodec.decode(lptd, isUPU);

        if (!Rm4sccCodec.isValid(decoded)) {
            TextBuilder lp_token2 = new TextBuilder(lptd);
            for (int k = 0; k < lp_token2.length(); k++) {
                if (lp_token2.charAt(k) == 'A') {
                    lp_token2.setCharAt(k, 'D');
                } else if (lp_token2.charAt(k) == 'D') {
                    lp_token2.setCharAt(k, 'A');
                }
            }
            String lptd_temp = Rm4sccCodec.decodeReversed(lp_token2.toString(), isUPU, true);
            if (Rm4sccCodec.isValid(lptd_temp)) {
                isReversed = true;
                decoded = lptd_temp;
            }
        }
        if (!Rm4sccCodec.isValid(decoded)) {
            String lptd_temp = Rm4sccCodec.decodeReversed(lptd, isUPU, true);
            if (Rm4sccCodec.isValid(lptd_temp)) {
                isReversed = true;
                decoded = lptd_temp;
            } else {
                TextBuilder lp_token2 = new TextBuilder(lptd);
                for (int k = 0; k < lp_token2.length(); k++) {
                    if (lp_token2.charAt(k) == 'A') {
                        lp_token2.setCharAt(k, 'D');
                    } else if (lp_token2.charAt(k) == 'D') {
                        lp_token2.setCharAt(k, 'A');
                    }
                }
                String swappedDecoded = Rm4sccCodec.decode(lp_token2.toString(), isUPU);
                if (Rm4sccCodec.isValid(swappedDecoded)) {
                    decoded = swappedDecoded;
                }
            }
        }
        // For DUTCH_KIX, a value under five characters is rejected unless the options allow short
        // results. A null or blank value is rejected in every case.
        if (isUPU && decoded.length() < 5 && !options.allowShortResults) {
            decoded = null;
        }
        if (decoded == null || "".equals(StringExtensions.trim(decoded))) {
            return null;
        }

        // With validation on, and never for DUTCH_KIX, the last character is split off and must
        // equal Rm4sccCodec.checkCharacter of the rest. A one-character value leaves no check
        // character and fails. With validation off, the whole string is the value and checksum
        // stays null.
        boolean checksumEnabled = options.checksumValidation != ChecksumValidation.OFF && !isUPU;
        String lp_value = decoded;
        String lp_cd = null;
        if (checksumEnabled) {
            if (decoded.length() > 1) {
                lp_value = StringExtensions.substring(decoded, 0, decoded.length() - 1);
            } else {
                lp_value = decoded;
            }
            if (decoded.length() > 1) {
                lp_cd = CharExtensions.charToString(decoded.charAt(decoded.length() - 1));
            } else {
                lp_cd = null;
            }
            char checkChar = Rm4sccCodec.checkCharacter(lp_value);
            if (lp_cd == null || lp_cd.length() != 1 || lp_cd.charAt(0) != checkChar) {
                return null;
            }
        }

        Rectangle viewportRegion = null;
        // locateBounds returns a zero rectangle when no F bar was read, which ends the decode
        // here.
        viewportRegion = locateBounds(lptd, edgeTops, edgeBottoms, lp_pixels, image, direction);

        if (viewportRegion.getWidth() == 0) {
            return null;
        }

        SingleDecodeType lp_encoding = DecodeType.DUTCH_KIX;
        if (!isUPU) {
            lp_encoding = DecodeType.RM_4_SCC;
        }

        PostalBarcodeResult result = new PostalBarcodeResult(lp_encoding, lp_value);
        result.checksum = lp_cd;
        result.reversed = isReversed;
        // The quadrangle corners run top-left, top-right, bottom-right, bottom-left around the
        // located rectangle.
        result.region = new Quadrangle(viewportRegion.getLocation(),
                new Point(viewportRegion.getRight(), viewportRegion.getTop()),
                new Point(viewportRegion.getRight(), viewportRegion.getBottom()),
                new Point(viewportRegion.getLeft(), viewportRegion.getBottom()));

        return result;
    }

    /**
     * Reads four-state bars like decodeDutchKix, but measures each dark run from its start pixel,
     * applies no orientation swap and takes the bar length as the sum of both sides. Only bar
     * counts of 37, 52 or 67 are accepted. AustraliaPostCodec decodes the token string, with a
     * one-element array carrying the checksum out, trying forwards, backwards, and the same two
     * with A and D swapped.
     */
    private static PostalBarcodeResult decodeAustraliaPost(PointList lp_pixels, int e_run, int minAvgDev,
            GrayImage image, ParseOptions options, int direction) {
        boolean isReversed = false;

        IntegerList widths = new IntegerList();
        IntegerList leftWidths = new IntegerList();
        IntegerList rightWidths = new IntegerList();
        PointList barTops = new PointList();
        PointList barBottoms = new PointList();
        Point newLeft;
        Point newRight;

        for (int i = 0; i < lp_pixels.size() && i < e_run; i += 2) {
            newLeft = new Point();
            newRight = new Point();
            if (direction == ScanDirection.LEFT_TO_RIGHT) {
                newLeft = BarEdgeFinder.findVerticalEdge(lp_pixels.get(i), -1, image, minAvgDev);
                newRight = BarEdgeFinder.findVerticalEdge(lp_pixels.get(i), 1, image, minAvgDev);

            } else {
                newLeft = BarEdgeFinder.findHorizontalEdge(lp_pixels.get(i), -1, image, minAvgDev);
                newRight = BarEdgeFinder.findHorizontalEdge(lp_pixels.get(i), 1, image, minAvgDev);
            }
            barTops.add(newLeft.copy());
            barBottoms.add(newRight.copy());

            // The +1 counts the start pixel on the leftWidth side, so distances 5.3 and 6.6 give 6
            // and 7, a bar length of 13.
            int leftWidth = (int) (BarEdgeFinder.distance(newLeft, lp_pixels.get(i)) + 0.5 + 1.0);
            int rightWidth = (int) (BarEdgeFinder.distance(newRight, lp_pixels.get(i)) + 0.5);

            widths.add(leftWidth + rightWidth);
            leftWidths.add(leftWidth);
            rightWidths.add(rightWidth);
        }
        if (widths.size() != 67 && widths.size() != 7 + 6 * 5 && widths.size() != 7 + 9 * 5) {
            return null;
        }
        // Unlike decodeDutchKix, the three cluster lengths face no ratio test here.
        Integer[] sccWidths = clusterWidths(widths);
        if (sccWidths == null) {
            return null;
        }
        TextBuilder lp_token = new TextBuilder();
        int tolerance = sccWidths[0] / 2;

        for (int i3 = 0; i3 < widths.size(); i3++) {
            if (MathExtensions.abs(sccWidths[2] - (Integer) widths.get(i3)) < tolerance) { // full-height bar
                lp_token.append("F");
            } else if (MathExtensions.abs(sccWidths[0] - (Integer) widths.get(i3)) < tolerance) { // tracker bar
                lp_token.append("T");
            } else {
                lp_token.append((Integer) leftWidths.get(i3) > (Integer) rightWidths.get(i3) ? "A" : "D");
            }
        }
        String lptd = lp_token.toString();
        String lp_cd = "";
        // checksumHolder acts as an out parameter: element 0 is read back into lp_cd after each
        // codec call.
        String[] checksumHolder = {lp_cd};
        String lptd_temp = AustraliaPostCodec.decode(lptd, false, options, checksumHolder);
        lp_cd = checksumHolder[0];
        // The backward reading is tried only when the forward one is invalid. isReversed is set as
        // soon as it returns anything non-null, before its validity is checked.
        if (!AustraliaPostCodec.isValid(lptd_temp)) {
            checksumHolder[0] = lp_cd;
            lptd_temp = AustraliaPostCodec.decode(lptd, true, options, checksumHolder);
            lp_cd = checksumHolder[0];
            if (lptd_temp != null) {
                isReversed = true;
            }
        }

        // The A/D-swapped readings run only when the previous attempt returned null, not when it
        // returned an invalid string. lptd is replaced by the swapped token, which is what
        // locateBounds later receives; F positions and length are unchanged by the swap.
        if (null == lptd_temp) {
            TextBuilder lp_token2 = new TextBuilder(lptd);
            for (int k = 0; k < lp_token2.length(); k++) {
                if (lp_token2.charAt(k) == 'A') {
                    lp_token2.setCharAt(k, 'D');
                } else if (lp_token2.charAt(k) == 'D') {
                    lp_token2.setCharAt(k, 'A');
                }
            }
            lptd = lp_token2.toString();
            checksumHolder[0] = lp_cd;
            lptd_temp = AustraliaPostCodec.decode(lptd, false, options, checksumHolder);
            lp_cd = checksumHolder[0];
            if (null == lptd_temp) {
                checksumHolder[0] = lp_cd;
                lptd_temp = AustraliaPostCodec.decode(lptd, true, options, checksumHolder);
                lp_cd = checksumHolder[0];
                if (lptd_temp != null) {
                    isReversed = true;
                }
            }
        }

        if (lptd_temp == null || "".equals(StringExtensions.trim(lptd_temp))) {
            return null;
        }

        String lp_value = lptd_temp;

        // Whatever reading survived must still pass AustraliaPostCodec.isValid.
        boolean stateTableSelected = AustraliaPostCodec.isValid(lptd_temp);

        if (!stateTableSelected) {
            return null;
        }

        Rectangle region = locateBounds(lptd, barTops, barBottoms, lp_pixels, image, direction);
        if (region.getWidth() == 0) {
            return null;
        }
        PostalBarcodeResult result = new PostalBarcodeResult(DecodeType.AUSTRALIA_POST, lp_value);
        result.checksum = lp_cd;
        result.reversed = isReversed;
        result.region = new Quadrangle(region.getLocation(),
                new Point(region.getRight(), region.getTop()),
                new Point(region.getRight(), region.getBottom()),
                new Point(region.getLeft(), region.getBottom()));
        return result;
    }

    /**
     * Reads two-state bars: the length of each dark run across the scan line is compared with the
     * mean of all of them, giving L for shorter and H otherwise. Since e_run is at least 32 and
     * lp_pixels has one point per run, at least 16 lengths are measured. PostnetCodec decodes the
     * L/H string in up to four readings, a check digit is verified when validation is on, and the
     * region runs from the first run start to an end point taken from runEnds.
     */
    private static PostalBarcodeResult decodePostnet(PointList lp_pixels, int e_run, int minAvgDev, GrayImage image,
            ParseOptions options, int direction, PointList runEnds) {
        boolean isReversed = false;
        Point lastRunStart;
        Point end;

        IntegerList widths = new IntegerList();
        int widthSum = 0;
        int j = 0;
        int width = 0;
        for (int runIndex = 0; runIndex < lp_pixels.size() && runIndex < e_run; runIndex += 2) {
            j = runIndex;

            width = measureModule(lp_pixels.get(runIndex), image, direction, minAvgDev);

            widthSum += width;

            widths.add(width);
        }

        // j moves from the last measured bar to the run two further on, when one exists. end
        // becomes the point that closes that run, or stays at the run's start when runEnds is too
        // short.
        if (j + 2 < lp_pixels.size())
            j += 2;

        lastRunStart = lp_pixels.get(j);
        end = lastRunStart;

        if (j < runEnds.size()) {
            end = runEnds.get(j);
        }

        // Example: lengths 10, 10, 25, 25, 10 have mean 16, giving LLHHL.
        float meanWidth = (widthSum * 1.0f) / widths.size();

        TextBuilder lp_token = new TextBuilder();
        for (int i3_tmp = 0; i3_tmp < widths.size(); i3_tmp++) {
            lp_token.append((Integer) widths.get(i3_tmp) < meanWidth ? 'L' : 'H');
        }

        // Readings are tried in order until one is valid: as scanned, reversed with L and H
        // swapped, reversed as scanned, and forwards swapped. Only the reversed readings set
        // isReversed.
        String lptd = PostnetCodec.decode(lp_token.toString(), false);

        String lptd_temp = lptd;
        if (!PostnetCodec.isValid(lptd_temp)) {
            TextBuilder lp_token2 = new TextBuilder(lp_token.toString());
            for (int k = 0; k < lp_token2.length(); k++) {
                if (lp_token2.charAt(k) == 'L') {
                    lp_token2.setCharAt(k, 'H');
                } else if (lp_token2.charAt(k) == 'H') {
                    lp_token2.setCharAt(k, 'L');
                }
            }
            lptd_temp = PostnetCodec.decode(lp_token2.toString(), true);
            if (PostnetCodec.isValid(lptd_temp)) {
                isReversed = true;
                lptd = lptd_temp;
            }
        }
        if (!PostnetCodec.isValid(lptd)) {
            lptd_temp = PostnetCodec.decode(lp_token.toString(), true);
            if (PostnetCodec.isValid(lptd_temp)) {
                isReversed = true;
                lptd = lptd_temp;
            } else {
                TextBuilder lp_token2 = new TextBuilder(lp_token.toString());
                for (int k = 0; k < lp_token2.length(); k++) {
                    if (lp_token2.charAt(k) == 'L') {
                        lp_token2.setCharAt(k, 'H');
                    } else if (lp_token2.charAt(k) == 'H') {
                        lp_token2.setCharAt(k, 'L');
                    }
                }
                lptd_temp = PostnetCodec.decode(lp_token2.toString(), false);
                if (PostnetCodec.isValid(lptd_temp)) {
                    lptd = lptd_temp;
                }
            }
        }

        if (lptd == null || "".equals(StringExtensions.trim(lptd))) {
            return null;
        }

        lptd = lptd.toString();
        String lp_value = lptd;
        String lp_cd = null;
        // With validation on, fewer than five digits is rejected. The last digit, read through its
        // offset from the char '0' (48), must equal PostnetCodec.checkDigit of the rest. With
        // validation off, the whole string is the value and checksum stays null.
        if (options.checksumValidation != ChecksumValidation.OFF) {
            if (lptd.length() < 5) {
                return null;
            }

            if (lptd.length() > 1) {
                lp_value = StringExtensions.substring(lptd, 0, lptd.length() - 1);
            } else {
                lp_value = lptd;
            }

            if (lptd.length() > 1) {
                lp_cd = CharExtensions.charToString(lptd.charAt(lptd.length() - 1));
            } else {
                lp_cd = null;
            }
            int checkDigit = PostnetCodec.checkDigit(lp_value);
            if (lp_cd == null || lp_cd.length() != 1 || lp_cd.charAt(0) - 48 != checkDigit) {
                return null;
            }
        }

        // computeRegion measures the bar height at the first run start and the length from there
        // to end.
        Rectangle viewportRegion = computeRegion(lp_pixels.get(0), end, image, direction, minAvgDev);

        PostalBarcodeResult result = new PostalBarcodeResult(DecodeType.POSTNET, lp_value);
        result.checksum = lp_cd;
        result.reversed = isReversed;
        result.region = new Quadrangle(viewportRegion.getLocation(),
                new Point(viewportRegion.getRight(), viewportRegion.getTop()),
                new Point(viewportRegion.getRight(), viewportRegion.getBottom()),
                new Point(viewportRegion.getLeft(), viewportRegion.getBottom()));

        return result;
    }

    /**
     * Reads two-state bars five at a time into digits. It measures the dark runs from the second
     * bar up to, but not including, the last two runs, recording the low and high coordinates of
     * each bar's edges. Whichever end lines up more closely decides whether the sequence is upside
     * down, and then the lengths are reversed. Each group of five L/H marks must map to a digit in
     * PostnetCodec.PATTERN_DIGITS, at least five digits are required, and a mod-10 check digit is
     * verified when validation is on.
     */
    private static PostalBarcodeResult decodePlanet(PointList lp_pixels, int e_run, int minAvgDev, GrayImage image,
            ParseOptions options, int direction, PointList runEnds) {
        boolean isReversed = false;
        Point runStart;
        Point lastRunStart;
        Point end;

        IntegerList widths = new IntegerList();
        int widthSum = 0;
        IntegerList lowEnds = new IntegerList();
        IntegerList highEnds = new IntegerList();
        int lastRun = 0;
        for (int runIndex = 2; runIndex < lp_pixels.size() - 2 && runIndex < e_run; runIndex += 2) {
            lastRun = runIndex;

            runStart = lp_pixels.get(runIndex).copy();

            Point barTop = new Point();
            Point barBottom = new Point();

            Point[] barTopRef = new Point[] {barTop};
            Point[] barBottomRef = new Point[] {barBottom};

            // measureModuleEdges returns the bar length and writes the two edge points into the
            // one-element arrays, which are then copied out.
            int module = measureModuleEdges(runStart, image, direction, minAvgDev, barTopRef, barBottomRef);
            barTopRef[0].copyTo(barTop);
            barBottomRef[0].copyTo(barBottom);

            // For row scans the coordinate kept is y, for column scans x. lowEnds collects the
            // edge found in the -1 direction and highEnds the +1 edge.
            lowEnds.add(direction == 0 ? barTop.getY() : barTop.getX());
            highEnds.add(direction == 0 ? barBottom.getY() : barBottom.getX());
            widthSum += module;

            widths.add(module);
        }

        // end is the point closing the run two past the last measured bar. When e_run is at or
        // before that run, the point closing run e_run - 1, the last bar before the break, is used
        // instead.
        if (lastRun + 2 < lp_pixels.size())
            lastRun += 2;

        lastRunStart = lp_pixels.get(lastRun);
        end = lastRunStart;

        if (lastRun < runEnds.size()) {
            end = runEnds.get(lastRun);
        }

        if (e_run <= lastRun && 0 < lastRun) {
            end = runEnds.get(e_run - 1);
        }

        float meanWidth = (widthSum * 1.0f) / widths.size();

        // the short bars stand on the baseline: the bar ends that line up are the symbol's bottom
        boolean alignedAtLow = spread(lowEnds) < spread(highEnds);
        // Example for a row scan: top ends all sit at y 20 while bottom ends vary between 40 and
        // 60. lowEnds then has the smaller spread, alignedAtLow is true and equals direction == 0,
        // so the bars are treated as reversed and their order flipped.
        if (alignedAtLow == (direction == 0)) {
            isReversed = true;
            widths.reverse();
        }

        TextBuilder lp_token = new TextBuilder();
        TextBuilder lp_token2 = new TextBuilder();

        int startParsingOffset = 0;
        // When reversed, the surplus count modulo 5 is skipped at the front so the groups end
        // flush with the last bar; 27 lengths give offset 2 and five groups. Otherwise any surplus
        // at the end is ignored.
        if (isReversed) {
            startParsingOffset = widths.size() % 5;
        }

        // Every digit is encoded by five bars
        for (int i4_ = startParsingOffset; i4_ <= widths.size() - 5; i4_ += 5) {
            for (int i5_ = i4_; i5_ < widths.size() && i5_ < i4_ + 5; i5_++) {
                lp_token2.append((Integer) widths.get(i5_) < meanWidth ? 'L' : 'H');
            }
            String lptd = lp_token2.toString();
            // A group of five with no entry in PATTERN_DIGITS rejects the whole symbol.
            if (!PostnetCodec.PATTERN_DIGITS.containsKey(lptd)) {
                return null;
            }
            lp_token.append(PostnetCodec.PATTERN_DIGITS.get(lptd));
            lp_token2.setLength(0);
        }

        if ("".equals(StringExtensions.trim(lp_token.toString()))) {
            return null;
        }
        // Fewer than five digits is rejected whether or not checksums are validated.
        if (lp_token.length() < 5) {
            return null;
        }
        String lptd = lp_token.toString();

        String lp_value = lptd;
        String lp_cd = null;
        if (options.checksumValidation != ChecksumValidation.OFF) {
            lp_value = lptd.length() > 1 ? StringExtensions.substring(lptd, 0, lptd.length() - 1) : lptd;
            lp_cd = lptd.length() > 1 ? CharExtensions.charToString(lptd.charAt(lptd.length() - 1)) : null;
            int digitSum = 0;
            for (int k = 0; k < lp_value.length(); k++) {
                digitSum += (lp_value.charAt(k) - 48);
            }
            // The check digit brings the digit sum up to a multiple of ten. Digits 1, 2, 3, 4 sum
            // to 10 and need 0; digits 1, 2, 3, 4, 5 sum to 15 and need 5.
            int checkDigit = (10 - (digitSum % 10)) % 10;
            if (lp_cd == null || lp_cd.length() != 1 || (lp_cd.charAt(0) - 48) != checkDigit) {
                return null;
            }
        }
        Rectangle viewportRegion = computeRegion(lp_pixels.get(0), end, image, direction, minAvgDev);

        PostalBarcodeResult result = new PostalBarcodeResult(DecodeType.PLANET, lp_value);
        result.checksum = lp_cd;
        result.reversed = isReversed;
        result.region = new Quadrangle(viewportRegion.getLocation(),
                new Point(viewportRegion.getRight(), viewportRegion.getTop()),
                new Point(viewportRegion.getRight(), viewportRegion.getBottom()),
                new Point(viewportRegion.getLeft(), viewportRegion.getBottom()));

        return result;
    }

    /** The mean distance of the values from their mean. */
    private static float spread(IntegerList values) {
        float mean = 0f;
        for (int i = 0; i < values.size(); i++) {
            mean += (Integer) values.get(i);
        }
        // An empty list yields 0 instead of dividing by zero. Example: 2, 4, 6 have mean 4 and
        // spread (2 + 0 + 2) / 3, about 1.33.
        mean /= Math.max(1, values.size());
        float sum = 0f;
        for (int i = 0; i < values.size(); i++) {
            sum += Math.abs((Integer) values.get(i) - mean);
        }
        return sum / Math.max(1, values.size());
    }

    /**
     * Reads four-state bars the same way as decodeAustraliaPost, requiring exactly 65 bars, and
     * hands the F/T/A/D string to OneCodeCodec together with the checksum validation setting.
     * Readings go forwards, then backwards if invalid. When that still returns null, A and D are
     * swapped, with lptd keeping the swapped form, and both readings are repeated. The final
     * reading must pass OneCodeCodec.isValid.
     */
    private static PostalBarcodeResult decodeOneCode(PointList lp_pixels, int e_run, int minAvgDev, GrayImage image,
            ParseOptions options, int direction) {
        boolean isReversed = false;
        Point barTop;
        Point barBottom;

        IntegerList widths = new IntegerList();
        IntegerList leftWidths = new IntegerList();
        IntegerList rightWidths = new IntegerList();
        PointList barTops = new PointList();
        PointList barBottoms = new PointList();
        for (int i = 0; i < lp_pixels.size() && i < e_run; i += 2) {
            barTop = new Point();
            barBottom = new Point();

            if (direction == ScanDirection.LEFT_TO_RIGHT) {
                barTop = BarEdgeFinder.findVerticalEdge(lp_pixels.get(i), -1, image, minAvgDev);
                barBottom = BarEdgeFinder.findVerticalEdge(lp_pixels.get(i), 1, image, minAvgDev);

            } else {
                barTop = BarEdgeFinder.findHorizontalEdge(lp_pixels.get(i), -1, image, minAvgDev);
                barBottom = BarEdgeFinder.findHorizontalEdge(lp_pixels.get(i), 1, image, minAvgDev);
            }
            barTops.add(barTop.copy());
            barBottoms.add(barBottom.copy());

            int leftWidth = (int) (BarEdgeFinder.distance(barTop, lp_pixels.get(i)) + 0.5 + 1.0);
            int rightWidth = (int) (BarEdgeFinder.distance(barBottom, lp_pixels.get(i)) + 0.5);

            widths.add(leftWidth + rightWidth);
            leftWidths.add(leftWidth);
            rightWidths.add(rightWidth);
        }

        if (widths.size() != 65) {
            return null;
        }

        Integer[] sccWidths = clusterWidths(widths);
        if (sccWidths == null) {
            return null;
        }
        TextBuilder lp_token = new TextBuilder();
        int tolerance = sccWidths[0] / 2;

        for (int i3_tmp = 0; i3_tmp < widths.size(); i3_tmp++) {
            if (MathExtensions.abs(sccWidths[2] - (Integer) widths.get(i3_tmp)) < tolerance) { // full-height bar
                lp_token.append("F");
            } else if (MathExtensions.abs(sccWidths[0] - (Integer) widths.get(i3_tmp)) < tolerance) { // tracker bar
                lp_token.append("T");
            } else {
                lp_token.append((Integer) leftWidths.get(i3_tmp) > (Integer) rightWidths.get(i3_tmp) ? "A" : "D");
            }
        }
        if ("".equals(StringExtensions.trim(lp_token.toString()))) {
            return null;
        }

        String lptd = lp_token.toString();

        // checksumHolder is an out parameter for the checksum string, and lp_cd is refreshed from
        // it after each call.
        String[] checksumHolder = {""};
        String lptd_temp = OneCodeCodec.decode(lptd, false, options.checksumValidation, checksumHolder);
        String lp_cd = checksumHolder[0];
        if (!OneCodeCodec.isValid(lptd_temp)) {
            checksumHolder[0] = lp_cd;
            lptd_temp = OneCodeCodec.decode(lptd, true, options.checksumValidation, checksumHolder);
            lp_cd = checksumHolder[0];
            // isReversed is set whenever the backward reading returns non-null, before its
            // validity is checked.
            if (null != lptd_temp)
                isReversed = true;
        }

        // Only a null result triggers the swapped readings. A non-null but invalid one goes
        // straight to the final validity check and is rejected there.
        if (null == lptd_temp) {
            TextBuilder lp_token2 = new TextBuilder(lptd);
            for (int k = 0; k < lp_token2.length(); k++) {
                if (lp_token2.charAt(k) == 'A') {
                    lp_token2.setCharAt(k, 'D');
                } else if (lp_token2.charAt(k) == 'D') {
                    lp_token2.setCharAt(k, 'A');
                }
            }
            lptd = lp_token2.toString();
            checksumHolder[0] = lp_cd;
            lptd_temp = OneCodeCodec.decode(lptd, false, options.checksumValidation, checksumHolder);
            lp_cd = checksumHolder[0];
            if (!OneCodeCodec.isValid(lptd_temp)) {
                checksumHolder[0] = lp_cd;
                lptd_temp = OneCodeCodec.decode(lptd, true, options.checksumValidation, checksumHolder);
                lp_cd = checksumHolder[0];
                if (null != lptd_temp)
                    isReversed = true;
            }
        }

        if (lptd_temp == null || "".equals(StringExtensions.trim(lptd_temp))) {
            return null;
        }

        String lp_value = lptd_temp;

        boolean stateTableSelected = OneCodeCodec.isValid(lptd_temp);

        if (stateTableSelected) {
            Rectangle region = locateBounds(lptd, barTops, barBottoms, lp_pixels, image, direction);
            if (region.getWidth() == 0) {
                return null;
            }
            PostalBarcodeResult result = new PostalBarcodeResult(DecodeType.ONE_CODE, lp_value);
            result.checksum = lp_cd;
            result.reversed = isReversed;
            result.region = new Quadrangle(region.getLocation(),
                    new Point(region.getRight(), region.getTop()),
                    new Point(region.getRight(), region.getBottom()),
                    new Point(region.getLeft(), region.getBottom()));
            return result;
        }

        return null;
    }

    /**
     * Builds an axis-aligned rectangle for a four-state symbol from the first F bar: its two edge
     * points give the bar height, and the run starts give the length. The top-left corner is the F
     * bar's first edge point or, when the symbol starts with another bar, that point projected
     * onto the line through the first bar's two edge points. The corner is clamped into the image,
     * and width and height are swapped for column scans.
     */
    private static Rectangle locateBounds(String bars, PointList barTops, PointList barBottoms, PointList lp_pixels,
            GrayImage image, int direction) {

        int barIndex = -1;
        Point topTemp;
        Point bottomTemp;
        for (int i = 0; i < bars.length(); i++) {
            if (bars.charAt(i) == 'F') {
                barIndex = i;
                break;
            }
        }

        // Every caller here checks getWidth() == 0 and gives up.
        if (barIndex == -1) {
            // Unable to locate viewport of the barcode
            return new Rectangle(0, 0, 0, 0);
        }
        topTemp = barTops.get(barIndex).copy();
        bottomTemp = barBottoms.get(barIndex).copy();

        int barHeight = (int) (BarEdgeFinder.distance(topTemp, bottomTemp) + 0.5);

        // Get the overall length of the barcode
        int barWidth = (int) (BarEdgeFinder.distance(lp_pixels.get(0), lp_pixels.get(bars.length() * 2 - 1)) + 0.5);

        Point barStart = barTops.get(barIndex).copy();

        // The F bar's top point is projected onto the line through the first bar's two edge
        // points, so the corner lies on the first bar at the F bar's level. A first bar whose two
        // edge points coincide leaves barStart at the F bar.
        if (bars.charAt(0) != 'F') {
            if (Point.notEquals(barTops.get(0), barBottoms.get(0))) {
                new ProjectionLine(barTops.get(0).copy(), barBottoms.get(0).copy()).project(topTemp.copy())
                        .copyTo(barStart);
            }
        }

        // Calculate barcode viewport
        int bottomY = image.height - 1;
        int rightX = image.width - 1;
        // Only the corner is clamped; width and height are not shortened, so the rectangle can
        // still reach past the right or bottom edge.
        if (barStart.getX() < 0) {
            barStart.setX(0);
        }
        if (barStart.getX() > rightX) {
            barStart.setX(rightX);
        }
        if (barStart.getY() < 0) {
            barStart.setY(0);
        }
        if (barStart.getY() > bottomY) {
            barStart.setY(bottomY);
        }

        // For column scans the symbol's length runs down the image, so the measured length becomes
        // the rectangle's height.
        if (direction == 1) {
            return new Rectangle(barStart.getX(), barStart.getY(), barHeight, barWidth);
        } else {
            return new Rectangle(barStart.getX(), barStart.getY(), barWidth, barHeight);
        }
    }

    /**
     * Builds the region of a two-state symbol from one bar and a length. The edges found around
     * start give the bar's extent, and the first edge point becomes the corner. The start-to-end
     * distance gives the length, assigned to width for rows and to height for columns.
     */
    private static Rectangle computeRegion(Point start, Point end, GrayImage image, int direction, int minAvgDev) {
        Point viewportStart = new Point();
        int width = 0;
        int height = 0;

        if (direction == 0) {
            viewportStart = BarEdgeFinder.findVerticalEdge(start, -1, image, minAvgDev);
            Point viewportEnd = BarEdgeFinder.findVerticalEdge(start, 1, image, minAvgDev);

            height = (int) (BarEdgeFinder.distance(viewportStart, viewportEnd) + 0.5);
            width = (int) (BarEdgeFinder.distance(start, end) + 0.5);
        } else if (direction == 1) {
            viewportStart = BarEdgeFinder.findHorizontalEdge(start, -1, image, minAvgDev);
            Point viewportEnd = BarEdgeFinder.findHorizontalEdge(start, 1, image, minAvgDev);

            width = (int) (BarEdgeFinder.distance(viewportStart, viewportEnd) + 0.5);
            height = (int) (BarEdgeFinder.distance(start, end) + 0.5);
        } else {
            viewportStart = BarEdgeFinder.findHorizontalEdge(end, -1, image, minAvgDev);
            Point viewportEnd = BarEdgeFinder.findHorizontalEdge(end, 1, image, minAvgDev);

            width = (int) (BarEdgeFinder.distance(viewportStart, viewportEnd) + 0.5);
            height = (int) (BarEdgeFinder.distance(start, end) + 0.5);
        }
        return new Rectangle(viewportStart.getX(), viewportStart.getY(), width, height);
    }

    /**
     * Returns the rounded distance between the edge points found on both sides of point, i.e. the
     * length of the bar through it across the scan direction; edges 12.4 apart give 12.
     */
    private static int measureModule(Point point, GrayImage image, int direction, int minAvgDev) {
        int module = 0;

        if (direction == 0) {
            Point newLeft = BarEdgeFinder.findVerticalEdge(point, -1, image, minAvgDev);
            Point newRight = BarEdgeFinder.findVerticalEdge(point, 1, image, minAvgDev);

            module = (int) (BarEdgeFinder.distance(newLeft, newRight) + 0.5);
        } else {
            Point newLeft = BarEdgeFinder.findHorizontalEdge(point, -1, image, minAvgDev);
            Point newRight = BarEdgeFinder.findHorizontalEdge(point, 1, image, minAvgDev);
            module = (int) (BarEdgeFinder.distance(newLeft, newRight) + 0.5);
        }

        return module;
    }

    /**
     * Same measurement as measureModule, but it also copies the two edge points into element 0 of
     * topEdge and bottomEdge. Those elements must already hold Point objects for copyTo to write
     * into.
     */
    private static int measureModuleEdges(Point point, GrayImage image, int direction, int minAvgDev,
            Point[] topEdge, Point[] bottomEdge) {
        int module = 0;

        if (direction == 0) {
            Point top = BarEdgeFinder.findVerticalEdge(point, -1, image, minAvgDev);
            Point bottom = BarEdgeFinder.findVerticalEdge(point, 1, image, minAvgDev);
            top.copyTo(topEdge[0]);
            bottom.copyTo(bottomEdge[0]);

            module = (int) (BarEdgeFinder.distance(top, bottom) + 0.5);
        } else {
            Point top = BarEdgeFinder.findHorizontalEdge(point, -1, image, minAvgDev);
            Point bottom = BarEdgeFinder.findHorizontalEdge(point, 1, image, minAvgDev);
            top.copyTo(topEdge[0]);
            bottom.copyTo(bottomEdge[0]);

            module = (int) (BarEdgeFinder.distance(top, bottom) + 0.5);
        }

        return module;
    }

    /**
     * Groups the measured bar lengths into exactly three representative values in ascending order,
     * or returns null. Distinct lengths that sit close together, relative to the average pairwise
     * difference, are merged into their rounded mean. If more than three groups remain, the values
     * on either side of the two widest gaps are kept, and when four survive the closest pair is
     * merged. Anything other than three final values gives null.
     */
    private static Integer[] clusterWidths(IntegerList widths) {
        // Compute overall average difference between widths
        // and merge separated widths
        int averageDiff = 0;
        Dictionary widthCounts = new Dictionary<>();
        for (int i5_tmp = 0; i5_tmp < widths.size(); i5_tmp++) {
            int diffSum = 0;
            if (!widthCounts.containsKey(widths.get(i5_tmp))) {
                widthCounts.put(widths.get(i5_tmp), Integer.valueOf(1));
            } else {
                int count = (Integer) widthCounts.get(widths.get(i5_tmp));
                count++;

                widthCounts.remove(widths.get(i5_tmp));
                widthCounts.put(widths.get(i5_tmp), Integer.valueOf(count));
            }
            for (int i6_tmp = 0; i6_tmp < widths.size(); i6_tmp++) {
                diffSum = diffSum + MathExtensions.abs((Integer) widths.get(i5_tmp) - (Integer) widths.get(i6_tmp));
            }
            // averageDiff is the mean, over all lengths, of each length's mean absolute difference
            // to every length, truncated at each step. Example: 4, 4, 12, 12 give 4 for every
            // length, so averageDiff is 4.
            averageDiff = averageDiff + (int) ((diffSum * 1.0) / widths.size());
        }
        averageDiff = (int) ((averageDiff * 1.0) / widths.size());

        // counts receives the dictionary keys, which are the distinct lengths, not their
        // occurrence counts; they are sorted ascending next.
        int[] counts = new int[widthCounts.size()];

        int countIndex = 0;
        Iterator iterator = widthCounts.keySet().iterator();
        while (iterator.hasNext()) {
            counts[countIndex] = (Integer) iterator.next();
            countIndex++;
        }

        Arrays.sort(counts);
        IntegerList me = new IntegerList();
        for (int countsIndex = 0; countsIndex < counts.length;) {
            int k = counts[countsIndex];
            int fEq = 1;
            for (countsIndex++; countsIndex < counts.length; countsIndex++) {
                // A value joins the current group while it is less than averageDiff / 3 (integer
                // division) above its predecessor, so groups chain by neighbour, and an
                // averageDiff under 3 merges nothing. Example: distinct 4, 5, 9, 10, 14 with
                // averageDiff 9 form {4,5}, {9,10} and {14}, giving 5, 10 and 14.
                if (!(counts[countsIndex - 1] + averageDiff / 3 > counts[countsIndex])) {
                    break;
                }
                k += counts[countsIndex];
                fEq++;
            }
            me.add((int) ((k * 1.0) / fEq + 0.5));
        }

        IntegerList md = new IntegerList();
        // With more than three groups, gaps holds the neighbour differences of the sorted means,
        // and its last slot stays 0. Both ends of each gap equal to one of the two largest are
        // collected until at least three values are gathered. Example: 3, 6, 12, 13, 20 have gaps
        // 3, 6, 1, 7, and gaps 6 and 7 collect 6, 12, 13, 20.
        if (me.size() > 3) {
            int[] me_a = new int[me.size()];
            int[] gaps = new int[me.size()];
            int[] sortedGaps = new int[me.size()];

            me.copyTo(ArrayExtensions.wrap(me_a), 0);
            Arrays.sort(me_a);

            for (int k = 0; k < me_a.length - 1; k++) {
                gaps[k] = MathExtensions.abs(me_a[k] - me_a[k + 1]);
                sortedGaps[k] = gaps[k];
            }
            ArrayExtensions.sort(ArrayExtensions.wrap(sortedGaps));
            for (int k = 0; k < gaps.length - 1; k++) {
                if (gaps[k] == sortedGaps[sortedGaps.length - 1]
                        || gaps[k] == sortedGaps[sortedGaps.length - 2]) {
                    md.add(me_a[k]);
                    md.add(me_a[k + 1]);
                }
                if (md.size() >= 3) {
                    break;
                }
            }

            me.clear();
            for (int k = 0; k < md.size(); k++) {
                int value = (Integer) md.get(k);
                if (!me.contains(Integer.valueOf(value))) {
                    me.add(value);
                }
            }

            // Four values are cut to three by merging the pair with the smallest neighbour gap
            // into its rounded mean. Continuing the example, 12 and 13 merge to 13, leaving 6, 13,
            // 20 after the final sort.
            if (me.size() == 4) {
                Integer[] sortedWidths = new Integer[4];
                me.toArray(sortedWidths);
                ArrayExtensions.sortObjects(sortedWidths);

                int[] neighbourGaps = new int[3];
                neighbourGaps[0] = MathExtensions.abs(sortedWidths[0] - sortedWidths[1]);
                neighbourGaps[1] = MathExtensions.abs(sortedWidths[1] - sortedWidths[2]);
                neighbourGaps[2] = MathExtensions.abs(sortedWidths[2] - sortedWidths[3]);

                ArrayExtensions.sort(ArrayExtensions.wrap(neighbourGaps));
                me.clear();
                if (neighbourGaps[0] == MathExtensions.abs(sortedWidths[0] - sortedWidths[1])) {
                    me.add(sortedWidths[2]);
                    me.add(sortedWidths[3]);
                    me.add((int) (1.0 * (sortedWidths[1] + sortedWidths[0]) / 2.0 + 0.5));
                } else if (neighbourGaps[0] == MathExtensions.abs(sortedWidths[1] - sortedWidths[2])) {
                    me.add(sortedWidths[0]);
                    me.add(sortedWidths[3]);
                    me.add((int) (1.0 * (sortedWidths[1] + sortedWidths[2]) / 2.0 + 0.5));
                } else if (neighbourGaps[0] == MathExtensions.abs(sortedWidths[2] - sortedWidths[3])) {
                    me.add(sortedWidths[0]);
                    me.add(sortedWidths[1]);
                    me.add((int) (1.0 * (sortedWidths[2] + sortedWidths[3]) / 2.0 + 0.5));
                }
            }

        }

        if (me.size() < 3) {
            // Insufficient number of widths
            return null;
        }

        if (me.size() > 3) {
            return null;
        }

        // Sort widths in ascending order
        Integer[] nm = new Integer[3];
        me.toArray(nm);
        ArrayExtensions.sortObjects(nm);

        return nm;
    }

    private static boolean isShortRun(IntegerList runs) {
        if (runs.size() < 32) { // least barcode length
            return true;
        }
        return false;
    }

    /**
     * Applies the same limit of 32 to a run index, the e_run returned by findRunEnd.
     */
    private static boolean isShortCount(int runCount) {
        if (runCount < 32) { // least barcode length
            return true;
        }
        return false;
    }

    /**
     * Walks the odd-indexed runs, the gaps between bars when the walk starts dark, keeping a
     * running mean. The first gap that differs from the mean by more than 1.25 times half the
     * larger of the two stops the walk, and its index is returned; otherwise the first untested
     * odd index is returned. With a mean of 4, a gap of 10 is accepted (6 ≤ 6.25) but 11 stops the
     * walk (7 > 6.875).
     */
    private static int findRunEnd(IntegerList runs) {
        if (isShortRun(runs)) {
            return -1;
        }

        int runSum = 0;
        int continueCount = 0;

        int i2 = 1;
        float meanRun = (Integer) runs.get(i2);
        for (i2 = 1; i2 < runs.size() - 1 - 1; i2 += 2) {
            float allowedDiff = MathExtensions.max((Integer) runs.get(i2), meanRun) / 2.0f;
            if (!(MathExtensions.abs((Integer) runs.get(i2) - meanRun) <= allowedDiff * 1.25)) {
                break;
            }

            runSum = runSum + (Integer) runs.get(i2);
            continueCount++;

            meanRun = (runSum * 1.0f) / continueCount;
        }

        return (i2);
    }

    /**
     * Counts how many bars in a row, starting at run firstRun and taking every second run, look
     * alike. Each bar and the next must both be within a factor of three of the gap between them.
     * Consecutive bars may differ by at most half the larger bar or half the running mean,
     * whichever is more. The count is at least 1 once enough runs exist, and it is not capped at
     * nRuns.
     */
    private static int countMatchingRuns(IntegerList runs, int firstRun, int nRuns) {
        float allowedDiff;

        // Returns 0 when fewer than 2 * nRuns - 1 runs remain; firstRun 3 with nRuns 10 needs 3 +
        // 19 = 22 runs in the list.
        if (firstRun + 2 * nRuns - 1 > runs.size()) {
            return (0);
        }

        float runSum = (Integer) runs.get(firstRun);
        float meanRun = (Integer) runs.get(firstRun);
        int count = 1;

        for (int runIndex = firstRun; runIndex + 2 < runs.size(); runIndex += 2) {
            int run = (Integer) runs.get(runIndex);
            int gap = (Integer) runs.get(runIndex + 1);
            int nextRun = (Integer) runs.get(runIndex + 2);

            if (run * 3 < gap || run > gap * 3 || nextRun * 3 < gap || nextRun > gap * 3) {
                break;
            }
            // Example: bars 4 and 6 around a gap of 5 pass the ratio test. With mean 4 the
            // allowance is max(3, 2) = 3, and their difference of 2 fits.
            allowedDiff = MathExtensions.max(MathExtensions.max(run, nextRun) / 2.0f, meanRun / 2.0f);

            if (!(MathExtensions.abs(run - nextRun) <= allowedDiff)) {
                break;
            }
            count++;
            runSum += (float) nextRun;
            meanRun = runSum / count;
        }

        return (count);
    }

    // Percentage describing how evenly the bars are spaced along the given coordinates
    private static float spacingRegularity(IntegerList xyArray) {
        if (xyArray.size() < 3) {
            return 0;
        }

        IntegerList xyQuantaSum = new IntegerList();

        // Each step from one coordinate to the one two places later spans a bar and its gap, so
        // the differences are bar pitches. The first and last pitches are dropped when more than
        // two exist.
        for (int i2_tmp = 2; i2_tmp < xyArray.size(); i2_tmp += 2) {
            xyQuantaSum.add((Integer) xyArray.get(i2_tmp) - (Integer) xyArray.get(i2_tmp - 2));
        }

        if (xyQuantaSum.size() > 2) {
            xyQuantaSum.removeAt(0);
            xyQuantaSum.removeAt(xyQuantaSum.size() - 1);
        }

        int total = xyQuantaSum.sum();
        // A pitch total of zero or less gives 0.
        if (total <= 0) {
            return 0;
        }

        float mean = (float) total / xyQuantaSum.size();

        GenericList deviations = new GenericList<>();

        for (int i2_tmp = 0; i2_tmp < xyQuantaSum.size(); i2_tmp++) {
            deviations.add(Float.valueOf((float) MathExtensions.sqrt(
                    (float) MathExtensions.pow((Integer) xyQuantaSum.get(i2_tmp) - mean, 2.0))));
        }

        // The score is 100 minus the summed absolute deviations as a percentage of the total
        // pitch. Pitches 8, 10, 8, 10 total 36 with mean 9 and deviations summing to 4, giving
        // about 88.9. Very uneven pitches can push the score below zero.
        float progressPercentage = (1.0f - FloatListMath.sum(deviations) / total) * 100.0f;

        return progressPercentage;
    }

}
