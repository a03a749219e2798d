/*
 * Holds an unchangeable float width and height and compares sizes by value; equals and hashCode
 * agree, so sizes can serve as map keys.
 */
package com.aspose.barcode.internal.geometry;

/**
 * Float size (width and height), e.g. the measured extent of a text string.
 */
public class FloatSize {
    private final float width;
    private final float height;

    public FloatSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof FloatSize)) {
            return false;
        }
        FloatSize other = (FloatSize) obj;
        // Float.compare rather than ==, so NaN equals NaN and 0.0f differs from -0.0f.
        return Float.compare(width, other.width) == 0 && Float.compare(height, other.height) == 0;
    }

    @Override
    public int hashCode() {
        // XOR makes (2,3) and (3,2) hash alike, and any square size hashes to 0.
        return Float.hashCode(width) ^ Float.hashCode(height);
    }

    @Override
    public String toString() {
        return "{Width=" + width + ", Height=" + height + "}";
    }
}
