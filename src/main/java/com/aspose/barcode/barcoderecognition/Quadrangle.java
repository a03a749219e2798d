package com.aspose.barcode.barcoderecognition;

import android.graphics.Point;
import android.graphics.Rect;

import com.aspose.barcode.internal.componentmodel.Browsable;
import com.aspose.barcode.internal.geometry.Point2;
import com.aspose.barcode.internal.geometry.PointBounds;
import com.aspose.barcode.internal.geometry.PointQuadrangle;
import com.aspose.barcode.internal.geometry.QuadrangleGeometry;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.util.MathUtil;

/**
 * This class contains the coordinates of four points.
 */
public class Quadrangle {
    public static final Quadrangle EMPTY = new Quadrangle();
    private Point leftTop = new Point();
    private Point rightTop = new Point();
    private Point rightBottom = new Point();
    private Point leftBottom = new Point();

    public Quadrangle() {
    }

    public Quadrangle(Point leftTop, Point rightTop, Point rightBottom, Point leftBottom) {
        setLeftTop(new Point(leftTop));
        setRightTop(new Point(rightTop));
        setRightBottom(new Point(rightBottom));
        setLeftBottom(new Point(leftBottom));
    }

    public Point getLeftTop() {
        return new Point(this.leftTop);
    }

    public void setLeftTop(Point value) {
        this.leftTop = new Point(value);
    }

    public Point getRightTop() {
        return new Point(this.rightTop);
    }

    public void setRightTop(Point value) {
        this.rightTop = new Point(value);
    }

    public Point getRightBottom() {
        return new Point(this.rightBottom);
    }

    public void setRightBottom(Point value) {
        this.rightBottom = new Point(value);
    }

    public Point getLeftBottom() {
        return new Point(this.leftBottom);
    }

    public void setLeftBottom(Point value) {
        this.leftBottom = new Point(value);
    }

    @Browsable(value = false)
    public boolean isEmpty() {
        return isEmptyQuad();
    }

    /**
     * Checks if a point is in a quadrangle.
     *
     * @param pt The point.
     * @return True if a point is in a quadrangle; otherwise false.
     */
    public boolean contains(Point pt) {
        return QuadrangleGeometry.contains(new PointQuadrangle(new Point(this.getLeftTop()), new Point(this.getRightTop()), new Point(this.getRightBottom()), new Point(this.getLeftBottom())), new Point2(pt));
    }

    /**
     * Checks if a point is in a quadrangle.
     *
     * @param x The X coordinate of the point.
     * @param y The Y coordinate of the point.
     * @return True if a point is in a quadrangle; otherwise false.
     */
    public boolean contains(int x, int y) {
        return contains(new Point(x, y));
    }

    /**
     * Checks if other quadrangle is in this quadrangle.
     *
     * @param quad The other quadrangle.
     * @return True if other quadrangle is in this quadrangle; otherwise false.
     */
    public boolean contains(Quadrangle quad) {
        return QuadrangleGeometry.contains(new PointQuadrangle(new Point(this.getLeftTop()), new Point(this.getRightTop()), new Point(this.getRightBottom()), new Point(this.getLeftBottom())),
                new PointQuadrangle(new Point(quad.getLeftTop()), new Point(quad.getRightTop()), new Point(quad.getRightBottom()), new Point(quad.getLeftBottom())),
                0.0D);
    }

    /**
     * Checks if a rectangle is in this quadrangle.
     *
     * @param rect The rectangle.
     * @return True if rectangle is in this quadrangle; otherwise false.
     */
    public boolean contains(Rect rect) {
        return QuadrangleGeometry.contains(new PointQuadrangle(new Point(this.getLeftTop()), new Point(this.getRightTop()), new Point(this.getRightBottom()), new Point(this.getLeftBottom())),
                new PointQuadrangle(new Point(rect.left, rect.top), new Point(rect.width() + rect.left, rect.top),
                        new Point(rect.width() + rect.left, rect.height() + rect.top), new Point(rect.left, rect.height() + rect.top)),
                0.0D);
    }

    /**
     * Checks if other quadrangle is equal to this quadrangle.
     *
     * @param quad The other quadrangle.
     * @return True if other quadrangle is equal to this quadrangle; otherwise false.
     */
    public boolean equals(Quadrangle quad) {
        return Quadrangle.areEqual(this.clone(), quad.clone());
    }

    @Override
    public boolean equals(Object obj) {
        if (MathUtil.isType(obj, Quadrangle.class)) {
            return areEqual(this.clone(), MathUtil.castTo(obj, Quadrangle.class).clone());
        }
        return false;
    }

    public static boolean op_Equality(Quadrangle quadrangle, Quadrangle quadrangle2) {
        return areEqual(quadrangle.clone(), quadrangle2.clone());
    }

    public static boolean op_Inequality(Quadrangle quadrangle, Quadrangle quadrangle2) {
        return !areEqual(quadrangle.clone(), quadrangle2.clone());
    }

    @Override
    public int hashCode() {
        return 31 ^ this.getLeftTop().hashCode() ^ this.getRightTop().hashCode() ^ this.getRightBottom().hashCode() ^ this.getLeftBottom().hashCode();
    }

    @Override
    public String toString() {
        return StringUtils.format("LeftTop = {0}, RightTop = {1}, RightBottom = {2}, LeftBottom = {3}", new Object[]{
                MathUtil.box(this.getLeftTop()),
                MathUtil.box(this.getRightTop()),
                MathUtil.box(this.getRightBottom()),
                MathUtil.box(this.getLeftBottom())
        });
    }

    private static boolean areEqual(Quadrangle quadrangle, Quadrangle quadrangle1) {
        return quadrangle.getLeftTop().equals(quadrangle1.getLeftTop()) && quadrangle.getRightTop().equals(quadrangle1.getRightTop()) && quadrangle.getRightBottom().equals(quadrangle1.getRightBottom()) && quadrangle.getLeftBottom().equals(quadrangle1.getLeftBottom());
    }

    private boolean isEmptyQuad() {
        return this.equals(Quadrangle.EMPTY.clone());
    }

    public Rect getBoundingRectangle() {
        return new PointBounds(new Point2[]{new Point2(this.getLeftTop()), new Point2(this.getRightTop()), new Point2(this.getRightBottom()), new Point2(this.getLeftBottom())}).getBoundingBox().toRect();
    }

    @Override
    public Quadrangle clone() {
        Quadrangle quadrangle = new Quadrangle();
        quadrangle.leftTop = new Point(this.leftTop);
        quadrangle.rightTop = new Point(this.rightTop);
        quadrangle.leftBottom = new Point(this.leftBottom);
        quadrangle.rightBottom = new Point(this.rightBottom);
        return quadrangle;
    }

    public static boolean equals(Quadrangle obj1, Quadrangle obj2) {
        return obj1.equals(obj2);
    }
}
