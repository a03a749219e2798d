package com.aspose.barcode;

import com.aspose.barcode.internal.drawing.Color;

/**
 * A color of four 8-bit channels in the order red, green, blue, alpha, as they lie in an RGBA pixel.
 */
public class FourChannelColor {
    private final int red;
    private final int green;
    private final int blue;
    private final int alpha;

    public FourChannelColor(int red, int green, int blue, int alpha) {
        this.red = red & 0xFF;
        this.green = green & 0xFF;
        this.blue = blue & 0xFF;
        this.alpha = alpha & 0xFF;
    }

    /**
     * The opaque color this one gives over a white background: each channel blended with white by the alpha.
     */
    public FourChannelColor toRgb() {
        return new FourChannelColor(overWhite(red), overWhite(green), overWhite(blue), 0xFF);
    }

    private int overWhite(int channel) {
        return 255 - (255 - channel) * alpha / 255;
    }

    public Color toColor() {
        return Color.fromArgb(alpha, red, green, blue);
    }
}
