package com.aspose.barcode.internal.drawing;

/**
 * Integer rectangle given by location and size (a port of the .NET {@code Rectangle} struct).
 * Right and bottom are exclusive: {@code getRight() == getX() + getWidth()}.
 */
public class Rectangle {
    protected int x;
    protected int y;
    protected int width;
    protected int height;

    public Rectangle(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getLeft() {
        return x;
    }

    public int getTop() {
        return y;
    }

    public int getRight() {
        return x + width;
    }

    public int getBottom() {
        return y + height;
    }

    /** The upper-left corner. */
    public Point getLocation() {
        return new Point(x, y);
    }

    /** True when location and size are all zero. */
    public boolean isEmpty() {
        return x == 0 && y == 0 && width == 0 && height == 0;
    }

    /** Enlarges this rectangle by {@code dx} on the left and right and by {@code dy} on the top and bottom. */
    public void inflate(int dx, int dy) {
        x -= dx;
        y -= dy;
        width += 2 * dx;
        height += 2 * dy;
    }

    /** Replaces this rectangle with its intersection with {@code other}; empty if they do not intersect. */
    public void intersect(Rectangle other) {
        int left = Math.max(getLeft(), other.getLeft());
        int right = Math.min(getRight(), other.getRight());
        int top = Math.max(getTop(), other.getTop());
        int bottom = Math.min(getBottom(), other.getBottom());
        if (right >= left && bottom >= top) {
            set(left, top, right - left, bottom - top);
        } else {
            set(0, 0, 0, 0);
        }
    }

    /** True if the interiors of the two rectangles overlap. */
    public boolean intersectsWith(Rectangle other) {
        return other.getLeft() < getRight() && getLeft() < other.getRight()
                && other.getTop() < getBottom() && getTop() < other.getBottom();
    }

    /** The smallest rectangle that contains both rectangles. */
    public static Rectangle union(Rectangle a, Rectangle b) {
        int left = Math.min(a.getLeft(), b.getLeft());
        int right = Math.max(a.getRight(), b.getRight());
        int top = Math.min(a.getTop(), b.getTop());
        int bottom = Math.max(a.getBottom(), b.getBottom());
        return new Rectangle(left, top, right - left, bottom - top);
    }

    /** Converts to an Android rectangle (left, top, right, bottom). */
    public android.graphics.Rect toRect() {
        return new android.graphics.Rect(getLeft(), getTop(), getRight(), getBottom());
    }

    protected void set(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Rectangle)) {
            return false;
        }
        Rectangle other = (Rectangle) obj;
        return x == other.x && y == other.y && width == other.width && height == other.height;
    }

    @Override
    public int hashCode() {
        return x ^ (y << 13 | y >>> 19) ^ (width << 26 | width >>> 6) ^ (height << 7 | height >>> 25);
    }

    @Override
    public String toString() {
        return "{X=" + x + ",Y=" + y + ",Width=" + width + ",Height=" + height + "}";
    }
}
