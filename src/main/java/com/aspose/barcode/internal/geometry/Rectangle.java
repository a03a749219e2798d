/*
 * Holds a rectangle as a float location plus size and derives its edges from them: right is x +
 * width and bottom is y + height, so a rectangle at (2, 3) of size 10 by 4 has right 12 and bottom
 * 7. It is built from float or int values, or from a ScaledRectangle, and turned into an Android
 * RectF by its four edges.
 */
package com.aspose.barcode.internal.geometry;

/**
 * Immutable rectangle with float location and size, used to describe drawing areas.
 */
public class Rectangle {
    private final float x;
    private final float y;
    private final float width;
    private final float height;

    public Rectangle(int x, int y, int width, int height) {
        // Widening each int to float gives the same values as the float constructor.
        this((float) x, (float) y, (float) width, (float) height);
    }

    public Rectangle(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** Converts integer bounds to a drawing rectangle. */
    public static Rectangle from(ScaledRectangle rectangle) {
        return new Rectangle(rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight());
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getLeft() {
        return x;
    }

    public float getTop() {
        return y;
    }

    public float getRight() {
        return x + width;
    }

    public float getBottom() {
        return y + height;
    }

    /** Converts to an Android float rectangle (left, top, right, bottom). */
    public android.graphics.RectF toRectF() {
        return new android.graphics.RectF(getLeft(), getTop(), getRight(), getBottom());
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Rectangle)) {
            return false;
        }
        Rectangle other = (Rectangle) obj;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
        // equals consistent with hashCode.
        return Float.compare(x, other.x) == 0 && Float.compare(y, other.y) == 0
                && Float.compare(width, other.width) == 0 && Float.compare(height, other.height) == 0;
    }

    @Override
    public int hashCode() {
        // Mixes the float hashes of the same four fields, in the order equals compares them, with
        // multiplier 31.
        int h = Float.hashCode(x);
        h = 31 * h + Float.hashCode(y);
        h = 31 * h + Float.hashCode(width);
        return 31 * h + Float.hashCode(height);
    }

    @Override
    public String toString() {
        return "{X=" + x + ",Y=" + y + ",Width=" + width + ",Height=" + height + "}";
    }
}
