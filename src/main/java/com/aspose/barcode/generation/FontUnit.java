package com.aspose.barcode.generation;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.internal.lang.IntegerUtils;

/**
 * Defines a particular format for text: typeface, style and size.
 */
public class FontUnit {
    private final Typeface typeface;
    private final int style;
    private final Unit size;

    //region Constructors

    /**
     * Creates the font.
     * @param typeface Font family (null means the default typeface)
     * @param size Font size, measured in graphicsUnit
     * @param graphicsUnit Unit of the font size
     * @param dpi Resolution in dpi used to convert the size to pixels
     * @param style Typeface style (Typeface.NORMAL, BOLD, ITALIC, BOLD_ITALIC)
     */
    public FontUnit(Typeface typeface, float size, GraphicsUnit graphicsUnit, float dpi, int style) {
        this.typeface = typeface;
        this.style = style;
        this.size = new Unit(size, graphicsUnit, dpi);
    }

    /**
     * Copy constructor; the size is copied, so changing it does not affect the source.
     * @param source Source object for copying
     */
    public FontUnit(FontUnit source) {
        this.typeface = source.typeface;
        this.style = source.style;
        this.size = new Unit(source.size);
    }
    //endregion

    //region Public methods

    /**
     * Font family.
     */
    public Typeface getTypeface() {
        return typeface;
    }

    /**
     * Typeface style (Typeface.NORMAL, BOLD, ITALIC, BOLD_ITALIC).
     */
    public int getStyle() {
        return style;
    }

    /**
     * Font size. The returned Unit is live: changing it changes the font size.
     */
    public Unit getSize() {
        return size;
    }

    /**
     * Creates a paint set up with the typeface, the style and the size in pixels.
     * Styles the typeface does not provide are simulated (fake bold, skew for italic).
     */
    public TextPaint getFont() {
        int requested = style & Typeface.BOLD_ITALIC;
        Typeface base = typeface != null ? typeface : Typeface.DEFAULT;
        Typeface styled = base.getStyle() == requested ? base : Typeface.create(base, requested);

        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(styled);
        int missing = requested & ~styled.getStyle();
        paint.setFakeBoldText((missing & Typeface.BOLD) != 0);
        paint.setTextSkewX((missing & Typeface.ITALIC) != 0 ? -0.25f : 0.0f);
        paint.setTextSize(size.getPixels());
        return paint;
    }
    //endregion

    //region Internal methods

    int getStateHash() {
        long hash = 1127863495;
        hash = hash * -1521134295 + (typeface == null ? 0 : typeface.hashCode());
        hash = hash * -1521134295 + IntegerUtils.getHashCode(style);
        hash = hash * -1521134295 + size.hashCode();
        return (int) hash;
    }
    //endregion
}
