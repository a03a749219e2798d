package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.drawing.Point;

/**
 * Four corners of a found symbol in the coordinates of the image it was read from.
 */
public class Quadrangle {
    public final Point leftTop;
    public final Point rightTop;
    public final Point rightBottom;
    public final Point leftBottom;

    public Quadrangle(Point leftTop, Point rightTop, Point rightBottom, Point leftBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.rightBottom = rightBottom;
        this.leftBottom = leftBottom;
    }
}
