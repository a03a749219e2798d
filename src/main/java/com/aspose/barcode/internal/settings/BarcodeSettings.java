/*
 * Holds the drawing values for one barcode: bar and short postal bar heights, module width,
 * wide-to-narrow ratio, fill mode and two colours. One constructor reads these from
 * BarcodeParameters, with bar height converted to pixels. The other copies an existing settings
 * object but takes a new module width, reading its source only. getWideWidth derives the wide
 * element width from the ratio and module width each time it is called, so changes made through
 * the setters show up at once.
 */
package com.aspose.barcode.internal.settings;

import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.internal.util.IntMath;
import com.aspose.barcode.internal.util.MathUtil;

public class BarcodeSettings {
    private int barHeight;
    private int postalShortBarHeight;
    private int moduleWidth;
    private float wideNarrowRatio;
    private boolean filledBars;
    /**
     * Both colour fields start at 9, but both constructors overwrite them, so that start value
     * only matters if the constructors change.
     */
    private int barColor = 9;
    private int backColor = 9;

    /**
     * Module width comes from the caller, not from barcodeParameters. Bar height is taken in
     * pixels through getPx.
     */
    public BarcodeSettings(BarcodeParameters barcodeParameters, int moduleWidth) {

        setModuleWidth(moduleWidth);
        setBarHeight(barcodeParameters.getBarHeight().getPx());
        setPostalShortBarHeight(barcodeParameters.getPostalShortBarHeight());
        setWideNarrowRatio(barcodeParameters.getWideNarrowRatio());
        // Bars are forced to filled for any type that EncodeTypes.is2D accepts, whatever
        // getFilledBars returns.
        setFilledBars(barcodeParameters.getFilledBars() || EncodeTypes.is2D(barcodeParameters.getBarcodeType()));
        setBackColor(barcodeParameters.getBackColor());
        setBarColor(barcodeParameters.getBarColor());
    }

    /**
     * Copies every field from barcodeSettings except module width, which is replaced by the
     * argument, so getWideWidth on the copy scales with the new width.
     */
    public BarcodeSettings(BarcodeSettings barcodeSettings, int moduleWidth) {
        setModuleWidth(moduleWidth);
        setBarHeight(barcodeSettings.getBarHeight());
        setPostalShortBarHeight(barcodeSettings.getPostalShortBarHeight());
        setWideNarrowRatio(barcodeSettings.getWideNarrowRatio());
        setFilledBars(barcodeSettings.isFilledBars());
        setBackColor(barcodeSettings.getBackColor());
        setBarColor(barcodeSettings.getBarColor());
    }

    public int getBarHeight() {
        return barHeight;
    }

    public void setBarHeight(int barHeight) {
        this.barHeight = barHeight;
    }

    public int getPostalShortBarHeight() {
        return postalShortBarHeight;
    }

    public void setPostalShortBarHeight(int postalShortBarHeight) {
        this.postalShortBarHeight = postalShortBarHeight;
    }

    public int getModuleWidth() {
        return moduleWidth;
    }

    public void setModuleWidth(int moduleWidth) {
        this.moduleWidth = moduleWidth;
    }

    public float getWideNarrowRatio() {
        return wideNarrowRatio;
    }

    public void setWideNarrowRatio(float wideNarrowRatio) {
        this.wideNarrowRatio = wideNarrowRatio;
    }

    public boolean isFilledBars() {
        return filledBars;
    }

    public void setFilledBars(boolean filledBars) {
        this.filledBars = filledBars;
    }

    public int getBarColor() {
        return barColor;
    }

    public void setBarColor(int barColor) {
        this.barColor = barColor;
    }

    public int getBackColor() {
        return backColor;
    }

    public void setBackColor(int backColor) {
        this.backColor = backColor;
    }

    /**
     * Multiplies the ratio by the module width, converts the product with IntMath.toInt, then
     * passes it to MathUtil.toInt32 with 14. For example, ratio 3.0 and module width 2 give 6.0,
     * which becomes 6 before the final call.
     */
    public int getWideWidth() {
        return MathUtil.toInt32(IntMath.toInt(getWideNarrowRatio() * getModuleWidth()), 14);
    }
}
