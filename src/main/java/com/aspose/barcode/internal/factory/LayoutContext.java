/*
 * Holds mutable state shared while laying out a barcode: settings and auto-size mode set by the
 * constructor, plus a layout node, text metrics and x/y offsets that callers store and read back
 * between steps.
 */
package com.aspose.barcode.internal.factory;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.internal.settings.BarcodeSettings;

public class LayoutContext {
    /**
     * Assigned only by the constructor because its setter is private, so unlike the auto-size mode
     * it cannot be replaced later.
     */
    private BarcodeSettings settings;
    private AutoSizeMode autoSizeMode;
    /**
     * Both offsets read as 0 until set.
     */
    private int offsetX;
    private int offsetY;
    /**
     * Node and metrics stay null until their setters are called.
     */
    private LayoutNode node;
    private TextMetrics metrics;

    public LayoutContext(BarcodeSettings settings, AutoSizeMode autoSizeMode) {
        this.setSettings(settings);
        this.setAutoSizeMode(autoSizeMode);
    }

    public TextMetrics getMetrics() {
        return this.metrics;
    }

    public void setMetrics(TextMetrics value) {
        this.metrics = value;
    }

    public LayoutNode getNode() {
        return this.node;
    }

    public void setNode(LayoutNode value) {
        this.node = value;
    }

    public BarcodeSettings getSettings() {
        return this.settings;
    }

    private void setSettings(BarcodeSettings value) {
        this.settings = value;
    }

    public AutoSizeMode getAutoSizeMode() {
        return this.autoSizeMode;
    }

    public void setAutoSizeMode(AutoSizeMode value) {
        this.autoSizeMode = value;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(int value) {
        offsetX = value;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(int value) {
        offsetY = value;
    }
}
