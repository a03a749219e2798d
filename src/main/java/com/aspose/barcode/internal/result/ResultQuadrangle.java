package com.aspose.barcode.internal.result;

import com.aspose.barcode.internal.geometry.Point2;

/**
 * The four corners of a found barcode in image coordinates, in the barcode's own order: left-top, right-top,
 * right-bottom, left-bottom as the symbol reads (so for a barcode rotated by 90 degrees, left-top is the
 * corner that was its left-top before the rotation).
 */
public class ResultQuadrangle {
    public Point2 leftTop;
    public Point2 rightTop;
    public Point2 rightBottom;
    public Point2 leftBottom;

    public ResultQuadrangle(Point2 leftTop, Point2 rightTop, Point2 rightBottom, Point2 leftBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.rightBottom = rightBottom;
        this.leftBottom = leftBottom;
    }

    public int getLeft() {
        return Math.min(Math.min(leftTop.getX(), rightTop.getX()), Math.min(rightBottom.getX(), leftBottom.getX()));
    }

    public int getTop() {
        return Math.min(Math.min(leftTop.getY(), rightTop.getY()), Math.min(rightBottom.getY(), leftBottom.getY()));
    }

    public int getRight() {
        return Math.max(Math.max(leftTop.getX(), rightTop.getX()), Math.max(rightBottom.getX(), leftBottom.getX()));
    }

    public int getBottom() {
        return Math.max(Math.max(leftTop.getY(), rightTop.getY()), Math.max(rightBottom.getY(), leftBottom.getY()));
    }

    @Override
    public String toString() {
        return "{" + leftTop + ", " + rightTop + ", " + rightBottom + ", " + leftBottom + "}";
    }
}
