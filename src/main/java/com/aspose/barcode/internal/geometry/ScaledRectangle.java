package com.aspose.barcode.internal.geometry;

import com.aspose.barcode.internal.drawing.Rectangle;

/**
 * Mutable integer rectangle with value semantics, used for pixel/grid-cell bounds in layout and detection.
 * It is a {@link Rectangle}, so it can be passed to {@link Rectangle#union(Rectangle, Rectangle)} directly.
 */
public class ScaledRectangle extends Rectangle {
    /** The empty rectangle; take a {@link #copy()} before changing it. */
    public static final ScaledRectangle EMPTY = new ScaledRectangle(0, 0, 0, 0);

    public ScaledRectangle(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    public ScaledRectangle(Rectangle rectangle) {
        super(rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight());
    }

    /**
     * EMPTY is shared by every caller, so change only a copy; the copy shares no state with this
     * rectangle.
     */
    public ScaledRectangle copy() {
        return new ScaledRectangle(x, y, width, height);
    }

    /** This rectangle as a new plain {@link Rectangle}. */
    public Rectangle getRectangle() {
        // This returns a plain Rectangle, not a ScaledRectangle, built from the current four
        // values.
        return new Rectangle(x, y, width, height);
    }
}
