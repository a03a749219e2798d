package com.aspose.barcode.internal.factory;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.internal.graphics.Graphics;
import com.aspose.barcode.internal.geometry.Point2;
import com.aspose.barcode.internal.settings.BarcodeSettings;

/**
 * Contains methods for barcode layouting.
 * Draws barcodes, computes sizes and returns bounds.
 */
public interface LayoutStrategy
{
    /**
     * Calculates barcode sizes without render autosizing.
     * @param settings with barcode settings.
     * @return layout context with barcode size.
     */
    LayoutContext measure(BarcodeSettings settings);

    /**
     * Calculates barcode sizes with custom width/height and render autosizing.
     *
     * @param settings with barcode settings.
     * @param width draw width for barcode (with padding).
     * @param height draw height for barcode (with padding).
     * @param autoSize render autosize mode.
     * @return layout context with barcode size.
     */
    LayoutContext measureSized(BarcodeSettings settings, int width, int height, AutoSizeMode autoSize);

    /**
     * Calculates barcode sizes with render autosizing.
     *
     * @param settings with barcode settings.
     * @param autoSize render autosize mode.
     * @return metrics with barcode size.
     */
    TextMetrics computeSize(BarcodeSettings settings, AutoSizeMode autoSize);

    /**
     * Provides barcode aligning according to custom width/height autosize render mode.
     *
     * @param settings with barcode settings.
     * @param autoSize render autosize mode.
     * @param metrics with barcode size.
     * @param level with level in hierarchy tree.
     * @return layout node arranged to size.
     */
    LayoutNode arrange(BarcodeSettings settings, AutoSizeMode autoSize, TextMetrics metrics, int level);

    /**
     * Draws the barcode.
     *
     * @param graphics used to draw barcode.
     * @param origin barcode start point.
     * @param context with barcode parameters and metrics.
     */
    void draw(Graphics graphics, Point2 origin, LayoutContext context);
}
