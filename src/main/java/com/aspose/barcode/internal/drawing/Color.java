package com.aspose.barcode.internal.drawing;

/**
 * Immutable 32-bit ARGB color (a port of the .NET {@code Color} struct, without named colors).
 */
public class Color {
    private final int argb;

    protected Color(int argb) {
        this.argb = argb;
    }

    /** Creates a color from a packed 0xAARRGGBB value (the Android color int). */
    public static Color fromArgb(int argb) {
        return new Color(argb);
    }

    /** Creates a color from components in 0..255. */
    public static Color fromArgb(int alpha, int red, int green, int blue) {
        checkComponent(alpha, "alpha");
        checkComponent(red, "red");
        checkComponent(green, "green");
        checkComponent(blue, "blue");
        return new Color(alpha << 24 | red << 16 | green << 8 | blue);
    }

    public int getAlpha() {
        return argb >>> 24;
    }

    public int getRed() {
        return (argb >> 16) & 0xFF;
    }

    public int getGreen() {
        return (argb >> 8) & 0xFF;
    }

    public int getBlue() {
        return argb & 0xFF;
    }

    /** The packed 0xAARRGGBB value. */
    public int toArgb() {
        return argb;
    }

    private static void checkComponent(int value, String name) {
        if (value < 0 || value > 255) {
            throw new IllegalArgumentException("Value of '" + value + "' is not valid for '" + name
                    + "'. '" + name + "' should be greater than or equal to 0 and less than or equal to 255.");
        }
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Color && ((Color) obj).argb == argb;
    }

    @Override
    public int hashCode() {
        return argb;
    }

    @Override
    public String toString() {
        return "Color [A=" + getAlpha() + ", R=" + getRed() + ", G=" + getGreen() + ", B=" + getBlue() + "]";
    }
}
