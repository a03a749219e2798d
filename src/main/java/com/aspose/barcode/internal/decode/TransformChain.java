/*
 * Keeps an ordered list of integer-point transforms, each a scale, a translation or a rotation
 * about a centre. The add methods append steps. transformRange applies a slice of the steps
 * forward, and inverseTransform undoes all of them from last to first; both hand rotations to
 * rotatePoint.
 */
package com.aspose.barcode.internal.decode;

import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.drawing.FloatPoint;
import com.aspose.barcode.internal.geometry.Point2;
import com.aspose.barcode.internal.util.MathUtil;
import com.aspose.barcode.internal.util.IntMath;

public class TransformChain extends ItemList<TransformStep> {
    // Undoes the steps of the chain in reverse order.
    public static Point2 inverseTransform(int x, int y, ItemList<TransformStep> stack) {
        // Each step is undone by its opposite: division, subtraction or the negated angle. Every
        // result is cast to int, which truncates, so scaling 7 by 0.5 gives 3 and dividing back
        // gives 6.
        for (int i = stack.size() - 1; i >= 0; i--) {
            TransformStep step = stack.getItem(i);
            if (step.scaleOnly) {
                x = (int)(x / step.scaleX);
                y = (int)(y / step.scaleY);
            } else if (step.angle == 0.0f) {
                x -= step.offsetX;
                y -= step.offsetY;
            } else {
                // The clockwise flag keeps the original sign, so with the negated angle
                // rotatePoint builds the transpose of the forward matrix, and that undoes the
                // rotation.
                double rotationAngle = Math.PI * IntMath.toDouble(step.angle) / 180.0;
                Point2 point = rotatePoint(x, y, new FloatPoint(step.offsetX, step.offsetY),
                        -rotationAngle, rotationAngle > 0.0);
                point = point.copy();

                x = point.getX();
                y = point.getY();
            }
        }
        return new Point2(x, y);
    }

    public static Point2 transformRange(int x, int y, ItemList<TransformStep> stack, int start, int end) {
        // Runs from start inclusive to end exclusive, so start equal to end leaves the point
        // unchanged.
        for (int i = start; i < end; i++) {
            TransformStep step = stack.getItem(i);
            if (step.scaleOnly) {
                x = (int) (x * step.scaleX);
                y = (int) (y * step.scaleY);
            } else if (step.angle == 0.0f) {
                x += step.offsetX;
                y += step.offsetY;
            } else {
                double rotationAngle = Math.PI * IntMath.toDouble(step.angle) / 180.0;
                Point2 point = rotatePoint(x, y, new FloatPoint(step.offsetX, step.offsetY),
                        rotationAngle, rotationAngle > 0.0);
                point = point.copy();

                x = point.getX();
                y = point.getY();
            }
        }
        return new Point2(x, y);
    }

    /**
     * clockwise selects the matrix [cos, sin; -sin, cos] or its transpose, applied to the offset
     * from rotCenter; 0.5 is added before conversion.
     */
    public static Point2 rotatePoint(int x, int y, FloatPoint rotCenter, double angle, boolean clockwise) {
        Point2 ptIn = new Point2(x, y);
        float a = (clockwise ? ((float) Math.cos(angle)) :
                ((float) Math.cos(angle)));
        float b = (clockwise ? ((float) Math.sin(angle)) :
                ((float) (-Math.sin(angle))));
        float c = (clockwise ? ((float) (-Math.sin(angle))) :
                ((float) Math.sin(angle)));
        float d = (clockwise ? ((float) Math.cos(angle)) :
                ((float) Math.cos(angle)));

        float newX = a * (ptIn.getX() - rotCenter.getX()) + b * (ptIn.getY() - rotCenter.getY());
        float newY = c * (ptIn.getX() - rotCenter.getX()) + d * (ptIn.getY() - rotCenter.getY());

        int rotatedX = MathUtil.toInt((newX+0.5f) + rotCenter.getX(), 13);
        int rotatedY = MathUtil.toInt((newY+0.5f) + rotCenter.getY(), 13);

        return new Point2(rotatedX, rotatedY);
    }

    public void addTranslation(int x, int y) {
        TransformStep step = new TransformStep();
        step.offsetX = x;
        step.offsetY = y;
        step.angle = 0.0f;
        this.addItem(step);
    }

    public void addRotation(int x, int y, float angle) {
        // A zero angle is not stored, because a step with angle 0 would be read as a translation
        // by (x, y).
        if (angle == 0.0f) {
            return;
        }
        TransformStep step = new TransformStep();
        step.offsetX = x;
        step.offsetY = y;
        step.angle = angle;
        this.addItem(step);
    }

    public void addScale(float sx, float sy) {
        TransformStep step = new TransformStep();
        step.scaleX = sx;
        step.scaleY = sy;
        step.scaleOnly = true;
        step.angle = 0.0f;
        step.offsetX = 0;
        step.offsetY = 0;
        this.addItem(step);
    }
}
