package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.decode.BresenhamIterator;
import com.aspose.barcode.internal.drawing.Point;

/**
 * The pixels along a straight line of an image.
 */
public final class LineSampler {
    private LineSampler() {
    }

    /** The pixels of the line from {@code start} to {@code end}, both included, in order. */
    public static GenericList<Point> getLinePoints(Point start, Point end) {
        GenericList<Point> points = new GenericList<Point>();
        BresenhamIterator line = new BresenhamIterator(start, end);
        points.add(line.current());
        while (line.hasNext()) {
            points.add(line.current());
        }
        return points;
    }

    /**
     * The gray levels along the line as a one-row image; pixels outside the image read as {@code outside}.
     */
    public static GrayImage sampleProfile(GrayImage image, Point start, Point end, byte outside) {
        GenericList<Point> points = getLinePoints(start, end);
        GrayImage profile = new GrayImage(points.size(), 1);
        for (int i = 0; i < points.size(); i++) {
            Point p = points.get(i);
            boolean inside = p.getX() >= 0 && p.getY() >= 0 && p.getX() < image.width && p.getY() < image.height;
            profile.pixels[i] = inside ? (byte) image.getPixel(p.getX(), p.getY()) : outside;
        }
        return profile;
    }
}
