package com.aspose.barcode.generation;

import android.graphics.Color;

import com.aspose.barcode.internal.lang.BooleanUtils;
import com.aspose.barcode.internal.lang.IntegerUtils;

/**
 * Codetext parameters: how and where the human-readable text is drawn.
 */
public class CodetextParameters {
    private FontUnit font;
    private FontMode fontMode = FontMode.AUTO;
    private TextAlignment alignment = TextAlignment.CENTER;
    /**
     * 0 is a fully transparent ARGB value, while the text color below defaults to opaque black.
     */
    private int backColor = 0;
    private int color = Color.BLACK;
    private CodeLocation location = CodeLocation.BELOW;
    private Unit space;
    private int fontSizeXDimAutoRatio;
    private String twoDDisplayText;
    private String checksum;
    private boolean guards;
    private boolean leftDetail;
    private boolean rightDetail;

    //region Constructor

    /**
     * Creates an instance of this class.
     */
    public CodetextParameters() {
    }
    //endregion

    //region Public methods

    /**
     * Font of the codetext.
     */
    public FontUnit getFont() {
        return font;
    }

    public void setFont(FontUnit value) {
        font = value;
    }

    /**
     * Whether the font size is computed from the barcode size (AUTO) or taken from the font (MANUAL).
     */
    public FontMode getFontMode() {
        return fontMode;
    }

    public void setFontMode(FontMode value) {
        fontMode = value;
    }

    /**
     * Text alignment of the codetext.
     */
    public TextAlignment getAlignment() {
        return alignment;
    }

    public void setAlignment(TextAlignment value) {
        alignment = value;
    }

    /**
     * Background color behind the codetext.
     */
    public int getBackColor() {
        return backColor;
    }

    public void setBackColor(int value) {
        backColor = value;
    }

    /**
     * Color of the codetext.
     */
    public int getColor() {
        return color;
    }

    public void setColor(int value) {
        color = value;
    }

    /**
     * Where the codetext is drawn: above, below or not at all.
     */
    public CodeLocation getLocation() {
        return location;
    }

    public void setLocation(CodeLocation value) {
        location = value;
    }

    /**
     * Space between the codetext and the barcode.
     */
    public Unit getSpace() {
        return space;
    }

    public void setSpace(Unit value) {
        space = value;
    }

    /**
     * Maximum font height in XDimension units, used when the font mode is AUTO.
     */
    public int getFontSizeXDimAutoRatio() {
        return fontSizeXDimAutoRatio;
    }

    public void setFontSizeXDimAutoRatio(int value) {
        fontSizeXDimAutoRatio = value;
    }

    /**
     * Text displayed instead of the codetext for 2D barcodes; empty means the codetext itself.
     */
    public String getTwoDDisplayText() {
        return twoDDisplayText;
    }

    public void setTwoDDisplayText(String value) {
        twoDDisplayText = value;
    }

    /**
     * Checksum text of the encoded codetext, drawn as the right detail.
     */
    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String value) {
        checksum = value;
    }

    /**
     * Whether the codetext is split between guard bars (EAN/UPC style).
     */
    public boolean hasGuards() {
        return guards;
    }

    public void setGuards(boolean value) {
        guards = value;
    }

    /**
     * Whether the first character is drawn left of the left guard.
     */
    public boolean hasLeftDetail() {
        return leftDetail;
    }

    public void setLeftDetail(boolean value) {
        leftDetail = value;
    }

    /**
     * Whether the checksum is drawn right of the right guard.
     */
    public boolean hasRightDetail() {
        return rightDetail;
    }

    public void setRightDetail(boolean value) {
        rightDetail = value;
    }
    //endregion

    //region Internal methods

    int getStateHash() {
        long hash = 1762359482;
        // Each step multiplies the running value by -1521134295 and adds the next field's hash, so
        // the field order is part of the result. A null font or space counts as 0.
        hash = hash * -1521134295 + (getFont() == null ? 0 : getFont().getStateHash());
        // fontMode, alignment and location are dereferenced without a null check, so they must not
        // be set to null before the state hash is taken.
        hash = hash * -1521134295 + getFontMode().hashCode();
        hash = hash * -1521134295 + getAlignment().hashCode();
        hash = hash * -1521134295 + IntegerUtils.getHashCode(getBackColor());
        hash = hash * -1521134295 + IntegerUtils.getHashCode(getColor());
        hash = hash * -1521134295 + getLocation().hashCode();
        hash = hash * -1521134295 + (getSpace() == null ? 0 : getSpace().hashCode());
        // Reaching the same state through different setter calls gives the same hash, because only
        // the current values are combined.
        hash = hash * -1521134295 + IntegerUtils.getHashCode(getFontSizeXDimAutoRatio());
        hash = hash * -1521134295 + (getTwoDDisplayText() == null ? 0 : getTwoDDisplayText().hashCode());
        hash = hash * -1521134295 + BooleanUtils.getHashCode(hasGuards());
        hash = hash * -1521134295 + BooleanUtils.getHashCode(hasLeftDetail());
        hash = hash * -1521134295 + BooleanUtils.getHashCode(hasRightDetail());
        // The long arithmetic may wrap around; the cast keeps only the low 32 bits.
        return (int) hash;
    }
    //endregion
}
