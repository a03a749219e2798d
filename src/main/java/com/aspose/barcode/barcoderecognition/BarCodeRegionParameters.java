package com.aspose.barcode.barcoderecognition;

import android.graphics.Point;
import android.graphics.Rect;

import com.aspose.barcode.internal.geometry.Point2;
import com.aspose.barcode.internal.result.DecodeResult;
import com.aspose.barcode.internal.system.ObjectCloner;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.util.MathUtil;

/**
 * Parameters for a region of barcode
 */
public final class BarCodeRegionParameters {
    /**
     * The quadrangle where a barcode is found.
     */
    private Quadrangle quadrangle = new Quadrangle();
    /**
     * The angle of the rotation of the barcode relative to the axis X in degrees.
     */
    private double angle;

    private Point[] points;

    /**
     * Quadrangle where barcode was found
     * @return Quadrangle
     */
    public Quadrangle getQuadrangle() {
        return quadrangle;
    }

    /**
     * The angle of the rotation of the barcode relative to the axis X in degrees.
     * @return Angle of the rotation of the barcode
     */
    public double getAngle() {
        return angle;
    }

    public Point[] getPoints() {
        return points;
    }

    /**
     * The area of barcode between the analyzed regions
     */
    private Rect rectangle = new Rect();

    /**
     * The area of barcode between the analyzed regions
     *
     * @return The area of barcode between the analyzed regions
     */
    public Rect getRectangle() {
        return rectangle;
    }

    /**
     * Determines whether the specified object is equal to the current object.
     *
     * @param obj Another object to compare to.
     * @return true if current Object is equal to specified Object , else false and object is not type of type this one
     */
    public boolean equals(Object obj) {
        return (areEqual(this, MathUtil.<BarCodeRegionParameters>castTo(obj, BarCodeRegionParameters.class)));
    }

    /**
     * Determines whether the specified objects are equal.
     *
     * @param left  Object to compare
     * @param right Object to compare
     * @return true if objects are equal, else false
     */
    public static boolean op_Equality(/*final*/ BarCodeRegionParameters left, /*final*/ BarCodeRegionParameters right) {
        return (areEqual(left, right));
    }

    /**
     * Determines whether the specified objects are not equal.
     *
     * @param left  Object to compare
     * @param right Object to compare
     * @return true if objects are not equal, else false
     */
    public static boolean op_Inequality(/*final*/ BarCodeRegionParameters left, /*final*/ BarCodeRegionParameters right) {
        return (!areEqual(left, right));
    }

    /**
     * Returns hash code of the current object
     *
     * @return Hash code of the current object
     */
    public int hashCode() {
        // XOR ignores order, so the same four corners in any order hash alike. equals compares
        // corners position by position and ignores quadrangle and rectangle, so equal objects
        // still get equal hashes. points is null only if no constructor set it, which none of them
        // allows.
        int hash = 0x1F;
        for (int i = 0; i < points.length; i++) {
            hash ^= points[i].hashCode();
        }

        return hash;
    }

    /**
     * Returns string that represents current object .
     *
     * @return string that represents current object .
     */
    public String toString() {
        return (StringUtils.format("Angle = {0}, Quadrangle = {{{1}}}",
                new Object[]{MathUtil.formatNumber(Double.valueOf(angle)), quadrangle.toString()}));
    }

    /**
     * The contains results of recognition of one bar code
     * Sets all object from DecodeResult
     *
     * @param info Decoding information
     */
    BarCodeRegionParameters(/*final*/ DecodeResult info) {
        // Points are stored clockwise from the top-left corner: left-top, right-top, right-bottom,
        // left-bottom. areEqual compares them by index, so this order must match across instances.
        this.points = new Point[4];
        points[0] = Point2.toPoint(info.quadrangle.leftTop);
        points[1] = Point2.toPoint(info.quadrangle.rightTop);
        points[2] = Point2.toPoint(info.quadrangle.rightBottom);
        points[3] = Point2.toPoint(info.quadrangle.leftBottom);

        angle = info.angle;
        // The quadrangle is built from fresh conversions, so it shares no Point objects with the
        // points array.
        quadrangle = new Quadrangle(
                Point2.toPoint(info.quadrangle.leftTop),
                Point2.toPoint(info.quadrangle.rightTop),
                Point2.toPoint(info.quadrangle.rightBottom),
                Point2.toPoint(info.quadrangle.leftBottom));

        // The rectangle is derived from the quadrangle's bounding box rather than stored
        // separately, so the two always agree when built from decoding.
        rectangle = quadrangle.getBoundingRectangle();
    }

    /**
     * The contains results of recognition of one bar code
     * Copy constructor
     *
     * @param other Decoding results
     */
    BarCodeRegionParameters(/*final*/ BarCodeRegionParameters other) {
        quadrangle = other.quadrangle.clone();
        angle = other.angle;
        rectangle = new Rect(other.rectangle);
        // The points are deep-copied, so mutating a copy's points does not affect the original.
        points = MathUtil.cast(ObjectCloner.wrap(other.points).deepCopy(), Point[].class);
    }

    /**
     * Determines whether the specified objects are equal.
     *
     * @param left  Region parameters to compare
     * @param right Region parameters to compare
     * @return true if objects are equal, else false
     */
    private static boolean areEqual(/*final*/ BarCodeRegionParameters left, /*final*/ BarCodeRegionParameters right) {
        // check objects itself
        if (left == null && right == null)
            return (true);

        // check null
        if (left == null || right == null)
            return (false);

        // check angle
        if (left.getAngle() != right.getAngle())
            return (false);

        // Arrays of different lengths are unequal; this check also keeps the index loop below
        // within both arrays.
        if (left.points.length != right.points.length)
            return (false);

        // check quadrangle dots
        for (int i = 0; i < left.points.length; i++)
            if (Point2.notEqual(new Point2(left.points[i]), new Point2(right.points[i])))
                return (false);

        return (true);
    }
}
