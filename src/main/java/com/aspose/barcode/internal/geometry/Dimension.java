package com.aspose.barcode.internal.geometry;

/**
 * Integer size with value semantics: {@link #copy()} and {@link #copyTo(Dimension)} emulate struct assignment.
 */
public class Dimension {
    private int width;
    private int height;

    public Dimension() {
    }

    public Dimension(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Returns this size as a new value. */
    public Dimension getSize() {
        return copy();
    }

    public Dimension copy() {
        return new Dimension(width, height);
    }

    /** Copies this size into {@code target}. */
    public void copyTo(Dimension target) {
        target.width = width;
        target.height = height;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Dimension)) {
            return false;
        }
        Dimension other = (Dimension) obj;
        return width == other.width && height == other.height;
    }

    @Override
    public int hashCode() {
        return width ^ (height << 16 | height >>> 16);
    }

    @Override
    public String toString() {
        return "{Width=" + width + ", Height=" + height + "}";
    }
}
