package com.aspose.barcode;

/**
 * A pen: the colour and the width of the lines rectangles are outlined with.
 */
public class ScaledCanvas {
    private final int color;
    private final float width;
    private boolean disposed;

    /**
     * @param argb line colour
     * @param width line width in pixels
     */
    public ScaledCanvas(int argb, float width) {
        this.color = argb;
        this.width = width;
    }

    public int getColor() {
        checkAlive();
        return color;
    }

    public float getWidth() {
        checkAlive();
        return width;
    }

    /** Releases the pen; it cannot be used afterwards. */
    public void dispose() {
        disposed = true;
    }

    private void checkAlive() {
        if (disposed) {
            throw new IllegalStateException("The pen has been disposed.");
        }
    }
}
